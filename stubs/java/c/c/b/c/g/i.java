package c.c.b.c.g;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS Task (com.google.android.gms.tasks.Task, obfuscated c.c.b.c.g.i): the two
 * chaining calls the program makes. Every task here is an f0.
 */
public abstract class i<TResult> {

    /** continueWithTask: the continuation gets this task once it is complete. */
    public abstract <R> i<R> a(Executor executor, a_2<TResult, i<R>> continuation);

    /** onSuccessTask: the continuation gets the result; a failure is passed on without it. */
    public abstract <R> i<R> a(Executor executor, h<TResult, R> continuation);
}
