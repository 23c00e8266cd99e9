/*
 * Handles a home-screen reply. Code 0 clears the saved product JSON. A nonzero code or a request
 * failure posts message 13, up to three times in a row, counted in the activity's retryCount.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.base.BaseResp;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeRetryListener extends BaseServerTask {
    public final HomeActivity activity;

    public HomeRetryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        BaseResp resp = ResponseParser.parseBaseResp(responseBody);

        if (resp != null) {
            if (resp.resultCode == 0) {
                ServerPrefs.saveProductJson("");
            } else {
                // Starting from 0, the first three failures raise retryCount to 1, 2 and 3 and
                // post 13 each time. The fourth resets it to 0 without posting, and a fifth starts
                // a new round. A success leaves retryCount as it is.
                if (activity.retryCount < 3) {
                    activity.retryCount = activity.retryCount + 1;
                    activity.messageHandler.sendEmptyMessage(13);
                } else {
                    activity.retryCount = 0;
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        if (activity.retryCount < 3) {
            activity.retryCount = activity.retryCount + 1;
            activity.messageHandler.sendEmptyMessage(13);
        } else {
            activity.retryCount = 0;
        }
    }
}
