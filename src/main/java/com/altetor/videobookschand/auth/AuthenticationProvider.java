package com.altetor.videobookschand.auth;

import com.altetor.videobookschand.signal.Signal;

import java.io.IOException;

/**
 * A service the user signs in to. Its signal carries the new signed-in state on each change.
 */
public interface AuthenticationProvider {

	boolean isAuthenticated();

	/**
	 * True when the server accepts the user name and password, false when it refuses them; throws
	 * IOException when it can't be reached.
	 */
	boolean signIn(String userName, String password) throws IOException;

	void logout();

	Signal<Boolean> getAuthenticationChangedSignal();
}
