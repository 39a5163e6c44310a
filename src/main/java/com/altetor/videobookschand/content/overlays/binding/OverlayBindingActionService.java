/*
 * A memberless class with no state and no methods to call.
 */
package com.altetor.videobookschand.content.overlays.binding;

public class OverlayBindingActionService {}
