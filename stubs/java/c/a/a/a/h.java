package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase (obfuscated c.a.a.a.h), read from the JSON a caller supplies
 * (keys productId, purchaseToken, purchaseState, acknowledged).
 */
public class h {

    /** parsed purchase JSON */
    public final JSONObject c;

    public h(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** getPurchaseState(): JSON purchaseState 4 is PENDING (2), anything else PURCHASED (1) */
    public int a() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    /** getSku() */
    public String b() {
        return c.optString("productId");
    }
}
