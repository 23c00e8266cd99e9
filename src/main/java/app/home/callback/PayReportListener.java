/*
 * Reports the outcome of a payment report to the purchase activity and as a logged event. Code 0
 * clears the product JSON, logs REPORT_SUCCESS and posts 100. Any other code or a request failure
 * posts 101 and logs an event naming the code or error text, with no retry count.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.base.BaseResp;
import c.d.a.a.a.c.ads.AdDisplayManager;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;

public class PayReportListener extends BaseServerTask {

    public final PayPurchaseActivity activity;

    public PayReportListener(PayPurchaseActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSuccess(String responseBody) {

        BaseResp resp = ResponseParser.parseBaseResp(responseBody);

        // A null parse posts and logs nothing.
        if (resp != null) {
            if (resp.resultCode == 0) {
                ServerPrefs.saveProductJson("");
                AdDisplayManager.logEvent(activity.getApplicationContext(), "REPORT_SUCCESS");
                activity.messageHandler.sendEmptyMessage(100);
            } else {
                activity.messageHandler.sendEmptyMessage(101);
                // The event name carries the code: for example, code 7 logs
                // REPORT_FAIL_RESYLTCODE_7. Here the message is posted before logging, while on
                // success it is posted after.
                AdDisplayManager.logEvent(activity.getApplicationContext(), "REPORT_FAIL_RESYLTCODE_" + resp.resultCode);
            }
        }

    }

    @Override
    public void onError(String error) {
        // The error text is appended as is to the event name, so each distinct error string
        // becomes its own event.
        AdDisplayManager.logEvent(activity.getApplicationContext(), "REPORT_FAIL_" + error);
        activity.messageHandler.sendEmptyMessage(101);
    }


}
