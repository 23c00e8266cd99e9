package c.c.d.o.q;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the remote config's ConfigContainer (obfuscated c.c.d.o.q.f): a() = newBuilder();
 * Builder b_2 with field a = the configs, a() = build().
 */
public class f {
    public final JSONObject configs;

    f(JSONObject configs) {
        this.configs = configs;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public JSONObject a = new JSONObject();

        public f a() throws JSONException {
            return new f(new JSONObject(a.toString()));
        }
    }
}
