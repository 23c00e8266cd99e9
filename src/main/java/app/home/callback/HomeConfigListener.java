/*
 * On a parsed config reply with code 0, replaces the global AppContext.settings and posts message
 * 4 to the home activity. A null parse, a nonzero code or a request failure changes nothing and
 * posts nothing.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.AppContext;
import app.net.request.user.QueryUserInfoResp;
import c.d.a.a.a.c.crypto.ResponseParser;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeConfigListener extends BaseServerTask {

    public final HomeActivity activity;

    public HomeConfigListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String responseBody) {

        QueryUserInfoResp result = ResponseParser.parseConfig(responseBody);

        if (result != null && result.resultCode == 0) {
            // Settings are assigned before message 4 is posted, so the handler for 4 can read the
            // new value.
            AppContext.settings = result;
            activity.messageHandler.sendEmptyMessage(4);
        }

    }

}
