package c.a.a.a;

import java.util.ArrayList;

/** Stand-in for Play Billing's BillingFlowParams (obfuscated c.a.a.a.f): the fields PayPurchaseActivity fills. */
public class f {

    /** set when the SKU has a package name */
    public boolean a;
    /** obfuscated account id */
    public String b;
    /** old SKU */
    public String c;
    /** old SKU purchase token */
    public String d;
    /** obfuscated profile id */
    public String e;
    /** replace-SKUs proration mode */
    public int f;
    /** the SKUs to buy */
    public ArrayList<j> g;
    /** vr purchase flow */
    public boolean h;
}
