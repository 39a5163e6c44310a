/*
 * An empty class with no members and no behavior here.
 */
package com.altetor.videobookschand.image;

public class BitmapPool {}
