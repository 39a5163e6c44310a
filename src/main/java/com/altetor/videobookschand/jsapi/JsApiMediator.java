/*
 * Connects a WebView page to a set of named services. The page calls out with JSON events. A
 * bridge-initialized event records the JavaScript object to call back. The subclass's ready event
 * stores the API version and id and sends every service's init JSON. Its actions event routes each
 * action to the service named as its destination. Replies become javascript: URLs loaded on the UI
 * thread, split into chunks for pages newer than API 1.0.
 */
package com.altetor.videobookschand.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.utils.Version;
import com.altetor.videobookschand.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator
{
	/**
	 * This is a character count, not a byte count, and it is public and non-final. Example: a
	 * 2,500,000-character message goes as chunks of 1,048,576, 1,048,576 and 402,848.
	 */
	public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;

	@Inject
	ThreadUtils		_threadUtils;

	/**
	 * Services are keyed by name and kept in insertion order, which fixes the order of the init
	 * entries and of the deactivate calls.
	 */
	protected Map<String, JsApiService>		_services = new LinkedHashMap<String, JsApiService>();

	private String		_bridgeLocation = null;
	private Version		_apiVersion = null;
	private String		_apiId = null;
	/**
	 * This caches the version check. It stays null until the first send after the ready event.
	 */
	private Boolean		_canSendPartialInput = null;

	private WebView		_webView = null;

	public JsApiMediator(WebView webView)
	{
		this._webView = webView;
		// Injection uses the runtime class, so a subclass's @Inject fields are already set when
		// its constructor body runs after super().
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	/**
	 * Accepts one event object or an array of them; other JSON values are ignored. A
	 * JSONException, whether from parsing or from a missing key in processJson, ends the whole
	 * batch, and the raw string is logged.
	 */
	@JavascriptInterface
	public void out(String jsonString)
	{
		try
		{
			Object json = new JSONTokener(jsonString).nextValue();

			if(json instanceof JSONArray)
			{
				JSONArray jsonArray = (JSONArray)json;
				int length = jsonArray.length();

				for(int i = 0; i < length; ++i)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					processJson(jsonObject);
				}
			}
			else if(json instanceof JSONObject)
			{
				JSONObject jsonObject = (JSONObject)json;
				processJson(jsonObject);
			}
		}
		catch(JSONException ex)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", jsonString);
		}
	}

	/**
	 * Writes the path into the caller's own object, then sends that object as a one-element array
	 * to the page's _update method.
	 */
	public void sendJsonUpdate(JSONObject update, String path)
	{
		try
		{
			update.put("path", path);
			JSONArray array = new JSONArray();
			array.put(update);
			sendToBridge(array, "_update");
		}
		catch(JSONException ex)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}
	}

	/**
	 * Subclasses override these two methods to name the ready event and the actions event that
	 * processJson matches.
	 */
	protected String getJsApiReadyEventType()
	{
		return "";
	}

	protected String getJsApiActionsEventType()
	{
		return "";
	}

	/**
	 * activate also adds this mediator to each service, so later updates from that service reach
	 * this page. Null init JSON is skipped.
	 */
	private void initializeServices()
	{
		JSONArray jsonArray = new JSONArray();

		for(JsApiService service : _services.values())
		{
			JSONObject jsonObject = service.activate(this);

			if(jsonObject != null)
			{
				jsonArray.put(jsonObject);
			}
		}

		sendToBridge(jsonArray, "_initialize");
	}

	private void processJson(JSONObject jsonObject)
			throws JSONException
	{
		JSONObject eventObject = jsonObject.getJSONObject("event");
		String eventType = eventObject.getString("type");

		// This event must arrive before any send. Until then the URLs are formatted with "null" as
		// the object name.
		if(eventType.equals("BridgeInitialized"))
		{
			_bridgeLocation = eventObject.getString("bridgeLocation");
		}
		else if(eventType.equals(getJsApiReadyEventType()))
		{
			_apiVersion = Version.fromString(eventObject.getString("version"));
			_apiId = eventObject.getString("id");

			DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);

			initializeServices();
		}
		else if(eventType.equals(getJsApiActionsEventType()))
		{
			JSONArray actionsArray = eventObject.getJSONArray("actions");
			int count = actionsArray.length();

			for(int i = 0; i < count; ++i)
			{
				JsApiAction action = new JsApiAction(actionsArray.getJSONObject(i));

				// Actions whose destination names no registered service are dropped without a log.
				if(_services.containsKey(action.getDestination()))
				{
					_services.get(action.getDestination()).processAction(action);
				}
			}
		}
	}

	private boolean canSendPartialInput()
	{
		if(_canSendPartialInput == null)
		{
			// The version is compared with 1.0 once and the result is cached, so later version
			// changes are not seen.
			_canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
		}

		return _canSendPartialInput;
	}

	private void sendToBridge(JSONArray jsonArray, String method)
	{
		final String messageString = jsonArray.toString();

		if(canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE)
		{
			// The pieces go in order, each as a quoted JavaScript string, the last one flagged
			// true, and the page joins them back into the message.
			int length = messageString.length();

			for(int start = 0; start < length; start += MESSAGE_CHUNK_SIZE)
			{
				int end = Math.min(length, start + MESSAGE_CHUNK_SIZE);
				loadUrlOnUiThread(String.format(Locale.US, "javascript:%s.partialInput(%s,'%s',%b)", _bridgeLocation,
						JSONObject.quote(messageString.substring(start, end)), method, end == length));
			}

			return;
		}

		// When not chunked, the array text is inlined as a JavaScript array literal rather than
		// passed as a string.
		loadUrlOnUiThread(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, method));
	}

	/**
	 * WebView.loadUrl must run on the UI thread, while out and the service signals may run on
	 * other threads.
	 */
	private void loadUrlOnUiThread(final String url)
	{
		_threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				_webView.loadUrl(url);
			}
		});
	}

	/**
	 * Called when the page's screen goes away, so that the services, which outlive it, let go of
	 * this mediator and its web view.
	 */
	public void destroy()
	{
		for(JsApiService service : _services.values())
		{
			service.deactivate(this);
		}
	}

	/**
	 * This is the id from the ready event; it is null before that event arrives.
	 */
	public String getId()
	{
		return _apiId;
	}
}
