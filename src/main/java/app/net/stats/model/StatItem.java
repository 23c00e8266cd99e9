package app.net.stats.model;

public class StatItem {

    public int type;

    public long rxBytes;
    public long txBytes;

    public int flags;

    public int index;

    /**
     * flags and index are left at 0.
     */
    public StatItem(int type, long r, long t) {
        this.type = type;
        this.rxBytes = r;
        this.txBytes = t;
    }
}
