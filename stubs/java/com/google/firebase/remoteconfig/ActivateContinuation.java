package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's activate continuation: a fetch never brings new values here, so
 * activate() reports false.
 */
public class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    public ActivateContinuation(FirebaseRemoteConfig config) {
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return Tasks.forResult(false);
    }
}
