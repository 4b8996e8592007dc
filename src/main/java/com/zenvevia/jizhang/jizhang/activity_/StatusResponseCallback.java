/*
 * Handles the server reply after a salary status change chosen in a dialog. The body is parsed off
 * the UI thread. On the UI thread, a code of 0 updates the activity's status text from the stored
 * position and closes the dialog. Any other result, including a body that failed to parse, keeps
 * the dialog open and shows a toast.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;

import okhttp3.Response;

public class StatusResponseCallback implements HttpUtils.ResponseCallback {
    public final WorkerSalaryInfoActivity activity;
    /**
     * The chosen status, passed to TextViewUtils.setStatusText so the label matches the option
     * that was picked.
     */
    public final int position;
    public final AlertDialog dialog;

    public StatusResponseCallback(WorkerSalaryInfoActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onResponse2(Response response) {
        HttpUtils<Result_> httpUtils = new HttpUtils<>();
        Result_ result_ = httpUtils.parseResponseAuth(response, Result_.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result_ != null && result_.getCode() == 0) {
                    // The status label is updated only after the server accepts the change, so it
                    // never shows a value the server refused.
                    TextViewUtils.setStatusText(WorkerSalaryInfoActivity.getSalaryStateView(activity), position);
                    PopWindowUtils.dismissDialog(dialog);
                } else {
                    Toast.makeText(activity, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
