package c.c.b.c.g;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS task implementation (obfuscated c.c.b.c.g.f0): field b = the listener queue,
 * f() = run the queued listeners if the task is complete. Continuations and listeners really run,
 * each on its executor.
 */
public class f0<TResult> extends i<TResult> {
    public final c0<TResult> b = new c0<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        f();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        f();
    }

    public final void f() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    @Override
    public <R> i<R> a(Executor executor, a_2<TResult, i<R>> continuation) {
        f0<R> next = new f0<>();
        b.a(new u<>(executor, task -> {
            try {
                next.completeWith(continuation.a(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        f();
        return next;
    }

    @Override
    public <R> i<R> a(Executor executor, h<TResult, R> continuation) {
        f0<R> next = new f0<>();
        b.a(new u<>(executor, task -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                next.completeWith(continuation.a(result));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        f();
        return next;
    }

    // Completes this task as the given one completes.
    private void completeWith(i<TResult> source) {
        f0<TResult> from = (f0<TResult>) source;
        from.b.a(new u<>(Runnable::run, task -> {
            if (from.exception != null) {
                setException(from.exception);
            } else {
                setResult(from.result);
            }
        }));
        from.f();
    }
}
