package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.signal.Signal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that publishes folios: each followed folio's change is sent through
 * sendFolioUpdate with the folio's new JSON.
 */
public abstract class FolioApiService extends JsApiService
{
	private Map<Folio, Signal.Handler<Folio>>	_folioHandlers = null;

	protected void init()
	{
		_folioHandlers = new ConcurrentHashMap<Folio, Signal.Handler<Folio>>();
	}

	/**
	 * Follows the folio's changes; a null folio or one already followed is left as it is.
	 */
	protected void addFolioSignals(Folio folio)
	{
		if(folio != null && !_folioHandlers.containsKey(folio))
		{
			Signal.Handler<Folio> handler = new Signal.Handler<Folio>()
			{
				@Override
				public void onDispatch(Folio changed)
				{
					try
					{
						sendFolioUpdate(getFolioJson(changed), changed);
					}
					catch(JSONException ex)
					{
						DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
					}
				}
			};
			_folioHandlers.put(folio, handler);
			folio.getChangedSignal().add(handler);
		}
	}

	protected void removeFolioSignals(Folio folio)
	{
		Signal.Handler<Folio> handler = folio != null ? _folioHandlers.remove(folio) : null;

		if(handler != null)
		{
			folio.getChangedSignal().remove(handler);
		}
	}

	/**
	 * The folio's fields as JSON, or null for no folio.
	 */
	protected JSONObject getFolioJson(Folio folio)
			throws JSONException
	{
		if(folio == null)
		{
			return null;
		}

		JSONObject json = new JSONObject();
		json.put("id", folio.getId());
		json.put("productId", folio.getProductId());
		json.put("isFree", folio.isFree());
		json.put("isInstalled", folio.isInstalled());
		json.put("isDownloading", folio.isDownloading());
		json.put("entitlementType", folio.getEntitlementType());
		json.put("subscriberId", folio.getSubscriberId());
		json.put("subscriberType", folio.getSubscriberType());
		return json;
	}

	protected abstract void sendFolioUpdate(JSONObject update, Folio folio)
			throws JSONException;
}
