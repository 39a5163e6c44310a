package com.altetor.videobookschand.jsapi;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Registered with the library page; its init JSON is its path alone.
 */
public class TransactionApi extends JsApiService
{
	@Inject
	TransactionApi()
	{
	}

	@Override
	public String getName()
	{
		return "transactionService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		return getPathJson();
	}
}
