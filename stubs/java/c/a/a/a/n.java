package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's query-SKU-details task (obfuscated c.a.a.a.n): answers OK with the
 * SkuDetails a test supplied to the client for the asked type and SKU ids, on the main thread.
 */
public class n implements Callable<Object> {
    private final d_2 client;
    private final String skuType;
    private final List<u> skus;
    private final k listener;

    public n(d_2 client, String skuType, List<u> skus, k listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (!client.a()) {
            client.handler.post(() -> listener.a(s.l, null));
            return null;
        }
        List<String> wanted = new ArrayList<>();
        for (u sku : skus) {
            wanted.add(sku.a);
        }
        final List<j> found = new ArrayList<>();
        for (j details : client.skus) {
            if (skuType.equals(details.c()) && wanted.contains(details.b())) {
                found.add(details);
            }
        }
        client.handler.post(() -> listener.a(s.k, found));
        return null;
    }
}
