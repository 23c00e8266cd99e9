package c.c.d.o;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for FirebaseRemoteConfig (obfuscated c.c.d.o.g). There is no config server: every value
 * is the in-app default put into e. Fields: b = background executor, e = defaults cache, f = fetch
 * handler. c(key) = getString (default ""), b(key) = getLong (default 0), getBoolean(key) (default
 * false).
 */
public class g {
    public final Executor b = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final c.c.d.o.q.e e = new c.c.d.o.q.e();
    public final c.c.d.o.q.k f;

    g(Context context, String namespace) {
        f = new c.c.d.o.q.k(context.getSharedPreferences("frc_" + namespace + "_settings", Context.MODE_PRIVATE), b);
    }

    public String c(String key) {
        c.c.d.o.q.f defaults = e.container;
        return defaults == null ? "" : defaults.configs.optString(key, "");
    }

    public long b(String key) {
        try {
            return Long.parseLong(c(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(c(key));
    }
}
