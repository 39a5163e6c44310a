/*
 * Reading service that mirrors the folio open in the viewer to pages under currentFolio. On first
 * activation it hooks the current folio's signals and listens for changes of the current folio. A
 * change unhooks the old folio, hooks the new one and sends its full JSON. Changes inside the
 * hooked folio arrive through sendFolioUpdate.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.folioview.model.FolioViewModel;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.signal.ChangeSignalMessage;
import com.altetor.videobookschand.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService
{
	private FolioViewModel								_folioViewModel;
	private Signal.Handler<ChangeSignalMessage<Folio>>	_currentFolioChanged = null;

	@Inject
	public ReadingApi(FolioViewModel folioViewModel)
	{
		_folioViewModel = folioViewModel;
	}

	@Override
	public String getName()
	{
		return "readingService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initJson = null;

		try
		{
			// The init JSON has the same shape as a change update: {path,
			// update:{currentFolio:...}}.
			initJson = getFolioUpdateJson(getCurrentFolio());
		}
		catch(JSONException ex)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}

		return initJson;
	}

	@Override
	public JSONObject onActivate()
	{
		init();
		addFolioSignals(getCurrentFolio());
		_folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);
		return super.onActivate();
	}

	@Override
	protected void sendFolioUpdate(JSONObject update, Folio folio)
			throws JSONException
	{
		JSONObject message = new JSONObject();
		message.put("update", update);
		// The folio argument is unused. Only one folio is tracked, so every change goes to the
		// path readingService.currentFolio.
		sendUpdate(message, "currentFolio");
	}

	@Override
	protected void init()
	{
		super.init();

		_currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>()
		{
			@Override
			public void onDispatch(ChangeSignalMessage<Folio> message)
			{
				ReadingApi.this.onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
			}
		};
	}

	private Folio getCurrentFolio()
	{
		return _folioViewModel.getCurrentFolio();
	}

	private void onCurrentFolioChanged(Folio oldValue, Folio newValue)
	{
		removeFolioSignals(oldValue);

		// A change to no folio unhooks the old one but sends nothing, so pages keep the last
		// folio's data.
		if(newValue != null)
		{
			addFolioSignals(newValue);

			try
			{
				// With no path, the update goes to readingService itself. The object already
				// carries that path, and sendJsonUpdate overwrites it with the same value.
				sendUpdate(getFolioUpdateJson(newValue));
			}
			catch(JSONException ex)
			{
				DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
			}
		}
	}

	private JSONObject getFolioUpdateJson(Folio folio)
			throws JSONException
	{
		JSONObject initJson = new JSONObject();
		initJson.put("path", getName());

		JSONObject updateDetails = new JSONObject();
		updateDetails.put("currentFolio", getFolioJson(folio));

		initJson.put("update",  updateDetails);

		return initJson;
	}
}
