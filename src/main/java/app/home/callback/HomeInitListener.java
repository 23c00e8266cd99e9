package app.home.callback;

import app.http.BaseServerTask;
import app.net.base.BaseResp;
import c.d.a.a.a.c.crypto.ResponseParser;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeInitListener extends BaseServerTask {

    public final HomeActivity activity;

    public HomeInitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String responseBody) {

        BaseResp resp = ResponseParser.parseBaseResp(responseBody);

        // refreshUserInfo runs only for a parsed response with code 0; errors and other codes are
        // dropped silently.
        if (resp != null && resp.resultCode == 0) {
            HomeActivity.refreshUserInfo(activity);
        }

    }

}
