/*
 * An empty class with no members and no behavior here.
 */
package com.altetor.videobookschand.content.overlays;

public class BackgroundAudioService {}
