/*
 * Robolectric tests that start the library screen and check its wiring. The first test checks that
 * the web view runs JavaScript and loaded the settings service's library URL, that a
 * LibraryApiMediator was registered, and that the loaded asset page calls the JavaScript
 * interface's out function. The second test checks that the image loader's disc cache gives one
 * file for cover URLs that differ only in their query, and different files for different paths.
 */
package com.altetor.videobookschand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.jsapi.LibraryApiMediator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AppStartTest extends AppTestSupport {

	/**
	 * Also the README's start command: it prints what the library screen loaded and registered.
	 */
	@Test
	public void startsIntoLibrary() throws Exception {
		startLibrary();
		String loaded = shadowOf(webView).getLastLoadedUrl();
		System.out.println("library screen loaded: " + loaded);
		System.out.println("registered: " + LibraryActivity.JAVASCRIPT_INTERFACE + " -> " + mediator.getClass().getName());

		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(graph.get(SettingsService.class).getLibraryUrl(), loaded);
		assertTrue(mediator instanceof LibraryApiMediator);

		String asset = loaded.substring("file:///android_asset/".length());
		try (InputStream page = activity.getAssets().open(asset)) {
			String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html.contains(LibraryActivity.JAVASCRIPT_INTERFACE + ".out("));
		}
	}

	@Test
	public void imageCacheIgnoresTheQuery() {
		startLibrary();
		// Builds a fresh loader from the module's provider, so the test checks that provider's
		// cache setup rather than an already configured instance.
		ImageLoader loader = new ApplicationModule(MainApplication.getApplication()).provideImageLoader();
		String cover = "http://127.0.0.1/covers/cover.jpg";

		// For example, cover.jpg?sig=1 and cover.jpg?sig=2 must map to the same cached file.
		assertEquals(loader.getDiscCache().get(cover + "?sig=1"), loader.getDiscCache().get(cover + "?sig=2"));
		assertNotEquals(loader.getDiscCache().get(cover), loader.getDiscCache().get("http://127.0.0.1/covers/back.jpg"));
	}
}
