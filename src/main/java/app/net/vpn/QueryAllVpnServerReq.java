/*
 * Server-list request that adds an integer tag to the common BaseReq fields; an unset tag is 0.
 */
package app.net.vpn;

import app.net.base.BaseReq;

public class QueryAllVpnServerReq extends BaseReq {
    /**
     * VPN标签
     */

    public int tag;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryAllVpnServerReq{");
        sb.append(", tag=").append(tag);
        sb.append('}');
        return sb.toString();
    }
}
