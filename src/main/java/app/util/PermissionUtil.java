/*
 * Checks and requests Android runtime permissions for an Activity. The two request methods start a
 * system dialog with request code 1 and return false at once, so the outcome arrives later in the
 * Activity's permission-result callback, not here. hasPermissions only checks and never prompts.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * 检查权限
     *
     * @param activity
     * @param permission 需要的权限
     * @return true 已有权限，false 去申请权限
     */
    public static boolean checkAndRequestPermission(Activity activity, String permission) {
        // Below Android M permissions are granted at install, so this returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            //是否需要向用户解释申请理由
            boolean shouldRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

            //申请权限，请求码为 1
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
            // False means a request is under way, not that the permission was denied.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 只检查不申请
     *
     * @param activity
     * @param permissions 需要的权限组
     * @return true 全部已授予
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array grants nothing to check
            // and returns true.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     *
     * @param activity
     * @param permissions 需要的权限组
     * @return true 已有权限，false 去申请权限
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions) {
        boolean verifyPass = true;
        // A null or empty array skips both check and request and returns true.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                int permissionState = ContextCompat.checkSelfPermission(activity, permission);
                // The non-short-circuit &= still checks every permission, but the request below
                // always asks for the whole array, including ones already granted.
                verifyPass &= permissionState == PackageManager.PERMISSION_GRANTED;
            }
            if (!verifyPass) {
                //申请权限，请求码为 1
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        }
        return verifyPass;
    }
}
