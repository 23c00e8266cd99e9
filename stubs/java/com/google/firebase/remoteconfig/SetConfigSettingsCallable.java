package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/**
 * Stand-in for the remote config's setConfigSettings Callable: stores the minimum fetch interval
 * where the fetch handler reads it.
 */
public class SetConfigSettingsCallable implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsCallable(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.settings.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
