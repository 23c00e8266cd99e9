package c.a.a.a;

/** Stand-in for Play Billing's acknowledge timeout task (obfuscated c.a.a.a.b0): reports a timeout. */
public class b0 implements Runnable {
    private final b_2 listener;

    public b0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.m);
    }
}
