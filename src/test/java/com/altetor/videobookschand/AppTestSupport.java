package com.altetor.videobookschand;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.altetor.videobookschand.jsapi.JsApiMediator;

import dagger.ObjectGraph;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app into its library screen and plays the page's side of the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	protected ActivityController<LibraryActivity> controller;
	protected LibraryActivity activity;
	protected WebView webView;
	protected JsApiMediator mediator;
	protected ObjectGraph graph;

	protected void startLibrary() {
		controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		activity = controller.get();
		webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		mediator = (JsApiMediator) shadowOf(webView).getJavascriptInterface(LibraryActivity.JAVASCRIPT_INTERFACE);
		graph = MainApplication.getApplication().getApplicationGraph();
	}

	protected static void event(JsApiMediator mediator, String type, String fields) {
		mediator.out("{\"event\":{\"type\":\"" + type + "\"" + fields + "}}");
	}

	/**
	 * The page's handshake at the given API version; gives the "_initialize" array.
	 */
	protected static JSONArray handshake(JsApiMediator mediator, WebView webView, String readyType, String version) throws Exception {
		event(mediator, "BridgeInitialized", ",\"bridgeLocation\":\"bridge\"");
		event(mediator, readyType, ",\"version\":\"" + version + "\",\"id\":\"page\"");
		return lastInput(webView, "_initialize");
	}

	protected static void call(JsApiMediator mediator, String destination, String data) {
		event(mediator, "LibraryAPIActions", ",\"actions\":[{\"destination\":\"" + destination + "\",\"action\":\"call\",\"data\":" + data + "}]");
	}

	/**
	 * The array of the last "javascript:bridge.input(<array>,'<method>')" the page was sent.
	 */
	protected static JSONArray lastInput(WebView webView, String method) throws Exception {
		String url = shadowOf(webView).getLastLoadedUrl();
		String prefix = "javascript:bridge.input(";
		String suffix = ",'" + method + "')";
		assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
		return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
	}

	/**
	 * The last update the page was sent.
	 */
	protected static JSONObject lastUpdate(WebView webView) throws Exception {
		return lastInput(webView, "_update").getJSONObject(0);
	}

	/**
	 * Runs the main looper until the condition holds, for work other threads post to it; a
	 * condition that fails to evaluate counts as not holding yet.
	 */
	protected static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; ++i) {
			ShadowLooper.idleMainLooper();
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception | AssertionError notYet) {
				// Try again.
			}
			Thread.sleep(25);
		}
		assertTrue("condition not reached", condition.call());
	}
}
