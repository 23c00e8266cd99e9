package c.c.d.o;

import android.content.Context;

/**
 * Stand-in for RemoteConfigComponent (obfuscated c.c.d.o.o): a(namespace) = get(namespace).
 */
public class o {
    private final Context context;
    private g config;

    public o(Context context) {
        this.context = context;
    }

    public synchronized g a(String namespace) {
        if (config == null) {
            config = new g(context, namespace);
        }
        return config;
    }
}
