package c.c.b.c.g;

import java.util.ArrayDeque;

/**
 * Stand-in for the GMS tasks listener queue (obfuscated c.c.b.c.g.c0): a(holder) queues a
 * listener; the task runs the queue once it is complete.
 */
public class c0<TResult> {
    private final ArrayDeque<u<TResult>> queue = new ArrayDeque<>();

    public synchronized void a(u<TResult> listener) {
        queue.add(listener);
    }

    void flush(i<TResult> task) {
        u<TResult> listener;
        while ((listener = poll()) != null) {
            listener.run(task);
        }
    }

    private synchronized u<TResult> poll() {
        return queue.poll();
    }
}
