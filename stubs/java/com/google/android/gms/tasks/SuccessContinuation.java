package com.google.android.gms.tasks;

/**
 * Stand-in for the GMS tasks SuccessContinuation, the type of the remote config's continuation
 * objects.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
