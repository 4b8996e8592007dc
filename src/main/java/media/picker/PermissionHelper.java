/*
 * Checks a set of runtime permissions and asks for the missing ones. Both methods return true only
 * when every listed permission is already granted, so an empty array returns true. Otherwise they
 * start the system request for just the denied permissions and return false, leaving the outcome
 * to the Activity's onRequestPermissionsResult for the same request code.
 */
package media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * 最简便的权限请求器-只有请求
     */
    public static boolean requestPermissions(Context context, int requestCode, String[] permissions) {
        // Only denied permissions are collected, so already granted ones are not asked again.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {// 请求权限
            String[] requestList = new String[deniedPermissions.size()];
            requestList = deniedPermissions.toArray(requestList);
            // context must be an Activity, or the cast throws.
            ActivityCompat.requestPermissions((Activity) context, requestList, requestCode);
            return false;
        }
        return true;
    }

    // 请求权限，并打开应用详情设置页
    public static boolean requestPermissionsOrOpenSettings(Context context, int requestCode, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {// 请求权限
            String[] requestList = new String[deniedPermissions.size()];
            requestList = deniedPermissions.toArray(requestList);
            ActivityCompat.requestPermissions((Activity) context, requestList, requestCode);
            // The settings page is started in the same call, right after the permission request,
            // without waiting for its answer.
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two branches cover every SDK level. GINGERBREAD and later use the app details
            // action with a package URI, and FROYO and earlier name the settings class directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(localIntent);
            return false;
        }
        return true;
    }

}
