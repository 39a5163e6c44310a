/*
 * Declares a memberless class; nothing in it holds state or runs.
 */
package com.altetor.videobookschand.auth;

public class AuthenticationHandlerFactory {}
