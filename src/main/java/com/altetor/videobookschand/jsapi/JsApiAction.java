package com.altetor.videobookschand.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of an actions event: {"destination":"<service name>","action":"call","data":{...}}.
 * A missing "data" reads as an empty object.
 */
public class JsApiAction {

	public String action;
	public JSONObject data;
	private String _destination;

	public JsApiAction(JSONObject json) throws JSONException {
		_destination = json.getString("destination");
		action = json.getString("action");
		data = json.optJSONObject("data");
		if (data == null) {
			data = new JSONObject();
		}
	}

	public String getDestination() {
		return _destination;
	}
}
