package com.altetor.videobookschand.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.altetor.videobookschand.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, from res/values. Content viewer mode is a preference whose default is
 * there too, so it can be switched while the app runs.
 */
@Singleton
public class SettingsService {

	public static final String ADOBE_CONTENT_VIEWER = "adobeContentViewer";

	private final Context _context;

	@Inject
	public SettingsService(Context context) {
		_context = context;
	}

	public boolean isAdobeContentViewer() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
		return preferences.getBoolean(ADOBE_CONTENT_VIEWER, _context.getResources().getBoolean(R.bool.adobe_content_viewer));
	}

	public String getLibraryUrl() {
		return _context.getString(R.string.library_url);
	}

	public String getEntitlementServerUrl() {
		return _context.getString(R.string.entitlement_server_url);
	}

	public String getDistributionServerUrl() {
		return _context.getString(R.string.distribution_server_url);
	}
}
