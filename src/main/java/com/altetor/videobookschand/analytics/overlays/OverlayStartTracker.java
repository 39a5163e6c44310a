/*
 * Declares an empty class holding no fields and offering no methods.
 */
package com.altetor.videobookschand.analytics.overlays;

public class OverlayStartTracker {}
