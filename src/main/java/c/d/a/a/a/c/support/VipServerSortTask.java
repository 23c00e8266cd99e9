/*
 * A Runnable that pings each saved VIP server in turn and writes the list back in the new order.
 */
package c.d.a.a.a.c.support;

import java.util.ArrayList;
import java.util.Collections;

import app.net.ping.PingUtil;
import app.net.vpn.ServerInfo;
import app.ui.servers.PaidServerPingComparator;
import service.connection.ipc.ServerPrefs;

/**
 * Same as FreeServerSortTask for the saved VIP list.
 */
public class VipServerSortTask implements Runnable {

    @Override
    public void run() {
        ArrayList<ServerInfo> servers = ServerPrefs.getVipServers();
        // The saved VIP list is null when none exists, and then nothing is pinged or saved.
        if (servers != null) {
            for (int m = 0; m < servers.size(); m++) {
                // Each ping blocks for up to its 100-second deadline, so run this off the main
                // thread.
                servers.get(m).priority = PingUtil.latencyLevel(servers.get(m).ip);
            }
            Collections.sort(servers, new PaidServerPingComparator(null));
            ServerPrefs.saveVipServers(servers);
        }
    }
}
