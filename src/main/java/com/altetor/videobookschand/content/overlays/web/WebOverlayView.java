/*
 * An empty class; nothing is declared in its body at all.
 */
package com.altetor.videobookschand.content.overlays.web;

public class WebOverlayView {}
