package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.DialogUtils;

/**
 * Runs on the UI thread after a save request returns: on success it broadcasts a refresh and
 * closes the activity, otherwise it shows the server message.
 */
public class SocialFundsResultTask implements Runnable {

    public final SocialFundsResultCallback callback;
    public final Result_ result;

    public SocialFundsResultTask(SocialFundsResultCallback callback, Result_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // A missing result or message counts as a server failure; the progress view is hidden
        // before the early return.
        if (result == null || result.getMsg() == null) {
            DialogUtils.setProgressVisible(SocialFundsActivity.getProgressView(callback.activity), false);
            DialogUtils.showShortToast(callback.activity, "服务器开小差，请稍后再试");
            return;
        }
        if (result.getCode() == 0) {
            if (callback.enrolled) {
                // Listeners of this action get the city name when enrolled is set, and the literal
                // string "false" otherwise.
                Intent intent = new Intent("refresh_sbgjj_ui.action");
                intent.putExtra("city", SocialFundsActivity.getCityName(callback.activity));
                callback.activity.sendBroadcast(intent);
            } else {
                Log.d(SocialFundsActivity.getLogTag(callback.activity),"citystring:"+"发送");
                Intent intent = new Intent("refresh_sbgjj_ui.action");
                intent.putExtra("city", "false");
                callback.activity.sendBroadcast(intent);

            }
            // The activity closes only on code 0; on any other code it stays open so the user can
            // retry.
            callback.activity.finish();
        } else {
            DialogUtils.showShortToast(callback.activity, result.getMsg() + "");
        }
        DialogUtils.setProgressVisible(SocialFundsActivity.getProgressView(callback.activity), false);
    }
}
