package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SkuDetails (obfuscated c.a.a.a.j), read from the JSON a caller
 * supplies (keys productId, type, price, packageName, skuDetailsToken, ...).
 */
public class j {

    /** original JSON */
    public final String a;
    /** parsed JSON */
    public final JSONObject b;

    public j(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /** getPrice() */
    public String a() {
        return b.optString("price");
    }

    /** getSku() */
    public String b() {
        return b.optString("productId");
    }

    /** getType() */
    public String c() {
        return b.optString("type");
    }

    /** SKU package name */
    public String d() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
