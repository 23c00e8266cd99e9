package c.a.a.a;

/**
 * Stand-in for Play Billing's purchases-updated broadcast receiver (name chosen here: the first
 * commit reaches it only as BillingClientImpl.d.b). It holds the PurchasesUpdatedListener.
 */
public class d0 {

    /** the PurchasesUpdatedListener */
    public final i a;

    public d0(i listener) {
        this.a = listener;
    }
}
