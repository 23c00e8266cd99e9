package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's setDefaultsAsync continuation (one shared INSTANCE): the stored
 * defaults end in an empty result.
 */
public final class SetDefaultsContinuation implements SuccessContinuation<Object, Void> {
    public static final SetDefaultsContinuation INSTANCE = new SetDefaultsContinuation();

    @Override
    public Task<Void> then(Object unused) {
        return Tasks.forResult(null);
    }
}
