package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Stand-in for FirebaseApp. Field componentRuntime, the component runtime in the SDK, is the app
 * itself here, and its get(Class) serves the one component asked for, remote config. The SDK finds
 * the application through its init provider; this stand-in asks ActivityThread.
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    public final FirebaseApp componentRuntime = this;
    private final Context context;
    private RemoteConfigComponent remoteConfigComponent;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp(ActivityThread.currentApplication());
        }
        return instance;
    }

    public void checkNotDeleted() {
    }

    public synchronized RemoteConfigComponent get(Class<RemoteConfigComponent> component) {
        if (remoteConfigComponent == null) {
            remoteConfigComponent = new RemoteConfigComponent(context);
        }
        return remoteConfigComponent;
    }
}
