/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.altetor.videobookschand.utils.concurrent;

public class BackgroundExecutor {}
