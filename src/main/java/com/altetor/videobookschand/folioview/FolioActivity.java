/*
 * Opens one folio for reading. It looks the folio up in the library model by the id in its intent,
 * makes it FolioViewModel's current folio, and loads the intent's content URL into a WebView whose
 * page reaches a ReadingApiMediator. The bridge uses the same name as on the library page. On
 * destroy it clears the current folio only if this screen's folio is still the current one, then
 * destroys the mediator.
 */
package com.altetor.videobookschand.folioview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.altetor.videobookschand.LibraryActivity;
import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.folioview.model.FolioViewModel;
import com.altetor.videobookschand.jsapi.ReadingApiMediator;
import com.altetor.videobookschand.library.model.LibraryModel;
import com.altetor.videobookschand.model.Folio;

import javax.inject.Inject;

/**
 * The reading screen: shows a folio's web content and makes that folio the current one while it
 * is open.
 */
public class FolioActivity extends Activity {

	public static final String EXTRA_FOLIO_ID = "folioId";
	public static final String EXTRA_CONTENT_URL = "contentUrl";

	@Inject
	LibraryModel _libraryModel;

	@Inject
	FolioViewModel _folioViewModel;

	private Folio _folio;

	private ReadingApiMediator _mediator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_folio = _libraryModel.getFolios().get(getIntent().getStringExtra(EXTRA_FOLIO_ID));
		// FolioViewModel fires its change signal here when this folio differs from the one that
		// was current.
		_folioViewModel.setCurrentFolio(_folio);

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		_mediator = new ReadingApiMediator(webView);
		// Reuses the library screen's bridge name, so pages reach the native side under one name
		// on both screens.
		webView.addJavascriptInterface(_mediator, LibraryActivity.JAVASCRIPT_INTERFACE);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(EXTRA_CONTENT_URL));
	}

	@Override
	protected void onDestroy() {
		// Another reading screen may have made its folio current since.
		if (_folioViewModel.getCurrentFolio() == _folio) {
			_folioViewModel.setCurrentFolio(null);
		}
		_mediator.destroy();
		super.onDestroy();
	}
}
