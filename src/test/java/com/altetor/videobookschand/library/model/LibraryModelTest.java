/*
 * Checks how LibraryModel keeps the page and storage in step with its folios. Folios saved through
 * PersistenceManager show up in the libraryService folioMap of the initialize array. Later
 * additions, field changes and removals are pushed as add, per-folio update and remove messages.
 * Folio.updateWith must report a change only when a value differs. persist must write folios that
 * a fresh LibraryModel loads back, and unpersist must drop one.
 */
package com.altetor.videobookschand.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.altetor.videobookschand.AppTestSupport;
import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.model.vo.FolioDescriptor;
import com.altetor.videobookschand.persistence.PersistenceManager;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class LibraryModelTest extends AppTestSupport {

	private static FolioDescriptor entitlement(String type) {
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.entitlementType = type;
		return descriptor;
	}

	@Test
	public void pageGetsTheStoredFoliosAndTheirChanges() throws Exception {
		PersistenceManager persistence = MainApplication.getApplication().getApplicationGraph().get(PersistenceManager.class);
		persistence.save(new Folio("f1", "p1", false, true));
		persistence.save(new Folio("f2", "p2", true, false));
		startLibrary();
		// libraryService is second in the initialize array, hence index 1.
		JSONArray folioMap = handshake(mediator, webView, "LibraryAPIReady", "1.1").getJSONObject(1)
				.getJSONObject("update").getJSONArray("folioMap");
		assertEquals(2, folioMap.length());
		// The folioMap order is not relied on, so the f1 entry is picked by its id.
		JSONObject stored = folioMap.getJSONObject(0).getString("id").equals("f1") ? folioMap.getJSONObject(0) : folioMap.getJSONObject(1);
		assertEquals("p1", stored.getString("productId"));
		assertTrue(stored.getBoolean("isInstalled"));

		LibraryModel model = graph.get(LibraryModel.class);
		Folio added = new Folio("f3", "p3", false, false);
		model.getFolios().put("f3", added);
		// Putting a folio into the model's map is itself enough to push an add message.
		assertEquals("libraryService.folioMap", lastUpdate(webView).getString("path"));
		assertEquals("f3", lastUpdate(webView).getJSONArray("add").getJSONObject(0).getString("id"));

		added.updateWith(null, entitlement("purchase"));
		// A field change addresses the folio by id in its path, as in
		// libraryService.folioMap['f3'].
		assertEquals("libraryService.folioMap['f3']", lastUpdate(webView).getString("path"));
		assertEquals("purchase", lastUpdate(webView).getJSONObject("update").getString("entitlementType"));

		model.removeFolios(null, Arrays.asList(added, model.getFolios().get("f1")));
		JSONArray removed = lastUpdate(webView).getJSONArray("remove");
		assertEquals(2, removed.length());
		// Removal order is not fixed, so the ids are sorted before comparing.
		assertEquals(Arrays.asList("f1", "f3"), Arrays.asList(removed.getString(0), removed.getString(1)).stream().sorted().toList());

		// Once removed, f3 is no longer watched, so changing it sends nothing.
		String last = shadowOf(webView).getLastLoadedUrl();
		added.updateWith(null, entitlement("subscription"));
		assertEquals(last, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void updateWithReportsOnlyRealChanges() {
		Folio folio = new Folio("f1", "p1", false, false);
		FolioDescriptor descriptor = entitlement("purchase");
		descriptor.subscriberId = "s1";
		// The first call sets the type and subscriber and returns true. Repeating it, or passing
		// an empty descriptor, returns false and keeps s1, so unset fields do not clear values.
		assertTrue(folio.updateWith(null, descriptor));
		assertFalse(folio.updateWith(null, descriptor));
		assertFalse(folio.updateWith(null, new FolioDescriptor()));
		assertEquals("s1", folio.getSubscriberId());
	}

	@Test
	public void persistedFoliosLoadBackAndUnpersistedOnesDoNot() throws Exception {
		PersistenceManager persistence = MainApplication.getApplication().getApplicationGraph().get(PersistenceManager.class);
		// A model built directly on the shared persistence, with no screen involved.
		LibraryModel model = new LibraryModel(persistence);
		Folio kept = new Folio("kept", "p1", false, true);
		Folio dropped = new Folio("dropped", "p2", false, true);
		model.getFolios().put("kept", kept);
		model.getFolios().put("dropped", dropped);
		kept.updateWith(null, entitlement("integrator"));
		model.persist();
		// unpersist comes after persist, and the reloaded model must still lack that folio.
		dropped.unpersist();

		LibraryModel loaded = new LibraryModel(persistence);
		assertEquals(1, loaded.getFolios().size());
		assertEquals("integrator", loaded.getFolios().get("kept").getEntitlementType());
	}
}
