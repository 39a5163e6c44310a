/*
 * An empty class: instances carry no state and add nothing to Object's methods.
 */
package com.altetor.videobookschand.pdf;

public class PdfManager {}
