/*
 * Signs in by sending user name and password as a form to the distribution server's signin
 * address, and counts any non-null reply as acceptance. It keeps only a signed-in flag, with no
 * token. setAuthenticated dispatches the signal only when that flag really flips, so a repeated
 * sign-in or logout fires nothing.
 */
package com.altetor.videobookschand.distribution;

import com.altetor.videobookschand.auth.AuthenticationProvider;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.signal.Signal;
import com.altetor.videobookschand.utils.HttpUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The content viewer's sign-in: its own server, with no token and no entitlements.
 */
@Singleton
public class DistributionService implements AuthenticationProvider {

	private final SettingsService _settingsService;
	private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
	/**
	 * Volatile because signIn can run on a background executor while isAuthenticated is read from
	 * other threads.
	 */
	private volatile boolean _authenticated = false;

	@Inject
	public DistributionService(SettingsService settingsService) {
		_settingsService = settingsService;
	}

	@Override
	public boolean isAuthenticated() {
		return _authenticated;
	}

	@Override
	public boolean signIn(String userName, String password) throws IOException {
		// A null reply means refused; an IOException from the request goes to the caller, which
		// treats it as an unreachable server.
		boolean accepted = HttpUtils.fetch(_settingsService.getDistributionServerUrl() + "signin",
				HttpUtils.form("userName", userName, "password", password)) != null;
		if (accepted) {
			setAuthenticated(true);
		}
		return accepted;
	}

	@Override
	public void logout() {
		setAuthenticated(false);
	}

	private void setAuthenticated(boolean authenticated) {
		// From false, signIn gives true and one dispatch; a second success finds true already and
		// sends nothing.
		if (_authenticated != authenticated) {
			_authenticated = authenticated;
			_authenticationChangedSignal.dispatch(authenticated);
		}
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}
}
