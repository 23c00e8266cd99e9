package c.c.b.c.b.l;

import android.util.Log;

/**
 * Stand-in for the ads client logger b/c/d(message, throwable).
 */
public final class f {
    private static final String TAG = "Ads";

    public static void b(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
