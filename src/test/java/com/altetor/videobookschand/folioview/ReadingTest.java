/*
 * Checks that a reading page follows the current folio held by FolioViewModel. Two folios are put
 * into the shared LibraryModel, and a FolioActivity is opened on the first with a content URL. The
 * page's mediator must be a ReadingApiMediator. After the handshake the page gets entitlement
 * changes for the current folio only, and a full readingService update when the current folio
 * changes. Once the activity is destroyed, it gets nothing more.
 */
package com.altetor.videobookschand.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.altetor.videobookschand.AppTestSupport;
import com.altetor.videobookschand.LibraryActivity;
import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.folioview.model.FolioViewModel;
import com.altetor.videobookschand.jsapi.JsApiMediator;
import com.altetor.videobookschand.jsapi.ReadingApiMediator;
import com.altetor.videobookschand.library.model.LibraryModel;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.model.vo.FolioDescriptor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ReadingTest extends AppTestSupport {

	/**
	 * Builds a descriptor that sets only entitlementType, so the only change the folio can report
	 * concerns that field.
	 */
	private static void entitle(Folio folio, String type) {
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.entitlementType = type;
		folio.updateWith(null, descriptor);
	}

	@Test
	public void readingPageFollowsTheCurrentFolio() throws Exception {
		LibraryModel library = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
		Folio first = new Folio("f1", "p1", false, true);
		Folio second = new Folio("f2", "p2", false, true);
		library.getFolios().put("f1", first);
		library.getFolios().put("f2", second);

		Intent intent = new Intent(MainApplication.getAppContext(), FolioActivity.class)
				.putExtra(FolioActivity.EXTRA_FOLIO_ID, "f1")
				.putExtra(FolioActivity.EXTRA_CONTENT_URL, "file:///android_asset/folio/f1.html");
		ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class, intent).setup();
		WebView page = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// The activity loads the URL given in the content URL extra into its WebView.
		assertEquals("file:///android_asset/folio/f1.html", shadowOf(page).getLastLoadedUrl());
		// Looked up under the library's interface name constant; the test expects the reading
		// mediator to be registered under that same name.
		JsApiMediator reading = (JsApiMediator) shadowOf(page).getJavascriptInterface(LibraryActivity.JAVASCRIPT_INTERFACE);
		assertEquals(ReadingApiMediator.class, reading.getClass());

		// Uses the ReadingAPIReady event; the first initialize entry is readingService, carrying
		// the current folio f1.
		JSONObject service = handshake(reading, page, "ReadingAPIReady", "1.1").getJSONObject(0);
		assertEquals("readingService", service.getString("path"));
		assertEquals("f1", service.getJSONObject("update").getJSONObject("currentFolio").getString("id"));

		entitle(first, "purchase");
		// A change to the current folio is pushed under the nested path
		// readingService.currentFolio.
		assertEquals("readingService.currentFolio", lastUpdate(page).getString("path"));
		assertEquals("purchase", lastUpdate(page).getJSONObject("update").getString("entitlementType"));

		FolioViewModel folioView = MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class);
		// Switching folios resends the whole readingService object rather than a currentFolio
		// patch.
		folioView.setCurrentFolio(second);
		assertEquals("readingService", lastUpdate(page).getString("path"));
		assertEquals("f2", lastUpdate(page).getJSONObject("update").getJSONObject("currentFolio").getString("id"));
		// Captured so it can be shown that the former folio's later change sends nothing.
		String last = shadowOf(page).getLastLoadedUrl();
		entitle(first, "subscription");
		assertEquals(last, shadowOf(page).getLastLoadedUrl());

		folioView.setCurrentFolio(first);
		// Destroying the activity must clear the current folio and detach the page, so the later
		// setCurrentFolio leaves its last URL unchanged.
		controller.pause().stop().destroy();
		assertNull(folioView.getCurrentFolio());
		String closed = shadowOf(page).getLastLoadedUrl();
		folioView.setCurrentFolio(second);
		assertEquals(closed, shadowOf(page).getLastLoadedUrl());
	}
}
