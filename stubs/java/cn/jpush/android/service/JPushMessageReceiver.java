// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver: the receiver an app extends
// to hear push events. Here the events come as local broadcasts (ACTION_RECEIVE, sent to the app's
// own package, e.g. by JPushInterface.init for the registration id) and are handed to the
// matching callback; the callbacks do nothing unless the app overrides them.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_ONLINE = "online";
    public static final String EXTRA_MESSAGE_ID = "msg_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRAS = "extras";

    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_CONNECTED = "connected";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    public static final String EVENT_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String EVENT_MULTI_ACTION = "multi_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub acts only on intents whose "event" extra names one of the seven EVENT_ values;
        // anything else is dropped without a call.
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event == null) {
            return;
        }
        switch (event) {
            case EVENT_REGISTER:
                onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case EVENT_CONNECTED:
                onConnected(context, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case EVENT_MESSAGE:
                CustomMessage message = new CustomMessage();
                message.messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
                message.title = intent.getStringExtra(EXTRA_TITLE);
                message.message = intent.getStringExtra(EXTRA_CONTENT);
                message.extra = intent.getStringExtra(EXTRA_EXTRAS);
                onMessage(context, message);
                break;
            case EVENT_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notificationOf(intent));
                break;
            case EVENT_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notificationOf(intent));
                break;
            case EVENT_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notificationOf(intent));
                break;
            case EVENT_MULTI_ACTION:
                onMultiActionClicked(context, intent);
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notificationOf(Intent intent) {
        NotificationMessage notification = new NotificationMessage();
        notification.msgId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        notification.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        notification.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
        notification.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
        return notification;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * No event in onReceive leads here or to the tag, alias, mobile number and notification
     * settings callbacks, so in this stub they are never called, unlike JPush, which reports
     * command, tag and alias results to them.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
