/*
 * Reads the token reply as JSON. When resultCode parses to 0, it stores the token in preferences
 * and then calls HomeActivity.runLogin. Failures and other codes do nothing.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.AppContext;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTokenListener extends BaseServerTask {

    public final HomeActivity activity;

    public HomeTokenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String responseBody) {


        try {

            JSONObject json = new JSONObject(responseBody);

            // resultCode must be present and its string form must be a decimal number. A missing
            // key or invalid JSON throws JSONException, which is printed and ends the method.
            long resultCode = Long.parseLong(json.getString("resultCode"));

            if (resultCode == 0) {
                String token = json.getString("token");
                if (token != null) {
                    // The token is stored before runLogin is called.
                    ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_TOKEN", token);
                    HomeActivity.runLogin(activity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
