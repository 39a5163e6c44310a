/*
 * Declares an empty class; it has no fields and no methods.
 */
package com.altetor.videobookschand.content.delegates;

public class ContentLifecycleDelegateFactory {}
