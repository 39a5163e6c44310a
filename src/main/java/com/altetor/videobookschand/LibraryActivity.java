/*
 * Shows the library page in a WebView that fills the activity, with JavaScript on and a
 * LibraryApiMediator reachable from the page under the nativeBridge name. The settings are
 * injected first because the page URL comes from them. onDestroy hands the mediator its destroy
 * call before the activity goes, and showAuthentication opens the sign-in dialog under its tag.
 */
package com.altetor.videobookschand;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.altetor.videobookschand.auth.AuthenticationFragment;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.jsapi.LibraryApiMediator;

import javax.inject.Inject;

/**
 * The start screen: the HTML library page, talking to the app through a LibraryApiMediator.
 */
public class LibraryActivity extends Activity {

	/**
	 * The name under which pages reach their mediator's out() method.
	 */
	public static final String JAVASCRIPT_INTERFACE = "nativeBridge";

	@Inject
	SettingsService _settingsService;

	private LibraryApiMediator _mediator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.getApplication().getApplicationGraph().inject(this);

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		_mediator = new LibraryApiMediator(webView);
		// Added before loadUrl, so the bridge object is in place when the page's scripts first
		// run.
		webView.addJavascriptInterface(_mediator, JAVASCRIPT_INTERFACE);
		setContentView(webView);
		webView.loadUrl(_settingsService.getLibraryUrl());
	}

	@Override
	protected void onDestroy() {
		_mediator.destroy();
		super.onDestroy();
	}

	public void showAuthentication() {
		new AuthenticationFragment().show(getFragmentManager(), AuthenticationFragment.TAG);
	}
}
