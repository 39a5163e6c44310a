/*
 * Runs the sign-out operation from OperationFactory on folios put into the shared LibraryModel. It
 * checks the folios in memory and those a fresh LibraryModel reads from storage. Three cases are
 * covered: online with a StandInServer serving entitlements, offline with no active network, and
 * online with no server answering. The tests also check which downloads sign-out cancels. With the
 * content-viewer flag set, folios that are not installed must be dropped and the page told of the
 * removal.
 */
package com.altetor.videobookschand.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.altetor.videobookschand.AppTestSupport;
import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.entitlement.EntitlementService;
import com.altetor.videobookschand.library.model.LibraryModel;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.model.vo.FolioDescriptor;
import com.altetor.videobookschand.persistence.PersistenceManager;

import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

public class SignOutTest extends AppTestSupport {

	private LibraryModel model;

	@Before
	public void library() {
		// Each test starts the library screen first, so the model is the one the screen's page
		// observes.
		startLibrary();
		model = graph.get(LibraryModel.class);
	}

	/**
	 * Applies the entitlement type before adding the folio, so the model receives it already
	 * typed.
	 */
	private Folio folio(String id, String productId, boolean free, boolean installed, String entitlementType) {
		Folio folio = new Folio(id, productId, free, installed);
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.entitlementType = entitlementType;
		folio.updateWith(null, descriptor);
		model.getFolios().put(id, folio);
		return folio;
	}

	private void signOut() throws Exception {
		// start returns a future; get blocks until sign-out has finished, so the checks that
		// follow see its result.
		graph.get(OperationFactory.class).createSignOut().start().get();
	}

	private Map<String, Folio> stored() {
		// A new model over the same persistence shows what sign-out saved rather than what is in
		// memory.
		return new LibraryModel(graph.get(PersistenceManager.class)).getFolios();
	}

	@Test
	public void onlineTheServersEntitlementsReplaceTheFolios() throws Exception {
		Folio listed = folio("a", "folio.partner", false, true, "purchase");
		Folio unlisted = folio("b", "folio.other", false, true, "purchase");
		StandInServer server = new StandInServer(Paths.get("stubs/server/accounts.txt"),
				Uri.parse(graph.get(SettingsService.class).getEntitlementServerUrl()).getPort());
		try {
			EntitlementService entitlements = graph.get(EntitlementService.class);
			assertTrue(entitlements.signIn("reader", "secret"));
			signOut();
			assertFalse(entitlements.isAuthenticated());
		} finally {
			server.stop();
		}

		// The listed folio takes its type, subscriber id and subscriber type from the server. The
		// unlisted one is cleared to an empty string both in memory and in storage.
		assertEquals("integrator", listed.getEntitlementType());
		assertEquals("partner-7", listed.getSubscriberId());
		assertEquals("partner", listed.getSubscriberType());
		assertEquals("", unlisted.getEntitlementType());
		assertEquals("", stored().get("b").getEntitlementType());
		assertEquals("partner-7", stored().get("a").getSubscriberId());
		// The first AUTHENTICATION line must mention folio.sample, a product id no folio in the
		// model has.
		assertTrue(ShadowLog.getLogsForTag("AUTHENTICATION").get(0).msg.contains("product id folio.sample could not"));
	}

	@Test
	public void offlineOnlyIntegratorEntitlementsAreCleared() throws Exception {
		Folio integrator = folio("a", "folio.partner", false, true, "integrator");
		Folio bought = folio("b", "folio.other", false, true, "purchase");
		// With no active network only integrator entitlements are cleared; purchases stay, and the
		// change is saved.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		signOut();

		assertEquals("", integrator.getEntitlementType());
		assertEquals("purchase", bought.getEntitlementType());
		assertEquals("", stored().get("a").getEntitlementType());
	}

	@Test
	public void serverFailureClearsOnlyIntegratorEntitlements() throws Exception {
		Folio integrator = folio("a", "folio.partner", false, true, "integrator");
		Folio bought = folio("b", "folio.paid", false, true, "purchase");
		// No server is started here, so fetching entitlements fails. The result matches the
		// offline case, and the failure is logged.
		signOut();

		assertEquals("", integrator.getEntitlementType());
		assertEquals("purchase", bought.getEntitlementType());
		assertEquals("", stored().get("a").getEntitlementType());
		assertTrue(ShadowLog.getLogsForTag("AUTHENTICATION").get(0).msg.contains("exception while trying to get entitlements"));
	}

	/**
	 * A download that does no work, set as the folio's state-changing operation so sign-out can
	 * find and cancel it.
	 */
	private static BaseFolioDownload download(Folio folio) {
		BaseFolioDownload download = new BaseFolioDownload() {
			@Override
			protected void doWork() {
			}
		};
		folio.setCurrentStateChangingOperation(download);
		return download;
	}

	@Test
	public void paidDownloadsAreCancelled() throws Exception {
		BaseFolioDownload paid = download(folio("a", "folio.paid", false, false, "purchase"));
		BaseFolioDownload free = download(folio("b", "folio.free", true, false, "free"));
		BaseFolioDownload unentitled = download(folio("c", "folio.other", false, false, null));
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		signOut();

		// Only the paid download is cancelled; the free folio and the one with no entitlement keep
		// theirs.
		assertTrue(paid.isCancelled());
		assertFalse(free.isCancelled());
		assertFalse(unentitled.isCancelled());
	}

	@Test
	public void contentViewerModeDropsFoliosNotInstalled() throws Exception {
		// The handshake is needed so the removal message can be read from the page's last update.
		handshake(mediator, webView, "LibraryAPIReady", "1.1");
		folio("kept", "folio.paid", false, true, "purchase");
		folio("dropped", null, true, false, null);
		model.persist();
		// The kept folio is installed, yet its download is still expected to be cancelled in this
		// mode.
		BaseFolioDownload download = download(model.getFolios().get("kept"));
		PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).edit()
				.putBoolean(SettingsService.ADOBE_CONTENT_VIEWER, true).commit();
		signOut();

		assertTrue(download.isCancelled());
		assertNull(model.getFolios().get("dropped"));
		// Storage must hold only the kept folio after sign-out.
		assertEquals(1, stored().size());
		await(() -> lastUpdate(webView).has("remove"));
		assertEquals("dropped", lastUpdate(webView).getJSONArray("remove").getString(0));
	}
}
