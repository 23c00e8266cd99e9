package c.a.a.a;

/** Stand-in for Play Billing's SKU-details timeout task (obfuscated c.a.a.a.x): reports a timeout. */
public class x implements Runnable {
    private final k listener;

    public x(k listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.m, null);
    }
}
