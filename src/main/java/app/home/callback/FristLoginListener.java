/*
 * Processes the token reply. On code 0 it saves the token to preferences, checks the server list
 * and queues the config request. Request failures are counted on the activity, and below the limit
 * they post 101.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.AppContext;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

import org.json.JSONObject;

public class FristLoginListener extends BaseServerTask {

    public final FristActivity activity;

    public FristLoginListener(FristActivity activity) {
        this.activity = activity;
    }

    // After three failures a new token request is started instead of retrying.
    @Override
    public void onError(String error) {
        // tokenFailures is not reset anywhere in this class. Failures 1 and 2 post 101, and the
        // third and every later one call requestTokenAction instead.
        activity.tokenFailures = activity.tokenFailures + 1;
        if (activity.tokenFailures >= 3) {
            FristActivity.requestTokenAction(activity);
        } else {
            activity.handler.sendEmptyMessage(101);
        }
    }

    @Override
    public void onSuccess(String responseBody) {

        try {

            JSONObject json = new JSONObject(responseBody);

            // resultCode is read as a string and then parsed. A missing key or a non-numeric value
            // throws, and the catch below only prints it, so nothing is posted and tokenFailures
            // is unchanged. A nonzero code likewise does nothing.
            long resultCode = Long.parseLong(json.getString("resultCode"));

            if (resultCode == 0) {
                String token = json.getString("token");
                if (token != null) {
                    // The token is stored before checkServerList runs and before the config request is
                    // queued on the executor.
                    ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_TOKEN", token);
                    FristActivity.checkServerList(activity);
                    activity.executor.execute(() -> {
                        activity.requestConfig();
                    });
                }
            }

        } catch (Exception e) {

                e.printStackTrace();

        }

    }

}
