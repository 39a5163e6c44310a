/*
 * An empty class with no members and no behavior of its own.
 */
package com.altetor.videobookschand;

public class NativeLibraryFragment {}
