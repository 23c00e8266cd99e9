/*
 * Orders IpServerInfo entries by ascending signal, returning -1, 0 or 1; the stored activity plays
 * no part in the comparison.
 */
package app.home.callback;

import app.net.IpServerInfo;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

import java.util.Comparator;

public class FristSortComparator implements Comparator {

    public final FristActivity activity;

    public FristSortComparator(FristActivity activity) {
        this.activity = activity;
    }


    @Override
    public int compare(Object a, Object b) {
        IpServerInfo first = (IpServerInfo) a;
        IpServerInfo second = (IpServerInfo) b;
        // Example: signals 5 and 3 give 1, so the entry with 3 sorts first. A non-IpServerInfo
        // argument fails the cast above.
        return first.signal > second.signal ? 1 : (first.signal < second.signal ? -1 : 0);
    }

}
