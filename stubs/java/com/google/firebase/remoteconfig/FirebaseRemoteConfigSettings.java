/*
 * Carries only the fetch interval, and a negative value is accepted, unlike Firebase's builder.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Stand-in for FirebaseRemoteConfigSettings and its Builder (minimumFetchInterval in seconds).
 */
public class FirebaseRemoteConfigSettings {
    final long minimumFetchInterval;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        public long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
