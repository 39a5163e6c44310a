package com.altetor.videobookschand.content.overlays;

/**
 * Made once by the application module; nothing in this code asks anything of it yet.
 */
public class AnimatorSetFactory {
}
