package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ads client logger: logs a message and its throwable under the tag "Ads".
 */
public final class AdsClientLog {
    private static final String TAG = "Ads";

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void listenerError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void warning(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
