package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's buy-intent task with extra params (obfuscated c.a.a.a.e0): answers
 * BILLING_UNAVAILABLE (3) unless the client is ready, then OK (0) with no buy intent.
 */
public class e0 implements Callable<Bundle> {
    private final d_2 client;

    public e0(d_2 client, int apiVersion, j skuDetails, String skuType, f params, Bundle extraParams) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
