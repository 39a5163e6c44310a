/*
 * Gives JavaScript the app's identity and versions, and answers whether a URL can be opened on the
 * device. getInitJson sends the application id, marketing version and viewer version once, under
 * the service path. call handles only "canOpenURL" and replies through sendUpdate with the
 * callback id, so the script can match the answer to its request.
 */
package com.altetor.videobookschand.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;
import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.utils.DeviceUtils;
import com.altetor.videobookschand.utils.ExternalIntentHandler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService
{
    private DeviceUtils _deviceUtils;
    private ExternalIntentHandler _externalIntentHandler;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler)
    {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName()
    {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        // Returns null instead of a partial object when any put fails.
        JSONObject initJson = null;

        try
        {
            initJson = new JSONObject();
            JSONObject update = new JSONObject();

            initJson.put("path", getName());

            update.put("applicationID", _deviceUtils.getApplicationId());
            update.put("applicationVersion", _deviceUtils.getMarketingVersion());
            update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            initJson.put("update", update);

        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }

        return initJson;
    }


    @Override
    protected void call(JsApiAction jsApiAction)
    {
        try {
            String method = jsApiAction.data.getString("method");
            if (method.equals("canOpenURL"))
            {
                // Both keys must exist, or getString throws and the warning below is logged. If
                // either value is empty, no reply is sent at all, so the script's callback never
                // gets an answer.
                String url = jsApiAction.data.getString("url");
                String callbackID = jsApiAction.data.getString("callbackId");

                if(!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackID))
                {
                    // The reply has no "path" key, only update.callbackId and
                    // update.urlCanBeOpened, for example
                    // {"update":{"callbackId":"7","urlCanBeOpened":false}}.
                    JSONObject json = new JSONObject();
                    JSONObject update = new JSONObject();
                    update.put("callbackId", callbackID);
                    update.put("urlCanBeOpened", canUrlBeOpened(url));
                    json.put("update", update);
                    sendUpdate(json);
                }
            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE,"Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Any exception from parsing or from the intent handler becomes false, so a malformed URL
     * reads as "cannot be opened" instead of failing the call.
     */
    private boolean canUrlBeOpened(String urlString)
    {
        boolean result = false;

        try
        {
            Uri uri = Uri.parse(urlString);
            result = _externalIntentHandler.canHandleUri(uri);
        }
        catch (Exception e)
        {
            result = false;
        }

        return result;
    }
}
