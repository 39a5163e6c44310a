/*
 * A memberless class; instances carry no state and expose no methods.
 */
package com.altetor.videobookschand.jsapi;

public class FolioDataApi {}
