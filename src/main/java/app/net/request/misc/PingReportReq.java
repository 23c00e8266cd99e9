/*
 * Request that reports a ping result for one server: its IP, the measured delay, and how many
 * packets were sent and lost. The boxed fields may be left null.
 */
package app.net.request.misc;

import app.net.base.BaseReq;

public class PingReportReq extends BaseReq{

    public String serverIp ;
    public Integer delay ;
    public Integer sendPacket ;
    public Integer losePacket ;


    @Override
    public String toString() {
        return "PingReportReq{" +
                "serverIp='" + serverIp + '\'' +
                ", delay=" + delay +
                ", sendPacket=" + sendPacket +
                ", losePacket=" + losePacket +
                '}';
    }
}
