package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's subscription-update buy-intent task (obfuscated c.a.a.a.f0): answers
 * BILLING_UNAVAILABLE (3) unless the client is ready, then OK (0) with no buy intent.
 */
public class f0 implements Callable<Bundle> {
    private final d_2 client;

    public f0(d_2 client, f params, j skuDetails) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
