package com.altetor.videobookschand.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.UUID;

import javax.inject.Inject;

/**
 * What the pages are told about the app and the device.
 */
public class DeviceUtils {

	private static final String DEVICE_ID = "deviceId";

	private final Context _context;

	@Inject
	public DeviceUtils(Context context) {
		_context = context;
	}

	public String getApplicationId() {
		return _context.getPackageName();
	}

	/**
	 * The manifest's versionName.
	 */
	public String getMarketingVersion() {
		try {
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A random id made the first time it is asked for and kept in the app's preferences.
	 */
	public synchronized String getDeviceId() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
		String deviceId = preferences.getString(DEVICE_ID, null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			preferences.edit().putString(DEVICE_ID, deviceId).apply();
		}
		return deviceId;
	}

	public String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
