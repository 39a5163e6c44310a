/*
 * Answers connectivity questions from ConnectivityManager and passes each connectivity broadcast
 * on to its signal's handlers. The constructor registers a receiver for CONNECTIVITY_ACTION on the
 * given context. Each broadcast reads the active network again rather than taking it from the
 * intent. Handlers run on the thread that delivers the broadcast, which for a receiver registered
 * without a handler is the main thread.
 */
package com.altetor.videobookschand.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altetor.videobookschand.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's connectivity. Its signal fires with the active network, or null, each time
 * connectivity changes.
 */
@Singleton
public class NetworkUtils {

	private final ConnectivityManager _connectivityManager;
	private final Signal<NetworkInfo> _networkChangedSignal = new Signal<NetworkInfo>();

	@Inject
	public NetworkUtils(Context context, ConnectivityManager connectivityManager) {
		_connectivityManager = connectivityManager;
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context receiverContext, Intent intent) {
				// Reads the active network when the broadcast is delivered, so handlers get null
				// when the device has just gone offline.
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public boolean isOnline() {
		NetworkInfo networkInfo = getNetworkInfo();
		// A network can be active but not yet connected, for example while it is still connecting;
		// only a non-null, connected network counts as online.
		return networkInfo != null && networkInfo.isConnected();
	}

	public NetworkInfo getNetworkInfo() {
		return _connectivityManager.getActiveNetworkInfo();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal() {
		return _networkChangedSignal;
	}
}
