package c.c.b.c.c;

/**
 * Stand-in for the GMS ObjectWrapper (obfuscated c.c.b.c.c.b_2): field a = the wrapped object.
 */
public class b_2<T> {
    public final T a;

    public b_2(T object) {
        a = object;
    }
}
