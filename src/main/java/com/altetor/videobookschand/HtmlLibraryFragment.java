/*
 * An empty class with no fields or methods, only the implicit default constructor.
 */
package com.altetor.videobookschand;

public class HtmlLibraryFragment {}
