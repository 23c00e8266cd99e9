package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the remote config's ConfigFetchHandler. Field metadataClient, the metadata client in
 * the SDK, is the handler itself here, and settings is its SharedPreferences. fetchedConfigsCache =
 * the fetched-values cache, DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 h. There is no config
 * server: fetchIfCacheExpiredAndNotThrottled(handler, interval, task) finds nothing new.
 */
public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    public final ConfigFetchHandler metadataClient = this;
    public final SharedPreferences settings;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final Executor executor;

    public ConfigFetchHandler(SharedPreferences settings, Executor executor) {
        this.settings = settings;
        this.executor = executor;
    }

    public static Task fetchIfCacheExpiredAndNotThrottled(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds, Task cachedFetchTask) {
        return Tasks.forResult(null);
    }
}
