/*
 * Handles the config reply for the first screen. A parsed reply with code 0 triggers a server
 * action and a second server request, publishes the result as the global settings, and posts 102
 * or 103 depending on vip status. A null parse, a nonzero code or a request failure posts 101.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.AppContext;
import app.net.request.user.QueryUserInfoResp;
import c.d.a.a.a.c.crypto.ResponseParser;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

public class FristConfigListener extends BaseServerTask {

    public final FristActivity activity;

    public FristConfigListener(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // Request failures post the same 101 as a rejected reply, so the handler cannot tell the
        // two apart.
        activity.handler.sendEmptyMessage(101);
    }

    @Override
    public void onSuccess(String responseBody) {

        try {

            // Parsing sits inside the try, so an exception from here on is only printed and no
            // message is sent at all.
            QueryUserInfoResp result = ResponseParser.parseConfig(responseBody);

            int msg = 101;
            // A null result (unparseable body) or a nonzero code reports 101.
            if (result != null && result.resultCode == 0) {
                // requestServerAction runs on this thread. requestServer(1) is handed to the
                // activity's executor, so it can still be pending when the settings are assigned
                // below.
                FristActivity.requestServerAction(activity, 0);
                activity.executor.execute(() -> {
                    activity.requestServer(1);
                });
                AppContext.settings = result;
                // A null vip stores the settings but sends no message; vip 0 sends 103,
                // any other value 102.
                if (result.vip == null)
                    return;
                else if (result.vip == 0) {
                    msg = 103;
                    activity.handler.sendEmptyMessage(msg);
                } else {
                    msg = 102;
                    activity.handler.sendEmptyMessage(msg);
                }
            } else {
                activity.handler.sendEmptyMessage(msg);
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

}
