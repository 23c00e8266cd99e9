package app.home.callback;

import app.net.http.HttpResponseHandler;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

/**
 * Both callbacks ignore the response, and the activity reference is stored but never read here.
 */
public class FristActivityListener extends HttpResponseHandler {

    public final FristActivity activity;

    @Override
    public void onSuccess(String responseBody) {
    }

    @Override
    public void onError(String error) {
    }

    public FristActivityListener(FristActivity a) {
        this.activity = a;
    }

}
