package app.net;

import java.util.Locale;

/**
 * Traffic figures for the speed notification: totals in KB, speeds in KB/s. Below 1024 a value
 * prints as whole KB, above it as MB or GB with one decimal, e.g. "12KB/s", "1.5MB".
 */
public class SpeedFormatter {

    public Long rxTotal;
    public Long txTotal;
    public int rxSpeed;
    public int txSpeed;

    public String formatRxSpeed() {
        return format(rxSpeed) + "/s";
    }

    public String formatRxTotal() {
        return format(rxTotal);
    }

    public String formatTxSpeed() {
        return format(txSpeed) + "/s";
    }

    public String formatTxTotal() {
        return format(txTotal);
    }

    private static String format(long kb) {
        if (kb < 1024) {
            return kb + "KB";
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", kb / 1024.0);
        }
        return String.format(Locale.US, "%.1fGB", kb / (1024.0 * 1024.0));
    }
}
