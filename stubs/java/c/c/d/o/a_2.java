package c.c.d.o;

import c.c.b.c.g.h;
import c.c.b.c.g.i;

/**
 * Stand-in for the remote config's setDefaultsAsync continuation (obfuscated c.c.d.o.a_2, static
 * instance a): the stored defaults end in an empty result.
 */
public final class a_2 implements h<Object, Void> {
    public static final a_2 a = new a_2();

    @Override
    public i<Void> a(Object unused) {
        return c.c.b.c.b.l.f.b(null);
    }
}
