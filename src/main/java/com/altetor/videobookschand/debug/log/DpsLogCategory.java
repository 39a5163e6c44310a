package com.altetor.videobookschand.debug.log;

/**
 * The part of the app a log message comes from; its name is the log tag.
 */
public enum DpsLogCategory {
	JS_BRIDGE,
	AUTHENTICATION,
	ANALYTICS,
	LIBRARY
}
