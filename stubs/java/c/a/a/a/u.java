package c.a.a.a;

/** Stand-in for Play Billing's internal SKU request entry (obfuscated c.a.a.a.u): one SKU id. */
public class u {

    public final String a;

    public u(String sku) {
        this.a = sku;
    }
}
