package c.c.b.c.g;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS tasks completion-listener holder (obfuscated c.c.b.c.g.u): runs an
 * OnCompleteListener on its executor.
 */
public class u<TResult> {
    private final Executor executor;
    private final d_2<TResult> listener;

    public u(Executor executor, d_2<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(i<TResult> task) {
        executor.execute(() -> listener.a(task));
    }
}
