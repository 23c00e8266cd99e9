/*
 * Handles a server reply for EvenMoreActivity by parsing the body into a BaseResp. Only a result
 * code of 0 posts message 100 to the activity's handler. A reply that cannot be parsed, any other
 * code and every error are ignored.
 */
package app.home.callback;

import app.http.BaseServerTask;
import c.d.a.a.a.c.crypto.ResponseParser;
import app.net.base.BaseResp;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;

public class BalanceCallback extends BaseServerTask {
    public final EvenMoreActivity activity;

    public BalanceCallback(EvenMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        BaseResp resp = ResponseParser.parseBaseResp(responseBody);
        if (resp == null) {
            return;
        }

        if (resp.resultCode == 0) {
            activity.handler.sendEmptyMessage(100);
        }
    }

    @Override
    public void onError(String code) {

    }
}
