/*
 * Maps a ConnectivityManager network type to WIFI, MOBILE or UNKNOWN.
 */
package com.altetor.videobookschand.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
	WIFI,
	MOBILE,
	UNKNOWN;

	/**
	 * Wi-Fi or mobile; anything else, or no network, is UNKNOWN.
	 */
	public static NetworkType getNetworkType(NetworkInfo networkInfo) {
		// getActiveNetworkInfo gives null when no network is active.
		if (networkInfo == null) {
			return UNKNOWN;
		}
		switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return MOBILE;
			// Every other network type lands here, for example Ethernet or Bluetooth.
			default:
				return UNKNOWN;
		}
	}
}
