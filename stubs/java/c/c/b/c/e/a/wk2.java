package c.c.b.c.e.a;

/**
 * Stand-in for the AdMob client factory (gms.internal.ads, obfuscated wk2).
 */
public class wk2 {
}
