package c.c.b.c.e.a;

/**
 * Stand-in for the AdMob client registry (gms.internal.ads, obfuscated kl2): the static instance j
 * and its client factory b.
 */
public class kl2 {
    public static final kl2 j = new kl2();
    public final wk2 b = new wk2();
}
