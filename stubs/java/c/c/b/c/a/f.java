package c.c.b.c.a;

/**
 * Stand-in for the AdMob AdSize (obfuscated c.c.b.c.a.f): the one banner size constant l.
 */
public class f {
    public static final f l = new f();
}
