package c.c.b.c.e.a;

/**
 * Stand-in for the AdMob mediation adapter creator (gms.internal.ads, obfuscated lb).
 */
public class lb {
}
