/*
 * Declares a memberless class; it keeps no state and has no methods.
 */
package com.altetor.videobookschand.folioview.toc;

public class TocListAdapter {}
