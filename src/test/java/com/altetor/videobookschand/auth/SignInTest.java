/*
 * Drives the sign-in dialog against a StandInServer on the port of the configured entitlement
 * server URL. The server is started before and stopped after each test. Dialog tests start the
 * library screen, complete the bridge handshake at version 1.1 and ask authenticationService to
 * display sign-in. They then type credentials and click the button. Sign-in results show up only
 * after main-looper work, so they are polled with await rather than checked right after the click.
 * Some tests stop the server partway through to check how an unreachable server is reported.
 */
package com.altetor.videobookschand.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altetor.videobookschand.AppTestSupport;
import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.R;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.distribution.DistributionService;
import com.altetor.videobookschand.entitlement.Entitlement;
import com.altetor.videobookschand.entitlement.EntitlementService;
import com.altetor.videobookschand.entitlement.exceptions.EntitlementException;

import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

public class SignInTest extends AppTestSupport {

	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		// The port comes from the app's own entitlement server setting, so the app's requests
		// reach this server with no URL changed.
		SettingsService settings = MainApplication.getApplication().getApplicationGraph().get(SettingsService.class);
		server = new StandInServer(Paths.get("stubs/server/accounts.txt"), Uri.parse(settings.getEntitlementServerUrl()).getPort());
	}

	@After
	public void stopServer() {
		// Runs even when a test has already stopped the server, so in those tests stop is called a
		// second time.
		server.stop();
	}

	/**
	 * Fragment transactions are committed asynchronously, so the main looper is idled before the
	 * dialog is looked up by its tag.
	 */
	private AuthenticationFragment openDialog() throws Exception {
		startLibrary();
		handshake(mediator, webView, "LibraryAPIReady", "1.1");
		call(mediator, "authenticationService", "{\"method\":\"displaySignIn\"}");
		ShadowLooper.idleMainLooper();
		return (AuthenticationFragment) activity.getFragmentManager().findFragmentByTag(AuthenticationFragment.TAG);
	}

	/**
	 * Needs a dialog whose view exists, so it is only used on a dialog returned by openDialog.
	 */
	private static void signIn(AuthenticationFragment dialog, String userName, String password) {
		((EditText) dialog.getView().findViewById(R.id.user_name)).setText(userName);
		((EditText) dialog.getView().findViewById(R.id.password)).setText(password);
		dialog.getView().findViewById(R.id.sign_in).performClick();
	}

	@Test
	public void signInClosesTheDialogAndPushesTheUser() throws Exception {
		AuthenticationFragment dialog = openDialog();
		signIn(dialog, "reader", "secret");
		await(() -> activity.getFragmentManager().findFragmentByTag(AuthenticationFragment.TAG) == null);
		// Waits for an update that carries isUserAuthenticated, since the last loaded URL can
		// still hold an earlier, unrelated message.
		await(() -> lastUpdate(webView).getJSONObject("update").has("isUserAuthenticated"));

		JSONObject update = lastUpdate(webView).getJSONObject("update");
		assertEquals("authenticationService", lastUpdate(webView).getString("path"));
		assertTrue(update.getBoolean("isUserAuthenticated"));
		assertEquals("reader", update.getString("userName"));
		// The token pushed to the page must equal the service's own token and must not be empty.
		assertEquals(graph.get(EntitlementService.class).getToken(), update.getString("token"));
		assertFalse(update.getString("token").isEmpty());

		// Logout is checked without await: the update with false authentication and an empty token
		// string must already be the last one sent.
		graph.get(EntitlementService.class).logout();
		assertFalse(lastUpdate(webView).getJSONObject("update").getBoolean("isUserAuthenticated"));
		assertEquals("", lastUpdate(webView).getJSONObject("update").getString("token"));
	}

	@Test
	public void failedSignInKeepsTheDialogWithTheReason() throws Exception {
		AuthenticationFragment dialog = openDialog();
		// Fetched once and reused for both attempts, because the dialog stays open after a
		// refusal.
		TextView error = (TextView) dialog.getView().findViewById(R.id.error);
		signIn(dialog, "reader", "wrong");
		await(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.sign_in_refused), error.getText().toString());
		assertFalse(graph.get(EntitlementService.class).isAuthenticated());

		// With the server down, the same correct credentials must give the unreachable message
		// instead of the refused one, and the dialog must stay added.
		server.stop();
		signIn(dialog, "reader", "secret");
		await(() -> error.getText().toString().equals(activity.getString(R.string.sign_in_unreachable)));
		assertTrue(dialog.isAdded());
		assertFalse(graph.get(EntitlementService.class).isAuthenticated());
	}

	@Test
	public void entitlementsFollowTheToken() throws Exception {
		// Called with no sign-in: two entitlements are expected, the first for folio.partner with
		// type integrator.
		EntitlementService service = MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class);
		List<Entitlement> anyone = service.getEntitlements();
		assertEquals(2, anyone.size());
		assertEquals("folio.partner", anyone.get(0).productId);
		assertEquals("integrator", anyone.get(0).type);

		assertTrue(service.signIn("reader", "secret"));
		List<Entitlement> reader = service.getEntitlements();
		assertEquals(2, reader.size());
		assertEquals("sub-1", reader.get(0).subscriberId);

		// Once the server is stopped, getEntitlements must throw EntitlementException rather than
		// return a list.
		server.stop();
		try {
			service.getEntitlements();
			fail("no server, no entitlements");
		} catch (EntitlementException expected) {
			// The server is down.
		}
	}

	@Test
	public void contentViewerModeSignsInWithTheDistributionServer() throws Exception {
		// The content-viewer flag is set before openDialog starts the screen; commit writes
		// synchronously, so the flag is in place at startup.
		PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).edit()
				.putBoolean(SettingsService.ADOBE_CONTENT_VIEWER, true).commit();
		AuthenticationFragment dialog = openDialog();
		signIn(dialog, "viewer", "viewerpass");
		await(() -> activity.getFragmentManager().findFragmentByTag(AuthenticationFragment.TAG) == null);

		// In this mode the distribution service ends up authenticated while the entitlement
		// service does not, yet the page is still told the user is signed in.
		assertTrue(graph.get(DistributionService.class).isAuthenticated());
		assertFalse(graph.get(EntitlementService.class).isAuthenticated());
		await(() -> lastUpdate(webView).getJSONObject("update").getBoolean("isUserAuthenticated"));
	}
}
