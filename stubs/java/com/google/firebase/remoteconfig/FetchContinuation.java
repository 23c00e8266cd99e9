package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's fetch continuation (one shared INSTANCE): the fetch response
 * ends in an empty result.
 */
public final class FetchContinuation implements SuccessContinuation<Object, Void> {
    public static final FetchContinuation INSTANCE = new FetchContinuation();

    @Override
    public Task<Void> then(Object unused) {
        return Tasks.forResult(null);
    }
}
