/*
 * Response that gives the endpoint and credentials for a VPN session: server id, host, port, user
 * name, password and session id.
 */
package app.net.request.vpn;

import app.net.base.BaseResp;

public class OpenVpnServiceResp extends BaseResp {
    public Long serverId;
    public String server;
    public Integer port;
    public String userName;
    public String password;
    public String sessionId;

    @Override
    public String toString() {
        // balance and balanceUnit are printed as the literal null, since this class has no such
        // fields.
        return "OpenVpnServiceResp{" +
                "balance=" + null +
                ", balanceUnit='" + null + '\'' +
                ", serverId=" + serverId +
                ", server='" + server + '\'' +
                ", port=" + port +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
