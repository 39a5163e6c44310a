/*
 * Asks the package manager whether any installed activity matches an ACTION_VIEW intent for a URI,
 * without starting one.
 */
package com.altetor.videobookschand.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

public class ExternalIntentHandler {

	private final Context _context;

	@Inject
	public ExternalIntentHandler(Context context) {
		_context = context;
	}

	/**
	 * Whether an installed activity can view the address.
	 */
	public boolean canHandleUri(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Flags 0 applies no MATCH_DEFAULT_ONLY filter, so activities without the DEFAULT category
		// also count.
		return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
