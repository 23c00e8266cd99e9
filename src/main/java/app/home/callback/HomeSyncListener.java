/*
 * Saves the parsed server list as free or VIP servers, by the mode set at construction, and starts
 * a thread running the matching sort task. It mirrors FristSyncListener except that request
 * failures post nothing.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.vpn.QueryAllVpnServerResp;
import c.d.a.a.a.c.crypto.ResponseParser;
import c.d.a.a.a.c.support.VipServerSortTask;
import c.d.a.a.a.c.support.FreeServerSortTask;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

public class HomeSyncListener extends BaseServerTask {

    public final HomeActivity activity;
    public final int mode;

    public HomeSyncListener(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onError(String error) {
    }

    // Mode 0 stores the free server list, mode 1 the VIP list.
    @Override
    public void onSuccess(String responseBody) {

        QueryAllVpnServerResp result = ResponseParser.parseServerList(responseBody);

        // Nothing is saved for a null parse, a nonzero code, a null servers list or a mode outside
        // 0 and 1.
        if (result != null && result.resultCode == 0) {
            switch (mode) {
                case 0:
                    if (result.servers == null)
                        return;
                    ServerPrefs.saveFreeServers(result.servers);
                    // Each success starts a new Thread, so two replies close together can run two
                    // sort tasks at the same time.
                    Thread t = new Thread(new FreeServerSortTask());
                    t.start();
                    break;
                case 1:
                    if (result.servers == null)
                        return;
                    ServerPrefs.saveVipServers(result.servers);
                    Thread v = new Thread(new VipServerSortTask());
                    v.start();
                    break;
            }
        }

    }

}
