package c.c.b.c.g;

/**
 * Stand-in for the GMS tasks Continuation (com.google.android.gms.tasks.Continuation, obfuscated
 * c.c.b.c.g.a_2): a(task) = then(task).
 */
public interface a_2<TResult, TContinuationResult> {
    TContinuationResult a(i<TResult> task) throws Exception;
}
