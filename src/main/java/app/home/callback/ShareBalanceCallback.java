/*
 * Copies server-supplied settings into ServerPrefs for EvenMoreActivity. A QueryConfigParamsResp
 * is parsed from the reply and, when its result code is 0, each key/value entry with a recognized
 * key is saved under its matching preference name. Three keys are recognized and every other entry
 * is skipped.
 */
package app.home.callback;

import app.http.BaseServerTask;
import service.connection.ipc.ServerPrefs;
import c.d.a.a.a.c.crypto.ResponseParser;
import app.net.AppContext;
import app.net.vpn.QueryConfigParamsResp;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;

public class ShareBalanceCallback extends BaseServerTask {
    public final EvenMoreActivity activity;

    public ShareBalanceCallback(EvenMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        QueryConfigParamsResp resp = ResponseParser.parseQueryConfigParamsResp(responseBody);
        if (resp == null) {
            return;
        }

        if (resp.resultCode == 0) {
            if (resp.paramInfos != null && resp.paramInfos.size() > 0) {

                for (int i = 0; i < resp.paramInfos.size(); i++) {

                    // Entries with a null or empty key or value are skipped, so an empty value
                    // never overwrites a stored one.
                    if (resp.paramInfos.get(i).key != null && !resp.paramInfos.get(i).key.isEmpty() && resp.paramInfos.get(i).value != null && !resp.paramInfos.get(i).value.isEmpty()) {

                        // Unknown keys fall through the switch with no effect. If a key repeats,
                        // the later entry's value wins, since entries are written in list order.
                        switch (resp.paramInfos.get(i).key) {
                            case "ad_balance":
                                ServerPrefs.putStringPref(AppContext.context, "ROCKET_AD_BALANCE", resp.paramInfos.get(i).value);
                                break;
                            case "share_balance":

                                ServerPrefs.putStringPref(AppContext.context, "ROCKET_SHARE_BALANCE", resp.paramInfos.get(i).value);

                                break;
                            case "share_content":
                                ServerPrefs.putStringPref(AppContext.context, "ROCKET_SHARD_CONTENT", resp.paramInfos.get(i).value);
                                break;
                        }

                    }
                }
            }

        }
    }

    @Override
    public void onError(String code) {

    }
}
