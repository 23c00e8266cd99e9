package c.c.b.c.a;

/**
 * Stand-in for the AdMob LoadAdError (obfuscated c.c.b.c.a.l). Loads never fail here.
 */
public class l {
}
