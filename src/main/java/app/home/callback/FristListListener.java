/*
 * Turns the strings in the reply into IpServerInfo entries with only ip set, appends them to the
 * activity's serverList and saves that list. It then posts 107 whether or not anything was added.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.IpServerInfo;
import app.net.request.misc.StringListResult;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

public class FristListListener extends BaseServerTask {

    public final FristActivity activity;

    public FristListListener(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(107);
    }

    @Override
    public void onSuccess(String responseBody) {

        StringListResult result = ResponseParser.parseStringList(responseBody);

        if (result != null && result.values != null && result.values.size() > 0) {

            for (int i = 0; i < result.values.size(); i++) {
                IpServerInfo ipServerInfo = new IpServerInfo();
                ipServerInfo.ip = result.values.get(i);
                // Entries are appended, not replaced, so anything already in serverList stays and
                // is saved along with the new entries.
                activity.serverList.add(ipServerInfo);
            }

            ServerPrefs.saveIpServers(activity.serverList);

        }

        // 107 is also what onError posts, so the handler receives the same message after a
        // success, an empty reply or a failure.
        activity.handler.sendEmptyMessage(107);

    }

}
