/*
 * Declares an empty class: no fields or methods, only Object's behaviour and a default
 * constructor.
 */
package com.altetor.videobookschand.model;

public class FolioFactory {}
