/*
 * An empty class: nothing beyond Object's methods and the implicit public constructor.
 */
package com.altetor.videobookschand.signal;

public class SignalFactory {}
