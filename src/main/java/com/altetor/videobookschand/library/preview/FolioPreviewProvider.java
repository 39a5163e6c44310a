/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.altetor.videobookschand.library.preview;

public class FolioPreviewProvider {}
