/*
 * An empty class with no fields and no methods at all.
 */
package com.altetor.videobookschand.folioview.controller;

public class ArticleContentViewController {}
