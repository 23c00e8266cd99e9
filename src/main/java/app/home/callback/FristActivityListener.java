package app.home.callback;

import app.http.BaseServerTask;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

/**
 * Listener of /report/net: both callbacks ignore the reply, and the activity is stored but never read.
 */
public class FristActivityListener extends BaseServerTask {

    public final FristActivity activity;

    @Override
    public void onSuccess(String responseBody) {
    }

    @Override
    public void onError(String error) {
    }

    public FristActivityListener(FristActivity activity) {
        this.activity = activity;
    }

}
