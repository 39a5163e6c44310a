/*
 * An empty class; only the default constructor exists for it.
 */
package com.altetor.videobookschand.folioview.view;

public class ArticleInfoView {}
