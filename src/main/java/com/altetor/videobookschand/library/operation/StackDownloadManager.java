package com.altetor.videobookschand.library.operation;

import com.altetor.videobookschand.MainApplication;

/**
 * The app's DownloadManager. Nothing in this code starts a download.
 */
public class StackDownloadManager implements DownloadManager {

	private final MainApplication _application;

	public StackDownloadManager(MainApplication application) {
		_application = application;
	}
}
