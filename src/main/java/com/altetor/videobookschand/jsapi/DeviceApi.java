/*
 * Reports device, purchasing and network facts to JavaScript. getInitJson gathers a one-time
 * snapshot under the service path. onActivate subscribes to the network-changed signal, so each
 * later change is pushed through sendUpdate with the new online state and network type.
 */
package com.altetor.videobookschand.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.purchasing.PurchasingServiceFactory;
import com.altetor.videobookschand.signal.Signal;
import com.altetor.videobookschand.utils.DeviceUtils;
import com.altetor.videobookschand.utils.NetworkType;
import com.altetor.videobookschand.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService
{
    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;
    /**
     * Created in onActivate and stored here; null before that.
     */
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory)
    {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName()
    {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject initJson = null;

        try
        {
            initJson = new JSONObject();
            JSONObject update = new JSONObject();

            initJson.put("path", getName());

            update.put("deviceId", _deviceUtils.getDeviceId());
            // For example, a release string of "9" gives "Android 9".
            update.put("os", "Android " + Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());

            // True only when the factory currently returns a purchasing service; a null service
            // reports purchasing as disabled.
            update.put("isPurchasingEnabled", (_purchasingServiceFactory.getPurchasingService() != null));

            update.put("isOnline", _networkUtils.isOnline());
            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());

            // The visitor id key reuses the device id, so both keys carry the same value.
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());

            initJson.put("update", update);

        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // Any failed put makes the whole init JSON null rather than partial.
            initJson = null;
        }

        return initJson;
    }

    @Override
    public JSONObject onActivate()
    {
        // Push network state changes to the javascript side
        _networkChangeHandler = new Signal.Handler<NetworkInfo>()
        {
            @Override
            public void onDispatch(NetworkInfo networkInfo)
            {
                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();
                // A null NetworkInfo counts as offline. When offline, the type is set to UNKNOWN
                // instead of being read from the info, so a disconnected network reports UNKNOWN
                // with isOnline false.
                boolean isOnline = networkInfo != null && networkInfo.isConnected();
                try
                {
                    update.put("networkType", isOnline ?
                            NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString());
                    update.put("isOnline", isOnline);
                    json.put("update", update);
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }

                // Pushed updates carry no "path" key, only the update object with the two network
                // fields.
                sendUpdate(json);
            }
        };
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

        return super.onActivate();
    }
}
