/*
 * Parses a server reply for EvenMoreActivity into a BaseResp and, only when the result code is 0,
 * sets the shared AppContext.ready flag to true. Unparseable replies, other codes and errors leave
 * the flag unchanged.
 */
package app.home.callback;

import app.http.BaseServerTask;
import c.d.a.a.a.c.crypto.ResponseParser;
import app.net.AppContext;
import app.net.base.BaseResp;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;

public class ProStatusCallback extends BaseServerTask {
    public final EvenMoreActivity activity;

    public ProStatusCallback(EvenMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        BaseResp resp = ResponseParser.parseBaseResp(responseBody);
        if (resp == null) {
            return;
        }

        if (resp.resultCode == 0) {

            AppContext.ready = true;
        }
    }

    @Override
    public void onError(String code) {
    }
}
