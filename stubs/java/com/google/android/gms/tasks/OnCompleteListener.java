package com.google.android.gms.tasks;

/**
 * Stand-in for the GMS tasks OnCompleteListener.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
