/*
 * Keeps per-type traffic byte counters in a shared static list and hands out copies of them taken
 * under a lock.
 */
package app.net.stats.cache;

import app.net.stats.model.StatItem;

import java.util.ArrayList;
import java.util.List;

public class StatsCache {

    /**
     * Public and mutable; copyItems locks StatsCache.class while reading, so writers must take the
     * same lock for a copy to be consistent.
     */
    public static List<StatItem> items =new ArrayList<>();



    /**
     * Copies type, rxBytes and txBytes only. Each copy's upSpeed and downSpeed are 0.
     */
    public static List<StatItem> copyItems() {

        synchronized (StatsCache.class) {
            List<StatItem> copy = new ArrayList<>();
            for (StatItem item : items) {
                StatItem copyItem = new StatItem(item.type, item.rxBytes, item.txBytes);
                copy.add(copyItem);
            }
            return copy;
        }

    }


}
