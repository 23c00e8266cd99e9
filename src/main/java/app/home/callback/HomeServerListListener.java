/*
 * Converts the string list in the reply into IpServerInfo entries holding only an ip and saves
 * them as the IP server list. Unlike FristListListener it builds a fresh list, so the saved list
 * holds only this reply's entries. It posts no message.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.IpServerInfo;
import app.net.request.misc.StringListResult;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

import java.util.ArrayList;

public class HomeServerListListener extends BaseServerTask {

    public final HomeActivity activity;

    public HomeServerListListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String responseBody) {

        ArrayList<IpServerInfo> infos = new ArrayList<>();
        StringListResult result = ResponseParser.parseStringList(responseBody);

        // A null parse or an empty list saves nothing, so the previously stored list stays.
        if (result != null && result.values != null && result.values.size() > 0) {

            for (int i = 0; i < result.values.size(); i++) {
                IpServerInfo ipServerInfo = new IpServerInfo();
                ipServerInfo.ip = result.values.get(i);
                infos.add(ipServerInfo);
            }

            ServerPrefs.saveIpServers(infos);

        }

    }

}
