/*
 * Holds a remote address and port; the no-argument form leaves them null and 0.
 */
package com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad;

public class Allowed {
    public String raddr;
    public int rport;

    public Allowed() {
        raddr = null;
        rport = 0;
    }

    public Allowed(String raddr, int rport) {
        this.raddr = raddr;
        this.rport = rport;
    }
}
