package com.altetor.videobookschand.entitlement;

import com.altetor.videobookschand.auth.AuthenticationProvider;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.entitlement.exceptions.EntitlementException;
import com.altetor.videobookschand.signal.Signal;
import com.altetor.videobookschand.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs in against the entitlement server, keeps the token and user name it gives, and asks it
 * which products the token is entitled to.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {

	private final SettingsService _settingsService;
	private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
	private final Signal<String> _tokenChangedSignal = new Signal<String>();
	private volatile String _token = null;
	private volatile String _userName = null;

	@Inject
	public EntitlementService(SettingsService settingsService) {
		_settingsService = settingsService;
	}

	@Override
	public boolean isAuthenticated() {
		return _token != null;
	}

	@Override
	public boolean signIn(String userName, String password) throws IOException {
		String token = HttpUtils.fetch(_settingsService.getEntitlementServerUrl() + "signin",
				HttpUtils.form("userName", userName, "password", password));
		if (token == null) {
			return false;
		}
		setSession(token.trim(), userName);
		return true;
	}

	@Override
	public void logout() {
		setSession(null, null);
	}

	/**
	 * A new token fires the token signal, then the authentication signal with the new state.
	 */
	private void setSession(String token, String userName) {
		String oldToken = _token;
		_token = token;
		_userName = userName;
		if (token == null ? oldToken != null : !token.equals(oldToken)) {
			_tokenChangedSignal.dispatch(token);
			_authenticationChangedSignal.dispatch(isAuthenticated());
		}
	}

	public String getToken() {
		return _token;
	}

	public String getUserName() {
		return _userName;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	public Signal<String> getTokenChangedSignal() {
		return _tokenChangedSignal;
	}

	/**
	 * The entitlements of the current token; without one, those that hold for every reader. The
	 * server answers a line each: product id, type, subscriber id and subscriber type, split by
	 * tabs.
	 */
	public List<Entitlement> getEntitlements() throws EntitlementException {
		String body;
		try {
			String token = _token;
			body = HttpUtils.fetch(_settingsService.getEntitlementServerUrl() + "entitlements"
					+ (token == null ? "" : "?" + HttpUtils.form("token", token)), null);
		} catch (IOException e) {
			throw new EntitlementException("The entitlement server could not be reached.", e);
		}
		if (body == null) {
			throw new EntitlementException("The entitlement server refused the token.", null);
		}
		List<Entitlement> entitlements = new ArrayList<Entitlement>();
		for (String line : body.split("\n")) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] fields = (line + "\t\t\t").split("\t", -1);
			Entitlement entitlement = new Entitlement();
			entitlement.productId = fields[0];
			entitlement.type = fields[1];
			entitlement.subscriberId = fields[2];
			entitlement.subscriberType = fields[3];
			entitlements.add(entitlement);
		}
		return entitlements;
	}
}
