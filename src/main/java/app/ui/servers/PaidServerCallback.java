/*
 * Handles the server-list reply for the paid tab. A successful parsed list is stored as the free
 * or the VIP list according to type. A pooled task then rereads the VIP list, ranks it by ping
 * latency, stores it again and sends message 107 to PaidServerFragment's handler. Errors send 108,
 * which that handler's switch ignores.
 */
package app.ui.servers;

import app.http.BaseServerTask;
import c.d.a.a.a.c.crypto.ResponseParser;
import app.net.ping.PingUtil;
import app.net.vpn.QueryAllVpnServerResp;
import app.net.vpn.ServerInfo;

import service.connection.ipc.ServerPrefs;

import java.util.ArrayList;
import java.util.Collections;

//收费服务器的请求回调
public class PaidServerCallback extends BaseServerTask {
    public final PaidServerFragment fragment;
    public final int type;

    public PaidServerCallback(PaidServerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(String body) {
        QueryAllVpnServerResp resp = ResponseParser.parseServerList(body);

        // A null parse or a nonzero resultCode returns quietly, with neither 107 nor 108 sent.
        if (resp == null || resp.resultCode != 0) {
            return;
        }

        // 服务器集合，
        ArrayList<ServerInfo> servers = resp.servers;
        if (servers == null) return;
        // Any type other than 0 or 1 skips storing, but the ranking task below still runs.
        if (type == 0) {
            //免费数据
            ServerPrefs.saveFreeServers(servers);
        } else if (type == 1) {
            //Vip数据
            ServerPrefs.saveVipServers(servers);
        }
        fragment.executor.execute(() -> {
            // This always rereads the VIP list, whatever the type, then assigns each entry the
            // latency level of its ip and sorts ascending.
            ArrayList<ServerInfo> vips = ServerPrefs.getVipServers();
            if (vips != null) {
                for (int m = 0; m < vips.size(); m++) {
                    vips.get(m).priority = PingUtil.latencyLevel(vips.get(m).ip);
                }
                // The sort is ascending on priority and stable, so equal levels keep their stored
                // order; levels 3,1,2 become 1,2,3.
                Collections.sort(vips, new PaidServerPingComparator(this));
                ServerPrefs.saveVipServers(vips);
                fragment.handler.sendEmptyMessage(107);
            }
        });
    }

    @Override
    public void onError(String msg) {
        fragment.handler.sendEmptyMessage(108);
    }

}
