/*
 * An empty class; no state and no operations are defined.
 */
package com.altetor.videobookschand.analytics.overlays;

public class OverlayTracker {}
