/*
 * Exercises the library page's bridge through the mediator registered on the library screen's
 * WebView. The tests check the order and content of the initialize array and the routing of
 * LibraryAPIActions by destination. They also check that long messages are split into partialInput
 * calls depending on the page's API version, and that connectivity changes are pushed. Further
 * tests cover canOpenURL against installed activities and the mapping of analytics calls to log
 * lines. Replies are read from the WebView's last loaded URL, so a test expecting silence compares
 * that URL before and after.
 */
package com.altetor.videobookschand.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.altetor.videobookschand.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LibraryBridgeTest extends AppTestSupport {

	@Test
	public void handshakeInitializesServicesInRegistrationOrder() throws Exception {
		startLibrary();
		JSONArray services = handshake(mediator, webView, "LibraryAPIReady", "1.1");

		// The initialize array must follow exactly this order; the indexes 4 and 5 below rely on
		// it for deviceService and configurationService.
		String[] paths = { "authenticationService", "libraryService", "transactionService", "dialogService",
				"deviceService", "configurationService", "analyticsService", "settingsService" };
		assertEquals(paths.length, services.length());
		for (int i = 0; i < paths.length; ++i) {
			assertEquals(paths[i], services.getJSONObject(i).getString("path"));
		}
		JSONObject device = services.getJSONObject(4).getJSONObject("update");
		// The test expects purchasing to be reported off and the application version as 1.0.
		assertFalse(device.getBoolean("isPurchasingEnabled"));
		assertEquals("1.0", services.getJSONObject(5).getJSONObject("update").getString("applicationVersion"));
	}

	@Test
	public void actionsReachTheirServiceAndUnknownDestinationsAreDropped() throws Exception {
		startLibrary();
		handshake(mediator, webView, "LibraryAPIReady", "1.1");
		call(mediator, "configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://127.0.0.1/\",\"callbackId\":\"c1\"}");
		// Kept so the call to an unknown destination can be shown to send nothing.
		String reply = shadowOf(webView).getLastLoadedUrl();
		assertEquals("c1", lastUpdate(webView).getJSONObject("update").getString("callbackId"));

		call(mediator, "noSuchService", "{\"method\":\"canOpenURL\",\"url\":\"http://127.0.0.1/\",\"callbackId\":\"c2\"}");
		// An action for an unknown destination gets no reply, so the last loaded URL is unchanged.
		assertEquals(reply, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void longMessagesGoInPiecesToNewerPagesOnly() throws Exception {
		startLibrary();
		int chunkSize = JsApiMediator.MESSAGE_CHUNK_SIZE;
		// The chunk size is a mutable static; it is shrunk to 100 to force splitting and restored
		// in finally so other tests see the normal size.
		JsApiMediator.MESSAGE_CHUNK_SIZE = 100;
		try {
			List<String> newer = handshakeRecorded("1.1");
			String whole = "";
			for (int i = 0; i < newer.size(); ++i) {
				String prefix = "javascript:bridge.partialInput(";
				// Each piece ends with the method name and a flag that is true only on the last
				// piece; with three pieces the flags are false, false, true.
				String suffix = ",'_initialize'," + (i == newer.size() - 1) + ")";
				String url = newer.get(i);
				assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
				// Each piece arrives as a JavaScript string literal; wrapping it in brackets lets
				// JSONArray parse and unescape it.
				String piece = new JSONArray("[" + url.substring(prefix.length(), url.length() - suffix.length()) + "]").getString(0);
				assertTrue(piece.length() <= 100);
				whole += piece;
			}
			assertTrue(newer.size() > 1);
			// Joining the pieces in order must rebuild the whole eight-service initialize array.
			assertEquals(8, new JSONArray(whole).length());

			// A page reporting version 1.0 must get one whole bridge.input call, even with the
			// small chunk size.
			List<String> older = handshakeRecorded("1.0");
			assertEquals(1, older.size());
			assertTrue(older.get(0).startsWith("javascript:bridge.input([{"));
		} finally {
			JsApiMediator.MESSAGE_CHUNK_SIZE = chunkSize;
		}
	}

	/**
	 * A page of its own, on a WebView that keeps every address it is sent.
	 */
	private List<String> handshakeRecorded(String version) {
		// The overridden loadUrl only records, so every message is kept in order, unlike the
		// shadow's last-URL view.
		final List<String> urls = new ArrayList<String>();
		WebView recording = new WebView(activity) {
			@Override
			public void loadUrl(String url) {
				urls.add(url);
			}
		};
		// A separate mediator on its own WebView, so its messages never mix with those of the
		// screen's page.
		JsApiMediator page = new LibraryApiMediator(recording);
		event(page, "BridgeInitialized", ",\"bridgeLocation\":\"bridge\"");
		event(page, "LibraryAPIReady", ",\"version\":\"" + version + "\",\"id\":\"page\"");
		return urls;
	}

	@Test
	public void connectivityChangesArePushed() throws Exception {
		startLibrary();
		handshake(mediator, webView, "LibraryAPIReady", "1.1");
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);

		// A null active network means offline; the broadcast prompts the app to re-read
		// connectivity, and the update is awaited.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> !lastUpdate(webView).getJSONObject("update").getBoolean("isOnline"));
		// With no network the type is reported as UNKNOWN.
		assertEquals("UNKNOWN", lastUpdate(webView).getJSONObject("update").getString("networkType"));

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> lastUpdate(webView).getJSONObject("update").getBoolean("isOnline"));
		assertEquals("deviceService", lastUpdate(webView).getString("path"));
		assertEquals("WIFI", lastUpdate(webView).getJSONObject("update").getString("networkType"));

		// A closed library screen's page gets no more updates once the screen is opened anew.
		WebView closed = webView;
		// The first screen is destroyed and a new one started. After an update reaches the new
		// page, the old WebView's last URL must be unchanged.
		controller.pause().stop().destroy();
		startLibrary();
		handshake(mediator, webView, "LibraryAPIReady", "1.1");
		String lastSent = shadowOf(closed).getLastLoadedUrl();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> !lastUpdate(webView).getJSONObject("update").getBoolean("isOnline"));
		assertEquals(lastSent, shadowOf(closed).getLastLoadedUrl());
	}

	@Test
	public void canOpenUrlAsksTheInstalledActivities() throws Exception {
		startLibrary();
		handshake(mediator, webView, "LibraryAPIReady", "1.1");
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "org.example.viewer";
		viewer.activityInfo.name = "Viewer";
		// Only this exact https URL resolves to an activity, so it is the only URL that can be
		// opened.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/page")), viewer);

		call(mediator, "configurationService", "{\"method\":\"canOpenURL\",\"url\":\"https://127.0.0.1/page\",\"callbackId\":\"a\"}");
		assertTrue(lastUpdate(webView).getJSONObject("update").getBoolean("urlCanBeOpened"));

		call(mediator, "configurationService", "{\"method\":\"canOpenURL\",\"url\":\"nohandler://x\",\"callbackId\":\"b\"}");
		assertEquals("b", lastUpdate(webView).getJSONObject("update").getString("callbackId"));
		assertFalse(lastUpdate(webView).getJSONObject("update").getBoolean("urlCanBeOpened"));

		// An empty URL gets no reply at all, so the last callbackId is still b.
		call(mediator, "configurationService", "{\"method\":\"canOpenURL\",\"url\":\"\",\"callbackId\":\"c\"}");
		assertEquals("b", lastUpdate(webView).getJSONObject("update").getString("callbackId"));
	}

	@Test
	public void analyticsEventsReachTheTracker() throws Exception {
		startLibrary();
		handshake(mediator, webView, "LibraryAPIReady", "1.1");
		String variables = "\"variables\":{\"productId\":\"p1\",\"entitlementCategory\":\"subscription\",\"purchasePrice\":\"2.99\",\"customVariable10\":\"v10\"}";
		// Cleared so that only the log lines from the four calls below are counted.
		ShadowLog.clear();
		call(mediator, "analyticsService", "{\"method\":\"trackPurchaseStart\",\"event\":{" + variables + "}}");
		call(mediator, "analyticsService", "{\"method\":\"trackPurchaseComplete\",\"event\":{" + variables + "}}");
		call(mediator, "analyticsService", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent3\"," + variables + "}}");
		call(mediator, "analyticsService", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent11\"," + variables + "}}");

		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("ANALYTICS");
		// Four calls give three lines, because customEvent11 logs nothing. entitlementCategory
		// subscription becomes purchaseType=SUBSCRIPTION, and price appears only for the complete
		// and custom events.
		assertEquals(3, events.size());
		assertEquals("FOLIO_PURCHASE_START purchaseType=SUBSCRIPTION productId=p1 customVariable10=v10", events.get(0).msg);
		assertEquals("FOLIO_PURCHASE_COMPLETE purchaseType=SUBSCRIPTION productId=p1 price=2.99 customVariable10=v10", events.get(1).msg);
		assertEquals("CUSTOM_EVENT3 productId=p1 price=2.99 customVariable10=v10", events.get(2).msg);
		assertEquals(Log.VERBOSE, events.get(2).type);
	}
}
