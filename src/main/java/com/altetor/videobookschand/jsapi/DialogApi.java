package com.altetor.videobookschand.jsapi;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Registered with the library page; its init JSON is its path alone.
 */
public class DialogApi extends JsApiService
{
	@Inject
	DialogApi()
	{
	}

	@Override
	public String getName()
	{
		return "dialogService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		return getPathJson();
	}
}
