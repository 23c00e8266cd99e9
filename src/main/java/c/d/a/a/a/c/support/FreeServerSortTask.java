package c.d.a.a.a.c.support;

import java.util.ArrayList;
import java.util.Collections;

import app.net.ping.PingUtil;
import app.net.vpn.ServerInfo;
import app.ui.servers.ServerPingComparator;
import service.connection.ipc.ServerPrefs;

/**
 * Rereads the saved free list, sets each entry's priority from a ping of its ip, sorts ascending
 * and saves it again.
 */
public class FreeServerSortTask implements Runnable {

    @Override
    public void run() {
        ArrayList<ServerInfo> servers = ServerPrefs.getFreeServers();
        if (servers != null) {
            for (int m = 0; m < servers.size(); m++) {
                servers.get(m).priority = PingUtil.latencyLevel(servers.get(m).ip);
            }
            Collections.sort(servers, new ServerPingComparator(null));
            ServerPrefs.saveFreeServers(servers);
        }
    }
}
