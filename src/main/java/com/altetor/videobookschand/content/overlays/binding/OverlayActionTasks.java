/*
 * An empty outer class that holds two empty static nested classes.
 */
package com.altetor.videobookschand.content.overlays.binding;

public class OverlayActionTasks {
	public static class OpenLinkActionTask {}

	public static class ParallelActionTask {}
}
