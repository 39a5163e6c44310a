/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.altetor.videobookschand.webview;

public class DpsWebViewClient {}
