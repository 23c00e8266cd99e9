package c.c.d.o;

import c.c.b.c.g.h;
import c.c.b.c.g.i;

/**
 * Stand-in for the remote config's activate continuation (obfuscated c.c.d.o.c_2): a fetch never
 * brings new values here, so activate() reports false.
 */
public class c_2 implements h<Object, Boolean> {
    public c_2(g config) {
    }

    @Override
    public i<Boolean> a(Object unused) {
        return c.c.b.c.b.l.f.b(false);
    }
}
