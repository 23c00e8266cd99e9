package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing's internal BillingHelper: log lines and reading the response code and
 * debug message out of a billing bundle.
 */
public final class BillingHelper {

    /** verbose log */
    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    /** warning log */
    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    /** RESPONSE_CODE of the bundle: absent = 0 (OK), a null bundle or a non-int = 6 (error) */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            logVerbose(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        logWarn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** DEBUG_MESSAGE of the bundle, "" when absent */
    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        if (message == null) {
            logVerbose(tag, "getDebugMessageFromBundle() got null response code, assuming OK");
            return "";
        }
        return message.toString();
    }
}
