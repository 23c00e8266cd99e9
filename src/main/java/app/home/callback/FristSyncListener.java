/*
 * Saves a parsed server list as free or VIP servers, depending on the mode given at construction.
 * It then starts a new thread running the matching sort task. Request failures post 101 to the
 * activity's handler, while a successful save posts nothing.
 */
package app.home.callback;

import app.http.BaseServerTask;
import app.net.vpn.QueryAllVpnServerResp;
import c.d.a.a.a.c.crypto.ResponseParser;
import c.d.a.a.a.c.support.VipServerSortTask;
import c.d.a.a.a.c.support.FreeServerSortTask;
import service.connection.ipc.ServerPrefs;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

public class FristSyncListener extends BaseServerTask {

    public final FristActivity activity;
    public final int mode;

    public FristSyncListener(FristActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(101);
    }

    // Mode 0 stores the free server list, mode 1 the VIP list.
    @Override
    public void onSuccess(String responseBody) {

        QueryAllVpnServerResp result = ResponseParser.parseServerList(responseBody);

        // A null parse, a nonzero code, a null servers list or a mode other than 0 and 1 skips the
        // save and starts no thread.
        if (result != null && result.resultCode == 0) {
            switch (mode) {
                case 0:
                    if (result.servers == null)
                        return;
                    ServerPrefs.saveFreeServers(result.servers);
                    // The sort thread is started only after saveFreeServers has returned with the
                    // new list.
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
