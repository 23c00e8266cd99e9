package c.c.b.c.a;

import c.c.b.c.e.a.rn2;

/**
 * Stand-in for the AdMob AdRequest (obfuscated c.c.b.c.a.e_2): field a = its internal request;
 * Builder a_2, a() = build().
 */
public class e_2 {
    public final rn2 a = new rn2();

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
