/*
 * Declares an empty class; it has no fields, constructors or methods.
 */
package com.altetor.videobookschand;

public class WebViewActivity {}
