/*
 * Later namespaces get the first namespace's config, unlike Firebase, which keeps one per
 * namespace.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

/**
 * Stand-in for RemoteConfigComponent: get(namespace) gives the namespace's remote config.
 */
public class RemoteConfigComponent {
    private final Context context;
    private FirebaseRemoteConfig config;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        if (config == null) {
            config = new FirebaseRemoteConfig(context, namespace);
        }
        return config;
    }
}
