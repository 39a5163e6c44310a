/*
 * Declares a class with no members; it holds no state and defines no behaviour.
 */
package com.altetor.videobookschand.utils;

public class MediaUtils {}
