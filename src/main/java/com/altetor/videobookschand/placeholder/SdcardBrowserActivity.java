/*
 * Declares a class with no members; it extends only Object and holds no state.
 */
package com.altetor.videobookschand.placeholder;

public class SdcardBrowserActivity {}
