/*
 * An empty class; nothing in it stores data or runs.
 */
package com.altetor.videobookschand.folioview.model;

public class ContentViewModel {}
