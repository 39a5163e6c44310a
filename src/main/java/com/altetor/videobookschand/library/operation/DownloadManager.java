package com.altetor.videobookschand.library.operation;

/**
 * What the app downloads with; the module picks the implementation.
 */
public interface DownloadManager {
}
