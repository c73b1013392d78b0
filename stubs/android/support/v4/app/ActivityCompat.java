/*
 * Stand-in for the support library's android.support.v4.app.ActivityCompat, with the one member
 * the app calls: whether to show the rationale for a permission (the framework's answer on
 * API 23 and later, where runtime permissions exist; false before).
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }
}
