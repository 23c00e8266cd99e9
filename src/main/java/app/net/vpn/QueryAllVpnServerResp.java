/*
 * Carries the server list beside the BaseResp result fields. servers is null until assigned, in
 * which case toString prints servers=null.
 */
package app.net.vpn;

import java.util.ArrayList;

import app.net.base.BaseResp;

public class QueryAllVpnServerResp extends BaseResp {

    /**
     * 服务器列表
     */

    public ArrayList<ServerInfo> servers;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryAllVpnServerResp{");
        sb.append("servers=").append(servers);
        sb.append('}');
        return sb.toString();
    }
}
