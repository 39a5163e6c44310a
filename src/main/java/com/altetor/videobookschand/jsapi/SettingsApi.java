package com.altetor.videobookschand.jsapi;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Registered with the library page; its init JSON is its path alone.
 */
public class SettingsApi extends JsApiService
{
	@Inject
	SettingsApi()
	{
	}

	@Override
	public String getName()
	{
		return "settingsService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		return getPathJson();
	}
}
