/*
 * Receives the reply to the save-company request and works like the create callback. It keeps the
 * activity and the form info, parses the reply into Result_ and posts a SaveCompanyResultTask to
 * the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.CompleteCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.io.IOException;

import androidx.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SaveCompanyCallback implements Callback {
    public final CompleteCompanyInfoActivity activity;
    public final CompleteCompanyInfo_ companyInfo;

    public SaveCompanyCallback(CompleteCompanyInfoActivity activity, CompleteCompanyInfo_ companyInfo) {
        this.activity = activity;
        this.companyInfo = companyInfo;
    }

    @Override
    public void onFailure(@Nullable Call call, @Nullable IOException e) {
        // A failure closes the progress and shows the usual server error.
        Log.d(CompleteCompanyInfoActivity.getLogTag(activity), "onFailure: " + e.getMessage());
        // The progress dialog and the toast are touched only from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CompleteCompanyInfoActivity.dismissProgress(activity);
                PopWindowUtils.showServerErrorToast(activity);
            }
        });
    }

    @Override
    public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
        HttpUtils<Result_> httpUtils = new HttpUtils<>();
        // Parsing runs in the callback, and only the result object is handed to the UI-thread
        // task.
        final Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
        activity.runOnUiThread(new SaveCompanyResultTask(this, result));
    }
}
