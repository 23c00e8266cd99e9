package c.c.b.c.g;

/**
 * Stand-in for the GMS tasks SuccessContinuation (com.google.android.gms.tasks.SuccessContinuation),
 * the type of the remote config's continuation objects: a(result) = then(result).
 */
public interface h<TResult, TContinuationResult> {
    i<TContinuationResult> a(TResult result) throws Exception;
}
