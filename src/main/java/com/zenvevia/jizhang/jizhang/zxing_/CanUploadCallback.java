/*
 * Receives the upload-eligibility reply on the HTTP callback thread, parses it as IsCanUpload_
 * through parseResponseAuth, and hands the result and the save flag to CanUploadRunnable on the
 * activity's UI thread.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import com.zenvevia.jizhang.jizhang.bean_.IsCanUpload_;

import app.util.HttpUtils;

import okhttp3.Response;

class CanUploadCallback implements HttpUtils.ResponseCallback {
    final CaptureActivity activity;
    final boolean save;

    CanUploadCallback(CaptureActivity activity, boolean save) {
        this.activity = activity;
        this.save = save;
    }

    @Override
    public void onResponse2(Response response) {

        IsCanUpload_ result = new HttpUtils<IsCanUpload_>().parseResponseAuth(response, IsCanUpload_.class);
        activity.runOnUiThread(new CanUploadRunnable(this, result));
    }
}
