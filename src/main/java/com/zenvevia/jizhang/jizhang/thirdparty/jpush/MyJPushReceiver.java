/*
 * Logs the JPush extras string when a broadcast with the notification-opened action arrives, and
 * ignores every other action.
 */
package com.zenvevia.jizhang.jizhang.thirdparty.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MyJPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The constant is on the left, so a null action simply fails the comparison, and the
        // bundle is only read inside this branch.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("fsd---", "[onMultiActionClicked] extras" + bundle.getString("cn.jpush.android.EXTRA"));
        }
    }
}
