package c.c.d.o;

import c.c.b.c.g.h;
import c.c.b.c.g.i;

/**
 * Stand-in for the remote config's fetch continuation (obfuscated c.c.d.o.e_2, static instance a):
 * the fetch response ends in an empty result.
 */
public final class e_2 implements h<Object, Void> {
    public static final e_2 a = new e_2();

    @Override
    public i<Void> a(Object unused) {
        return c.c.b.c.b.l.f.b(null);
    }
}
