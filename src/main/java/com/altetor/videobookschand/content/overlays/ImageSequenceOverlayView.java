/*
 * Declares a memberless class; it keeps no state and has no methods.
 */
package com.altetor.videobookschand.content.overlays;

public class ImageSequenceOverlayView {}
