package c.c.b.c.g;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS tasks executor check (obfuscated c.c.b.c.g.g0): a(executor) hands the
 * executor back.
 */
public final class g0 {
    public static Executor a(Executor executor) {
        return executor;
    }
}
