/*
 * Declares an empty class that holds no fields and no methods.
 */
package com.altetor.videobookschand.folioview.view;

public class ScrollView2D {}
