package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote config's ConfigCacheClient: put(container) stores it, get() gives it.
 */
public class ConfigCacheClient {
    public ConfigContainer container;

    public Task<ConfigContainer> put(ConfigContainer container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public Task get() {
        return Tasks.forResult(container);
    }
}
