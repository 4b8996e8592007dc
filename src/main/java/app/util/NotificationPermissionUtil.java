/*
 * When JPush reports notifications disabled, shows a non-cancelable dialog that can open the app's
 * notification settings.
 */
package app.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

public class NotificationPermissionUtil {

    /**
     * 通知权限未打开时提示去设置，并申请通知权限
     */
    public static void showNotificationSettingsPrompt(Activity activity) {
        if (JPushInterface.isNotificationEnabled(activity) == 0) {
            new AlertDialog.Builder(activity).setCancelable(false)
                    .setMessage("通知权限未打开，是否前去打开？")
                    .setPositiveButton("是", (dialog, which) -> {
                        JPushInterface.goToAppNotificationSettings(activity);
                    })
                    .setNegativeButton("否", null)
                    .show();
        }
        // Runs without waiting for the dialog, so the permission request fires on every call, even
        // if notifications are already enabled.
        JPushInterface.requestPermission(activity);
    }
}
