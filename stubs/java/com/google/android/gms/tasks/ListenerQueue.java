package com.google.android.gms.tasks;

import java.util.ArrayDeque;

/**
 * Stand-in for the GMS tasks listener queue: add(holder) queues a listener; the task runs the queue
 * once it is complete.
 */
public class ListenerQueue<TResult> {
    private final ArrayDeque<CompletionListenerHolder<TResult>> queue = new ArrayDeque<>();

    public synchronized void add(CompletionListenerHolder<TResult> listener) {
        queue.add(listener);
    }

    void flush(Task<TResult> task) {
        CompletionListenerHolder<TResult> listener;
        while ((listener = poll()) != null) {
            listener.run(task);
        }
    }

    private synchronized CompletionListenerHolder<TResult> poll() {
        return queue.poll();
    }
}
