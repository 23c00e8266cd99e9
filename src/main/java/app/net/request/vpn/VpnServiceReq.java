/*
 * Request with no fields of its own; toString always prints serverId and sessionId as null.
 */
package app.net.request.vpn;

import app.net.base.BaseReq;

public class VpnServiceReq extends BaseReq {

    @Override
    public String toString() {
        return "VpnServiceReq{" +
                "serverId=" + null +
                ", sessionId='" + null + '\'' +
                '}';
    }
}
