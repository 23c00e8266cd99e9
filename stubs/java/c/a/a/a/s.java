package c.a.a.a;

/** Stand-in for Play Billing's BillingResult constants (obfuscated c.a.a.a.s). */
public class s {

    /** acknowledge not supported by this client */
    public static final g b = make(-2);
    /** billing unavailable on this device (what the stand-in's setup reports) */
    public static final g c = make(3);
    /** empty SKU type */
    public static final g f = make(5);
    /** extra buy-intent params not supported */
    public static final g g = make(-2);
    /** offer tokens not supported */
    public static final g h = make(-2);
    /** invalid purchase token */
    public static final g i = make(5);
    /** OK */
    public static final g k = make(0);
    /** service disconnected (client not ready, or an exception) */
    public static final g l = make(-1);
    /** service timeout */
    public static final g m = make(-3);
    /** subscriptions not supported */
    public static final g n = make(-2);
    /** subscription update not supported */
    public static final g o = make(-2);
    /** multi-item purchase not supported */
    public static final g p = make(-2);

    private static g make(int responseCode) {
        g result = new g();
        result.a = responseCode;
        return result;
    }
}
