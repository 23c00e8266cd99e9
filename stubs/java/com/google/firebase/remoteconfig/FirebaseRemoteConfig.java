/*
 * Every getter reads only the in-app defaults, never fetched or activated values as Firebase
 * Remote Config does.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for FirebaseRemoteConfig. There is no config server: every value is the in-app default
 * put into defaultConfigsCache. getString(key) (default ""), getLong(key) (default 0),
 * getBoolean(key) (default false).
 */
public class FirebaseRemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;

    FirebaseRemoteConfig(Context context, String namespace) {
        fetchHandler = new ConfigFetchHandler(context.getSharedPreferences("frc_" + namespace + "_settings", Context.MODE_PRIVATE), executor);
    }

    public String getString(String key) {
        ConfigContainer defaults = defaultConfigsCache.container;
        return defaults == null ? "" : defaults.configs.optString(key, "");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Only "true" in any case gives true here, while Firebase also accepts values such as "1" or
     * "yes".
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
