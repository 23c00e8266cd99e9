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

            // A missing resultCode or token key throws JSONException, which is printed, and the
            // callback ends without saving.
            JSONObject obj = new JSONObject(responseBody);

            Long resultCode = Long.valueOf(Long.parseLong(obj.getString("resultCode")));

            if (resultCode == 0) {
                String t = obj.getString("token");
                if (t != null) {
                    // The token is stored before runLogin is called.
                    ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_TOKEN", t);
                    HomeActivity.runLogin(activity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
