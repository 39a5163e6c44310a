package com.altetor.videobookschand.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * The reading page's mediator: it answers the "ReadingAPIReady" and "ReadingAPIActions" events
 * and registers readingService.
 */
public class ReadingApiMediator extends JsApiMediator
{
	/**
	 * Set during the super constructor, like LibraryApiMediator's services, so no initializer.
	 */
	@Inject
	ReadingApi	_readingApi;

	public ReadingApiMediator(WebView webView)
	{
		super(webView);

		_services.put(_readingApi.getName(), _readingApi);
	}

	@Override
	protected String getJsApiReadyEventType()
	{
		return "ReadingAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType()
	{
		return "ReadingAPIActions";
	}
}
