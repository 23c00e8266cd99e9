/*
 * Orders ServerInfo entries by ascending priority for FreeServerCallback's sort. Arguments that
 * are not ServerInfo fail the casts with ClassCastException.
 */
package app.ui.servers;

import app.net.vpn.ServerInfo;

import java.util.Comparator;

//服务器的优先级排序
public class ServerPingComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        ServerInfo first = (ServerInfo)lhs;
        ServerInfo second = (ServerInfo)rhs;
        return Integer.compare(first.priority, second.priority);
    }

    public ServerPingComparator(FreeServerCallback callback) {}
}
