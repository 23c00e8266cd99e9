package app.home.callback;

import app.http.BaseServerTask;
import app.net.AppContext;
import app.net.request.user.QueryUserInfoResp;
import c.d.a.a.a.c.crypto.ResponseParser;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeUserInfoListener extends BaseServerTask {

    public final HomeActivity activity;

    public HomeUserInfoListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String responseBody) {

        try {

            QueryUserInfoResp result = ResponseParser.parseConfig(responseBody);

            // Settings are replaced before message 4 is sent; a null parse or non-zero code
            // leaves them unchanged and sends nothing.
            if (result != null && result.resultCode == 0) {
                if (result.resultCode == 0) {
                    AppContext.settings = result;
                    activity.messageHandler.sendEmptyMessage(4);
                }
            }

        } catch (Exception e) {
            // Any exception is only printed.
            e.printStackTrace();
        }


    }

}
