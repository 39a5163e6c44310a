/*
 * Declares an empty class that has no fields or methods.
 */
package com.altetor.videobookschand.content;

public class HtmlAssetView {}
