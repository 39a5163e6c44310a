/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.altetor.videobookschand.web;

public class WebViewUtils {}
