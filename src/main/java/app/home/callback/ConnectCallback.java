/*
 * Turns the server's reply to a connect request into either a VPN start or a return to the connect
 * state on HomeActivity. onSuccess parses the JSON by hand into an OpenVpnServiceResp. On result
 * code 0 it logs an event, stores the server id and session id in ServerPrefs, copies server,
 * password, port and user name into the activity's vpnConfig, and then asks for VPN permission.
 * Any other code, and onError, send the activity back to ConnectMode.connect, and codes 6 and 7
 * also post messages 2 and 3.
 */
package app.home.callback;

import android.content.Intent;
import android.net.VpnService;

import service.connection.ipc.ServerPrefs;
import app.net.AppContext;
import app.http.BaseServerTask;
import app.net.request.vpn.OpenVpnServiceResp;
import c.d.a.a.a.c.ads.AdDisplayManager;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectCallback extends BaseServerTask {
    public final HomeActivity activity;

    public ConnectCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        OpenVpnServiceResp result = null;

        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            result = new OpenVpnServiceResp();
            result.resultCode = Long.parseLong(jsonObject.getString("resultCode"));
            result.resultMsg = jsonObject.getString("resultMsg");
            // The connection fields are read only on success, so a failure reply needs just
            // resultCode and resultMsg.
            if (result.resultCode == 0) {
                result.password = jsonObject.getString("password");
                result.port = Integer.parseInt(jsonObject.getString("port"));
                result.server = jsonObject.getString("server");
                result.serverId = Long.parseLong(jsonObject.getString("serverId"));
                result.sessionId = jsonObject.getString("sessionId");
                result.userName = jsonObject.getString("userName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        if (result != null) {
            if (result.resultCode == 0) {
                AdDisplayManager.logEvent(activity.getApplicationContext(), new StringBuilder("E_CONNECT_SUCCESS_Name_ServerId_").append(result.serverId).toString());
                ServerPrefs.saveOpenServerId(result.serverId);
                ServerPrefs.saveCloseSuccess(false);
                if (result.sessionId != null) {
                    ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_SERVER_SESSIONID", result.sessionId);
                }
                // vpnConfig is filled before the permission step, so the settings are in place
                // whether onActivityResult runs right away or after the system dialog returns.
                activity.vpnConfig.server = result.server;
                activity.vpnConfig.password = result.password;
                activity.vpnConfig.port = result.port;
                activity.vpnConfig.userName = result.userName;
                // VpnService.prepare returns an Intent for the system consent dialog when the app
                // is not yet the prepared VPN, or null when it already is. Request code 100 ties
                // the outcome back to onActivityResult.
                Intent serviceIntent = VpnService.prepare(activity.getApplicationContext());
                if (serviceIntent != null) {
                    activity.startActivityForResult(serviceIntent, 100);
                } else {
                    // VPN permission already granted: continue as if the request succeeded
                    activity.onActivityResult(100, -1, null);
                }
            } else if (result.resultCode == 6) {
                // Result codes 6 and 7 both reset the activity to the connect state and differ
                // only in the message posted afterwards.
                HomeActivity.sendState(activity, HomeActivity.ConnectMode.connect);
                activity.messageHandler.sendEmptyMessage(2);
            } else if (result.resultCode == 7) {
                HomeActivity.sendState(activity, HomeActivity.ConnectMode.connect);
                activity.messageHandler.sendEmptyMessage(3);
            } else {
                // Any other nonzero code just resets the state and posts no message.
                HomeActivity.sendState(activity, HomeActivity.ConnectMode.connect);
            }
        }
    }

    /**
     * Unlike onSuccess, the event logged here uses the id saved by an earlier successful connect,
     * not one from this reply.
     */
    @Override
    public void onError(String code) {
        // The event name joins the stored server id and the error code; for example, 12 and "500"
        // give E_CONNECT_FAIL_Name_CODE_ServerId_12_errorCode_500.
        AdDisplayManager.logEvent(activity.getApplicationContext(), new StringBuilder("E_CONNECT_FAIL_Name_CODE_ServerId_").append(ServerPrefs.getOpenServerId()).append("_errorCode_").append(code).toString());
        HomeActivity.sendState(activity, HomeActivity.ConnectMode.connect);
    }
}
