package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS Task: the two chaining calls the program makes. Every task here is a
 * TaskImpl.
 */
public abstract class Task<TResult> {

    /** The continuation gets this task once it is complete. */
    public abstract <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation);

    /** The continuation gets the result; a failure is passed on without it. */
    public abstract <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation);
}
