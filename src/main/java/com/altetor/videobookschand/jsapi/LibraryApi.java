/*
 * Library service that mirrors the library's folio map to pages. On first activation it creates
 * the add and remove handlers, attaches them to the model's map, and hooks each existing folio
 * through the parent's per-folio signals. The init JSON lists every folio under folioMap. Later
 * additions and removals go out as add and remove updates at the path folioMap, and changes to a
 * single folio go to folioMap['id'].
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.library.model.LibraryModel;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.signal.Signal;
import com.altetor.videobookschand.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService
{
	private Signal.Handler<List<Folio>>		_folioRemovedHandler = null;
	private Signal.Handler<List<Folio>>		_folioAddedHandler = null;
	private LibraryModel						_libraryModel = null;

	@Inject
	LibraryApi(LibraryModel model)
	{
		this._libraryModel = model;
	}

	@Override
	public String getName()
	{
		return "libraryService";
	}

	@Override
	public JSONObject onActivate()
	{
		init();

		// If the model has no map yet, no signals are attached, and folios added later are not
		// reported.
		SignalingMap<String, Folio> folios = _libraryModel.getFolios();

		if(folios != null)
		{
			folios.getAddSignal().add(_folioAddedHandler);
			folios.getRemoveSignal().add(_folioRemovedHandler);

			for(Folio folio : folios.values())
			{
				addFolioSignals(folio);
			}
		}


		return super.onActivate();
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initJson = null;

		try
		{
			initJson = new JSONObject();
			initJson.put("path", getName());

			JSONObject updateDetails = new JSONObject();

			JSONArray folioArray = new JSONArray();
			SignalingMap<String, Folio> folios = _libraryModel.getFolios();
			Map<String, Folio> foliosMap = folios != null ? folios.clone() : null;

			// Add all of the folios to the array...
			if(foliosMap != null)
			{
				for(Folio folio : foliosMap.values())
				{
					folioArray.put(getFolioJson(folio));
				}
			}

			// An empty or missing library still sends folioMap as an empty array.
			updateDetails.put("folioMap", folioArray);

			initJson.put("update", updateDetails);
		}
		catch(JSONException ex)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
			initJson = null;
		}

		return initJson;
	}

	@Override
	protected void init()
	{
		super.init();

		// The handlers are built in init, which onActivate calls first, so these fields are
		// non-null when they are attached to the signals.
		_folioAddedHandler = new Signal.Handler<List<Folio>>()
		{
			@Override
			public void onDispatch(List<Folio> message)
			{
				LibraryApi.this.onFolioAdded(message);
			}
		};

		_folioRemovedHandler = new Signal.Handler<List<Folio>>()
		{
			@Override
			public void onDispatch(List<Folio> message)
			{
				LibraryApi.this.onFolioRemoved(message);
			}
		};
	}

	@Override
	protected void sendFolioUpdate(JSONObject update, Folio folio)
			throws JSONException
	{
		JSONObject message = new JSONObject();
		message.put("update", update);
		// Example: a folio with id abc gets the path libraryService.folioMap['abc'] once
		// sendUpdate adds the service name.
		sendUpdate(message, "folioMap['" + folio.getId() + "']");
	}


	private void sendFolioMapUpdate(JSONObject update)
			throws JSONException
	{
		sendUpdate(update, "folioMap");
	}

	private void onFolioAdded(List<Folio> folios)
	{
		try
		{
			JSONObject update = new JSONObject();
			JSONArray foliosArray = new JSONArray();

			for(Folio folio : folios)
			{
				// Each new folio is hooked before its JSON goes out, so its later changes also
				// reach the pages.
				addFolioSignals(folio);
				foliosArray.put(getFolioJson(folio));
			}

			update.put("add", foliosArray);
			sendFolioMapUpdate(update);
		}
		catch(JSONException ex)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}
	}

	private void onFolioRemoved(List<Folio> folios)
	{
		try
		{
			JSONObject update = new JSONObject();
			JSONArray foliosArray = new JSONArray();

			for(Folio folio : folios)
			{
				removeFolioSignals(folio);
				// Removals carry only folio ids, for example {"remove":["abc"]}, sent at
				// libraryService.folioMap.
				foliosArray.put(folio.getId());
			}

			update.put("remove", foliosArray);
			sendFolioMapUpdate(update);
		}
		catch(JSONException ex)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}
	}
}
