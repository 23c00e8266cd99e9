/*
 * Describes one VPN server as listed in QueryAllVpnServerResp. Its id, tag and priority are boxed
 * and may be null, and the isCheck flag defaults to false.
 */
package app.net.vpn;

public class ServerInfo {
    /**
     * 服务器ID
     */

    public Long id;
    /**
     * VPN标签
     */

    public Integer tag;
    /**
     * 服务器图标URL
     */
    public String iconUrl;
    /**
     * 服务器名称
     */
    public String name;
    /**
     * 服务器优先级
     */

    public Integer priority;
    /**
     * 服务器IP地址
     */
    public String ip;

    public boolean isCheck;

    /**
     * Unboxes priority, so a null priority throws NullPointerException instead of returning a
     * value.
     */
    public int getPriority(){
        return priority;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ServerInfo{");
        sb.append("id=").append(id);
        sb.append(", tag=").append(tag);
        sb.append(", iconUrl='").append(iconUrl).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", priority=").append(priority);
        sb.append(", ip='").append(ip).append('\'');
        sb.append(", isCheck=").append(isCheck);
        sb.append('}');
        return sb.toString();
    }
}
