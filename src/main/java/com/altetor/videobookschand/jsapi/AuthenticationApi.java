/*
 * Shows the user's sign-in state to JavaScript and lets scripts ask for the sign-in screen. The
 * init JSON and every later update are built by getUpdateJson, which reads the token and user name
 * only when the provider is also an EntitlementService. onActivate subscribes to the provider's
 * authentication signal, and for an EntitlementService also to its token signal, so changes are
 * pushed through sendUpdate. call handles the single "displaySignIn" method.
 */
package com.altetor.videobookschand.jsapi;

import android.app.Activity;

import com.altetor.videobookschand.LibraryActivity;
import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.auth.AuthenticationProvider;
import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.entitlement.EntitlementService;
import com.altetor.videobookschand.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService
{
    private AuthenticationProvider _authenticationProvider;
    /**
     * The handlers are stored here once onActivate creates them. Both are null before that, and
     * the token handler stays null when the provider is not an EntitlementService.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;

    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider)
    {
        this._authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName()
    {
        return "authenticationService";
    }

    @Override
    public JSONObject onActivate()
    {
        // Add a handler to the is authenticated changed signal
        this._authenticationChangedHandler = new Signal.Handler<Boolean>()
        {
            @Override
            public void onDispatch(Boolean isAuthenticated)
            {
                try
                {
                    // A null path leaves out the "path" key, because org.json's put removes a key
                    // whose value is null. The update carries the new state plus the current user
                    // name and token.
                    sendUpdate(getUpdateJson(null, isAuthenticated));
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        this._authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

        // Also add a handler to listen to token changes if the provider is an entitlement service
        if(_authenticationProvider instanceof EntitlementService)
        {
            _tokenChangedHandler = new Signal.Handler<String>()
            {
                @Override
                public void onDispatch(String token)
                {
                    try
                    {
                        // This is a token-only update: no authentication flag is passed, so the
                        // update holds just "token". The signal's token argument is ignored and
                        // the value is read again from the service.
                        sendUpdate(getTokenUpdateJson(null));
                    }
                    catch (JSONException e)
                    {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };
            ((EntitlementService)this._authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject initJson = null;
        try
        {
            // Unlike the pushed updates, the init JSON carries the service name as its path,
            // together with the current authentication state.
            initJson = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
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
            String method = jsApiAction.data.getString("method");

            if(method.equals("displaySignIn"))
            {
                // Try to display authentication if we are not authenticated
                if(!_authenticationProvider.isAuthenticated())
                {
                    final Activity currentActivity = MainApplication.getCurrentActivity();
                    if(currentActivity instanceof LibraryActivity)
                    {
                        // runOnUiThread moves showAuthentication onto the activity's UI thread,
                        // and runs it at once if the caller is already on that thread.
                        currentActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ((LibraryActivity)currentActivity).showAuthentication();
                            }
                        });
                    }
                }
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    private JSONObject getTokenUpdateJson(String path) throws JSONException
    {
        return getUpdateJson(path, null);
    }

    /**
     * Example: an authenticated EntitlementService with a null user name and token T gives update
     * {"isUserAuthenticated":true,"userName":"","token":"T"}. A provider of another kind gives
     * empty strings for both. A null isAuthenticated keeps only the token.
     */
    private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException
    {
        JSONObject json = new JSONObject();
        JSONObject update = new JSONObject();


        String token = null;
        String userName = null;
        if(_authenticationProvider instanceof EntitlementService)
        {
            EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
            token = entitlementService.getToken();
            userName = entitlementService.getUserName();
        }

        json.put("path", path);
        if(isAuthenticated != null)
        {
            update.put("isUserAuthenticated", isAuthenticated);
            update.put("userName", userName == null ? "" : userName);
        }
        update.put("token", token == null ? "" : token);
        json.put("update", update);

        return json;
    }
}
