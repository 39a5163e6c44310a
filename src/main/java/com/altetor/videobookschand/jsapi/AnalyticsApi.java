/*
 * Passes analytics calls from JavaScript to the native TrackerService. The script learns about the
 * service through the init JSON, which carries only its path. Later actions arrive in call, which
 * reads a method name plus an event object that holds a nested variables object, and forwards
 * those fields to the tracker. The two purchase methods map to fixed event types, while the custom
 * method picks one of ten custom types by name through getCustomEventType. JSON parse failures and
 * unknown methods are logged under the JS bridge category and are not rethrown.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.analytics.PurchaseType;
import com.altetor.videobookschand.analytics.TrackEventType;
import com.altetor.videobookschand.analytics.TrackerService;
import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService
{
    /**
     * The one tracker used by every call, set by the injected constructor.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService)
    {
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        // Builds {"path":"analyticsService"}; if a put fails the method returns null rather than a
        // partial object.
        JSONObject initJson = null;

        try
        {
            initJson = new JSONObject();
            initJson.put("path", getName());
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
        try
        {
            // getString and getJSONObject throw JSONException when a key is missing. An action
            // without "event", or without "event.variables", is therefore rejected here, before
            // the method name is checked. It ends in the "Method not found" warning even when the
            // method itself is unsupported.
            String method = jsApiAction.data.getString("method");
            // Everything else is expected to be in the event json object
            JSONObject event = jsApiAction.data.getJSONObject("event");
            JSONObject variables = event.getJSONObject("variables");

            if(method.equals("trackPurchaseStart"))
            {
                // Every variable is read with optString, which gives "" for a missing key, so
                // absent fields reach the tracker as empty strings, not nulls. The start event
                // sends "" in the price slot, while the complete event passes purchasePrice.
                _trackerService.trackFolioPurchaseExtra( TrackEventType.FOLIO_PURCHASE_START,
                        PurchaseType.fromString(variables.optString("entitlementCategory")), variables.optString("productId"), "", variables.optString("folioManifestId"),
                        "", null, null,
                        variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"),
                        variables.optString("customVariable1"), variables.optString("customVariable2"), variables.optString("customVariable3"), variables.optString("customVariable4"), variables.optString("customVariable5"),
                        variables.optString("customVariable6"), variables.optString("customVariable7"), variables.optString("customVariable8"), variables.optString("customVariable9"), variables.optString("customVariable10"));
            }
            else if(method.equals("trackPurchaseComplete"))
            {
                _trackerService.trackFolioPurchaseExtra( TrackEventType.FOLIO_PURCHASE_COMPLETE,
                        PurchaseType.fromString(variables.optString("entitlementCategory")), variables.optString("productId"), "", variables.optString("folioManifestId"),
                        variables.optString("purchasePrice"), null, null,
                        variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"),
                        variables.optString("customVariable1"), variables.optString("customVariable2"), variables.optString("customVariable3"), variables.optString("customVariable4"), variables.optString("customVariable5"),
                        variables.optString("customVariable6"), variables.optString("customVariable7"), variables.optString("customVariable8"), variables.optString("customVariable9"), variables.optString("customVariable10"));
            }
            else if(method.equals("trackCustomEvent"))
            {
                // The custom event name is read from the event object itself, not from variables.
                // If it matches none of the ten known names, the call is dropped with no log
                // entry.
                TrackEventType customEventType = getCustomEventType(event.optString("analyticsEvent"));
                if(customEventType != null)
                {
                    _trackerService.trackCustom(
                            customEventType,                                            // Analytics event type
                            variables.optString("productId"),                           // Product Id
                            variables.optString("folioManifestId"),                     // Folio Manifest Id
                            variables.optString("purchasePrice"),                       // Price
                            variables.optString("screenId"),                            // ScreenId
                            variables.optString("stackId"),                             // StackId
                            variables.optString("stackTitle"),                          // Stack title
                            variables.optString("customVariable1"),                     // Custom variable 1
                            variables.optString("customVariable2"),                     // Custom variable 2
                            variables.optString("customVariable3"),                     // Custom variable 3
                            variables.optString("customVariable4"),                     // Custom variable 4
                            variables.optString("customVariable5"),                     // Custom variable 5
                            variables.optString("customVariable6"),                     // Custom variable 6
                            variables.optString("customVariable7"),                     // Custom variable 7
                            variables.optString("customVariable8"),                     // Custom variable 8
                            variables.optString("customVariable9"),                     // Custom variable 9
                            variables.optString("customVariable10"));                   // Custom variable 10
                }
            }
            else
            {
                // Reached only after event and variables parsed but the method name matched none
                // of the three supported names.
                DpsLog.w(DpsLogCategory.JS_BRIDGE,"Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            // Catches a missing method, event or variables key; the problem is logged as a warning
            // and nothing is rethrown.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Maps a name to its custom event type by exact, case-sensitive match. "customEvent3" gives
     * CUSTOM_EVENT3, while "CustomEvent3", "customEvent11" or "" give null, which call treats as
     * nothing to track.
     */
    private TrackEventType getCustomEventType(String eventName)
    {
        TrackEventType type = null;

        if(eventName != null)
        {
            if (eventName.equals("customEvent1"))
                type = TrackEventType.CUSTOM_EVENT1;
            else if (eventName.equals("customEvent2"))
                type = TrackEventType.CUSTOM_EVENT2;
            else if (eventName.equals("customEvent3"))
                type = TrackEventType.CUSTOM_EVENT3;
            else if (eventName.equals("customEvent4"))
                type = TrackEventType.CUSTOM_EVENT4;
            else if (eventName.equals("customEvent5"))
                type = TrackEventType.CUSTOM_EVENT5;
            else if (eventName.equals("customEvent6"))
                type = TrackEventType.CUSTOM_EVENT6;
            else if (eventName.equals("customEvent7"))
                type = TrackEventType.CUSTOM_EVENT7;
            else if (eventName.equals("customEvent8"))
                type = TrackEventType.CUSTOM_EVENT8;
            else if (eventName.equals("customEvent9"))
                type = TrackEventType.CUSTOM_EVENT9;
            else if (eventName.equals("customEvent10"))
                type = TrackEventType.CUSTOM_EVENT10;
        }

        return type;
    }
}
