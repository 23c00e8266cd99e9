package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's plain buy-intent task (obfuscated c.a.a.a.l): answers
 * BILLING_UNAVAILABLE (3) unless the client is ready, then OK (0) with no buy intent.
 */
public class l implements Callable<Bundle> {
    private final d_2 client;

    public l(d_2 client, j skuDetails, String skuType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
