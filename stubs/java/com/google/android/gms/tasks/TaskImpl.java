/*
 * Completing a task stores its result or exception and runs the queued listeners. Each chaining
 * call queues a listener that completes a new task, through completeWith when the continuation
 * returns a task. Unlike GMS Tasks, completing a task twice overwrites it instead of throwing, and
 * there is no cancellation.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS task implementation: field listenerQueue = the listener queue,
 * flushIfComplete() = run the queued listeners if the task is complete. Continuations and listeners
 * really run, each on its executor.
 */
public class TaskImpl<TResult> extends Task<TResult> {
    public final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        flushIfComplete();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        flushIfComplete();
    }

    public final void flushIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        listenerQueue.add(new CompletionListenerHolder<>(executor, task -> {
            try {
                next.completeWith(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        flushIfComplete();
        return next;
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        listenerQueue.add(new CompletionListenerHolder<>(executor, task -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                next.completeWith(continuation.then(result));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        flushIfComplete();
        return next;
    }

    // Completes this task as the given one completes.
    private void completeWith(Task<TResult> source) {
        TaskImpl<TResult> from = (TaskImpl<TResult>) source;
        from.listenerQueue.add(new CompletionListenerHolder<>(Runnable::run, task -> {
            if (from.exception != null) {
                setException(from.exception);
            } else {
                setResult(from.result);
            }
        }));
        from.flushIfComplete();
    }
}
