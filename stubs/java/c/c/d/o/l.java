package c.c.d.o;

/**
 * Stand-in for FirebaseRemoteConfigSettings (obfuscated c.c.d.o.l) and its Builder (l.b_2, field
 * c_4 = minimum fetch interval in seconds).
 */
public class l {
    final long minimumFetchInterval;

    public l(b_2 builder, Object unused) {
        minimumFetchInterval = builder.c_4;
    }

    public static class b_2 {
        public long c_4 = c.c.d.o.q.k.j;
    }
}
