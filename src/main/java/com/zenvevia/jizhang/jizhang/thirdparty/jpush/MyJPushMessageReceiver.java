/*
 * Reacts to JPush SDK callbacks. Most events are only logged. Opening a notification launches
 * Main2ListVerticalActivity on a page chosen from the notification's extras text. The registration
 * and connection callbacks publish the registration ID as a sticky EventBus event. Because the
 * event is sticky, a subscriber that registers later still gets the latest EventBusPushBean, and
 * its data value "0" or "1" tells it which callback produced the ID. Apart from the TAG constant,
 * the methods share no state, so each call stands alone.
 */
package com.zenvevia.jizhang.jizhang.thirdparty.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.bean_.EventBusPushBean;

import org.greenrobot.eventbus.EventBus;

/**
 * JPushMessageReceiver类中的方法都是JPushInterface推送服务分发广播的事件，在这里可以自定义相关的业务操作。
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Shared tag for every log call here, so filtering the log on it shows all callbacks from this
     * receiver.
     */
    public static final String TAG = "MyJPushMessageReceiver";

    /**
     * 接收自定义消息回调。
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    /**
     * 接收通知回调。
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    /**
     * 通知被打开回调。
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // If this is null, contains() below throws inside the try, the catch absorbs it, and no
        // page is opened.
        String notificationExtras = notificationMessage.notificationExtras;
        try {
            //打开自定义的Activity，根据附加字段选择要显示的页面
            Intent intent = new Intent(context, Main2ListVerticalActivity.class);
            // The checks match substrings, and the first digit tested wins rather than the first
            // one in the text. For example, "3" maps to position 2, but "31" maps to position 0
            // because "1" is tested first. The full mapping is "1"→0, "2"→3, "3"→2, "4"→4. If none
            // of them match, no position extra is set.
            if (notificationExtras.contains("1")) {
                intent.putExtra("position", 0);
            } else if (notificationExtras.contains("2")) {
                intent.putExtra("position", 3);
            } else if (notificationExtras.contains("3")) {
                intent.putExtra("position", 2);
            } else if (notificationExtras.contains("4")) {
                intent.putExtra("position", 4);
            }
            Bundle bundle = new Bundle();
            // Title and content are copied under the key strings JPush uses for its notification
            // title and alert extras, so the target activity can read them as it would from a
            // JPush intent.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
            intent.putExtras(bundle);
            // NEW_TASK is needed because a receiver's Context is not an Activity. CLEAR_TOP reuses
            // an existing instance of the target and removes activities above it instead of
            // stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable throwable) {

        }
    }

    /**
     * 通知被删除回调。
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * 通知栏按钮被点击回调。
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button identifier attached to the clicked action selects which branch below runs.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        Log.e(TAG, "[onMultiActionClicked] extras" + intent.getExtras().getString("cn.jpush.android.EXTRA"));
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            // Without an identifier there is nothing to match, so the method returns before the
            // comparisons.
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Values are compared exactly against "my_extra1" to "my_extra3", and any other value
        // falls to the last branch. Every branch only logs.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");

        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass handling runs first, then the enabled state and the source code are
        // logged exactly as reported.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * registerID 回调。
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);

        // Marked "0" and posted sticky. EventBus keeps only the newest sticky event of each type,
        // so a later onConnected post replaces this one.
        EventBusPushBean bean = new EventBusPushBean();
        bean.setKey(registrationId);
        // "0" 表示该 ID 来自注册回调
        bean.setData("0");
        EventBus.getDefault().postSticky(bean);
    }

    /**
     * push等服务连接状态变化时回调。
     */
    @Override
    public void onConnected(Context context, boolean isOnline) {
        Log.e(TAG, "[onConnected] " + isOnline);
        // The ID is read from JPushInterface rather than passed in, and it is posted even when
        // isOnline is false, since that flag is only logged.
        String registrationID = JPushInterface.getRegistrationID(context);
        Log.e(TAG, "[onConnected] -- " + registrationID);

        EventBusPushBean bean = new EventBusPushBean();
        bean.setKey(registrationID);
        // "1" 表示该 ID 来自连接回调
        bean.setData("1");
        EventBus.getDefault().postSticky(bean);
    }

    /**
     * 标签、别名等命令操作回调。
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * 标签的设置结果回调。
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Delegates to the superclass only; no app-specific handling.
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 标签的校验结果回调。
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * 别名操作结果的回调。
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 手机号码操作结果的回调
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }
}
