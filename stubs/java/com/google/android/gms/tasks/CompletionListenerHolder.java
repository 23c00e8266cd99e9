package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS tasks completion-listener holder: runs an OnCompleteListener on its
 * executor.
 */
public class CompletionListenerHolder<TResult> {
    private final Executor executor;
    private final OnCompleteListener<TResult> listener;

    public CompletionListenerHolder(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(Task<TResult> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
