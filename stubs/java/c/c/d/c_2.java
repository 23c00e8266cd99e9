package c.c.d;

import android.app.ActivityThread;
import android.content.Context;

import c.c.d.o.o;

/**
 * Stand-in for FirebaseApp (obfuscated c.c.d.c_2): e() = getInstance() of the default app, a() =
 * checkNotDeleted(). Field d, the component runtime in the SDK, is the app itself here, and its
 * a(Class) serves the one component asked for, remote config. The SDK finds the application
 * through its init provider; this stand-in asks ActivityThread.
 */
public class c_2 {
    private static c_2 instance;

    public final c_2 d = this;
    private final Context context;
    private o remoteConfigComponent;

    private c_2(Context context) {
        this.context = context;
    }

    public static synchronized c_2 e() {
        if (instance == null) {
            instance = new c_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    public void a() {
    }

    public synchronized o a(Class<o> component) {
        if (remoteConfigComponent == null) {
            remoteConfigComponent = new o(context);
        }
        return remoteConfigComponent;
    }
}
