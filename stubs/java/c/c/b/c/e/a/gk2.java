package c.c.b.c.e.a;

import c.c.b.c.a.c_2;

/**
 * Stand-in for the AdMob AdListener adapter (gms.internal.ads, obfuscated gk2).
 */
public class gk2 {
    public gk2(c_2 listener) {
    }
}
