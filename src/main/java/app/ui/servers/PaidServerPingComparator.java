/*
 * Orders ServerInfo entries by ascending priority for PaidServerCallback's sort. The constructor
 * ignores its argument.
 */
package app.ui.servers;

import app.net.vpn.ServerInfo;

import java.util.Comparator;

//拍VIP服务器的优先级排序
 public class PaidServerPingComparator implements Comparator
    {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            ServerInfo first = (ServerInfo)lhs;
            ServerInfo second = (ServerInfo)rhs;
            // Integer.compare gives the sign without subtracting, so extreme priorities cannot
            // overflow.
            return Integer.compare(first.priority, second.priority);
        }

        public PaidServerPingComparator(PaidServerCallback callback) {}
    }
