/*
 * Copies selected key/value parameters from the config-params reply into string preferences, each
 * known key under its own preference name. A success posts nothing to the activity; only a request
 * failure posts 101.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.AppContext;
import app.net.vpn.QueryConfigParamsResp;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

public class FristSettingsListener extends BaseServerTask {

    public final FristActivity activity;

    public FristSettingsListener(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(101);
    }

    @Override
    public void onSuccess(String responseBody) {

        QueryConfigParamsResp result = ResponseParser.parseQueryConfigParamsResp(responseBody);

        // A null parse, a nonzero code, or a null or empty paramInfos list leaves every preference
        // as it was.
        if (result != null && result.resultCode == 0 && result.paramInfos != null && result.paramInfos.size() > 0) {
            for (int i = 0; i < result.paramInfos.size(); i++) {
                // Entries with a null or empty key or value are skipped, so an empty value never
                // overwrites a stored preference.
                if (result.paramInfos.get(i).key != null && !result.paramInfos.get(i).key.isEmpty() && result.paramInfos.get(i).value != null && !result.paramInfos.get(i).value.isEmpty()) {
                    // Entries are written in list order, so if a key repeats, the later value
                    // wins. Keys other than the three listed fall to default and are ignored.
                    switch (result.paramInfos.get(i).key) {
                        case "share_balance":
                            ServerPrefs.putStringPref(AppContext.context, "ROCKET_SHARE_BALANCE", result.paramInfos.get(i).value);
                            break;
                        case "share_content":
                            ServerPrefs.putStringPref(AppContext.context, "ROCKET_SHARD_CONTENT", result.paramInfos.get(i).value);
                            break;
                        case "ad_balance":
                            ServerPrefs.putStringPref(AppContext.context, "ROCKET_AD_BALANCE", result.paramInfos.get(i).value);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

}
