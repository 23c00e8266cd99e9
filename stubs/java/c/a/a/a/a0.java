package c.a.a.a;

import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Stand-in for Play Billing's acknowledge-purchase task (obfuscated c.a.a.a.a0): marks the client's
 * delivered purchase with that token acknowledged and answers OK on the main thread (8, item not
 * owned, for a token the client never delivered).
 */
public class a0 implements Callable<Object> {
    private final d_2 client;
    private final a_2 params;
    private final b_2 listener;

    public a0(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws JSONException {
        g result = new g();
        result.a = 8;
        for (h purchase : client.delivered) {
            if (params.a.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                purchase.c.put("acknowledged", true);
                result = s.k;
            }
        }
        final g answer = result;
        client.handler.post(() -> listener.a(answer));
        return null;
    }
}
