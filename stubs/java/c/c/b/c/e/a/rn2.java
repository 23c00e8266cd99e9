package c.c.b.c.e.a;

/**
 * Stand-in for the AdMob ad request internals (gms.internal.ads, obfuscated rn2).
 */
public class rn2 {
}
