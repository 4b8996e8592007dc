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
            new AlertDialog.Builder(activity).a(false)
                    .a("通知权限未打开，是否前去打开？")
                    .c("是", (dialog, which) -> {
                        JPushInterface.goToAppNotificationSettings(activity);
                    })
                    .a("否", null)
                    .c();
        }
        JPushInterface.requestPermission(activity);
    }
}
