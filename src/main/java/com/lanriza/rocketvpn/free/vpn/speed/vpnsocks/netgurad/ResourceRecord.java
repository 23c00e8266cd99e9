/*
 * Holds a query name, answer name, resource and TTL with a millisecond timestamp, printed as one
 * line that also shows the expiry time.
 */
package com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResourceRecord {
    /**
     * One default-locale date-time formatter shared by all instances.
     */
    public static DateFormat formatter = SimpleDateFormat.getDateTimeInstance();

    public long Time;
    public String QName;
    public String AName;
    public String Resource;
    public int TTL;

    @Override
    public String toString() {
        // Expiry is Time plus TTL seconds; 1000L keeps the product long, e.g. TTL 3600 adds
        // 3,600,000 ms.
        return formatter.format(new Date(Time).getTime())
                + " Q " + QName
                + " A " + AName
                + " R " + Resource
                + " TTL " + TTL
                + " " + formatter.format(new Date(Time + TTL * 1000L).getTime());
    }
}
