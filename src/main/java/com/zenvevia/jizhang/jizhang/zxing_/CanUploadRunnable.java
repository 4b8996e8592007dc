/*
 * Acts on the eligibility result on the UI thread: an allowed upload saves and uploads the
 * captured bitmap with the stored save flag, while a null reply, null data or a refusal closes the
 * loading dialog and shows the overdue dialog.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.IsCanUpload_;

import app.util.PopWindowUtils;

class CanUploadRunnable implements Runnable {
    private final CanUploadCallback callback;
    private final IsCanUpload_ result;

    CanUploadRunnable(CanUploadCallback callback, IsCanUpload_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (null != result && null != result.getData() && result.getData().isIsCanUpload()) {
            Log.d("frqsubmit", "1");
            // While an earlier save is still running canSave is false, so a repeated request does
            // nothing here.
            if (callback.activity.canSave) {
                Log.d("frqsubmit", "2");
                callback.activity.saveAndUploadBitmap(callback.save);
            }
        } else {
            if (null != callback.activity.loadingDialog) {
                callback.activity.loadingDialog.dismiss();
            }
            PopWindowUtils.showOverdueDialog(callback.activity);
        }
    }
}
