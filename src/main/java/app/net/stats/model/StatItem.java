/*
 * Traffic counters for one type: byte totals received and sent, plus up and down speeds.
 */
package app.net.stats.model;

public class StatItem {

    public int type;

    public long rxBytes;
    public long txBytes;

    public int upSpeed;

    public int downSpeed;

    /**
     * upSpeed and downSpeed are left at 0.
     */
    public StatItem(int type, long rxBytes, long txBytes) {
        this.type = type;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }
}
