/*
 * Base class for a named service that several mediators share. activate registers a mediator and
 * returns init JSON, running onActivate only the first time. sendUpdate pushes updates under the
 * service name to every registered mediator, but only once the service is active. processAction
 * sends add and call actions to hooks that subclasses can override.
 */
package com.altetor.videobookschand.jsapi;

import com.google.common.base.Strings;
import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsApiService
{
	protected boolean	_active = false;

	/**
	 * A copy-on-write set keeps the loop in sendUpdate valid while activate or deactivate change
	 * the set.
	 */
	protected Set<JsApiMediator>	_mediators = new CopyOnWriteArraySet<JsApiMediator>();

	public JSONObject onActivate()
	{
		return getInitJson();
	}

	public JSONObject activate(JsApiMediator mediator)
	{
		_mediators.add(mediator);
		JSONObject json;

		// _active is never reset, so onActivate runs once per service object. Later mediators,
		// even after a deactivate, get only getInitJson.
		if(!_active)
		{
			_active = true;
			json = onActivate();
		}
		else
		{
			json = getInitJson();
		}

		return json;
	}

	/**
	 * The mediator gets no more updates; the service stays active for the others.
	 */
	public void deactivate(JsApiMediator mediator)
	{
		_mediators.remove(mediator);
	}

	public abstract String getName();

	protected abstract JSONObject getInitJson();

	/**
	 * {"path":"<name>"}, the init JSON of a service that has no state to give.
	 */
	protected JSONObject getPathJson()
	{
		try
		{
			return new JSONObject().put("path", getName());
		}
		catch(JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			return null;
		}
	}

	public void processAction(JsApiAction action)
	{
		if(action.action.equals("add"))
		{
			add(action);
		}
		else if(action.action.equals("call"))
		{
			call(action);
		}
		else
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
		}
	}

	protected void add(JsApiAction action)
	{
		// Default implementation to add on things.
	}

	protected void call(JsApiAction action)
	{
		// Default implementation to call methods.
	}

	protected void sendUpdate(JSONObject update)
	{
		sendUpdate(update, null);
	}

	protected void sendUpdate(JSONObject update, String path)
	{
		if(_active)
		{
			String servicePath = getName();

			// Example: the name libraryService with the path folioMap gives
			// libraryService.folioMap. A null or empty path keeps just the name.
			if(!Strings.isNullOrEmpty(path))
			{
				servicePath += "." + path;
			}

			for(JsApiMediator mediator : _mediators)
			{
				mediator.sendJsonUpdate(update, servicePath);
			}
		}
	}
}
