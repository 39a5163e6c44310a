/*
 * Declares a class with no members beyond the implicit public no-argument constructor.
 */
package com.altetor.videobookschand.net;

public class HttpUrlConnectionFactory {}
