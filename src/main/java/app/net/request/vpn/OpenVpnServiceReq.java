/*
 * Request that names, by serverId, the server on which a VPN service is opened.
 */
package app.net.request.vpn;

import app.net.base.BaseReq;

public class OpenVpnServiceReq extends BaseReq {

    public Long serverId;

    @Override
    public String toString() {
        return "OpenVpnServiceReq{" +
                "serverId=" + serverId +
                '}';
    }
}
