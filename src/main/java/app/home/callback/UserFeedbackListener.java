/*
 * Posts message 100 to the feedback activity's handler only for a parsed reply with code 0. A
 * nonzero code, an unparseable body or a request failure posts nothing, so the screen gets no
 * signal in those cases.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.base.BaseResp;
import c.d.a.a.a.c.crypto.ResponseParser;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.UserFeedbackActivity;

public class UserFeedbackListener extends BaseServerTask {

    public final UserFeedbackActivity activity;

    public UserFeedbackListener(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String responseBody) {

        BaseResp resp = ResponseParser.parseBaseResp(responseBody);

        if (resp != null && resp.resultCode == 0) {
            activity.handler.sendEmptyMessage(100);
        }

    }

}
