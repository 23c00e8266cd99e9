package c.c.d.o.q;

import c.c.b.c.g.i;

/**
 * Stand-in for the remote config's ConfigCacheClient: a(container) = put, b() = get.
 */
public class e {
    public f container;

    public i<f> a(f container) {
        this.container = container;
        return c.c.b.c.b.l.f.b(container);
    }

    public i b() {
        return c.c.b.c.b.l.f.b(container);
    }
}
