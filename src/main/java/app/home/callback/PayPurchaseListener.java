/*
 * Handles the purchase reply for the purchase screen. Code 0 clears the saved product JSON and
 * posts 100. A nonzero code or a request failure posts 101 for up to three attempts in a row,
 * counted in reconnectAttempts.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.base.BaseResp;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;

public class PayPurchaseListener extends BaseServerTask {

    public final PayPurchaseActivity activity;

    public PayPurchaseListener(PayPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        BaseResp resp = ResponseParser.parseBaseResp(responseBody);
        if (resp != null) {
            if (resp.resultCode == 0) {
                // A success leaves reconnectAttempts at its current value, and a null parse posts
                // nothing.
                ServerPrefs.saveProductJson("");
                activity.messageHandler.sendEmptyMessage(100);
            } else {
                // Starting from 0, attempts 1 to 3 post 101. The fourth resets the counter to 0
                // and posts nothing, so the screen receives neither 100 nor 101 for that reply.
                if (activity.reconnectAttempts < 3) {
                    activity.reconnectAttempts = activity.reconnectAttempts + 1;
                    activity.messageHandler.sendEmptyMessage(101);
                } else {
                    activity.reconnectAttempts = 0;
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        if (activity.reconnectAttempts < 3) {
            activity.reconnectAttempts = activity.reconnectAttempts + 1;
            activity.messageHandler.sendEmptyMessage(101);
        } else {
            activity.reconnectAttempts = 0;
        }
    }

}
