package c.a.a.a;

/** Stand-in for Play Billing's BillingResult (obfuscated c.a.a.a.g): only the response code. */
public class g {

    /** responseCode (0 OK, 1 user cancelled, 3 billing unavailable, ...) */
    public int a;
}
