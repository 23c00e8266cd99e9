package c.c.d.o;

import java.util.concurrent.Callable;

/**
 * Stand-in for the remote config's setConfigSettings Callable (obfuscated c.c.d.o.f): stores the
 * minimum fetch interval where the fetch handler reads it.
 */
public class f implements Callable<Void> {
    private final g config;
    private final l settings;

    public f(g config, l settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
