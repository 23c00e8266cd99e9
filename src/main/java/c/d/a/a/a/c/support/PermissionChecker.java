/*
 * Tells whether a runtime permission is still missing for the activity: true unless ContextCompat
 * reports it as granted.
 */
package c.d.a.a.a.c.support;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    public static boolean lacksPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
