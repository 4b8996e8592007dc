/*
 * OkHttp callback for the voucher detail request. The parsed QueryVoucherDetail_ is stored on the
 * activity from the network thread, and QueryVoucherUiUpdater then reads it back on the UI thread
 * together with the editable flag kept here.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;

import app.util.HttpUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QueryVoucherCallback implements okhttp3.Callback {
    public final MessageDetailActivity activity;
    public final boolean editable;

    public QueryVoucherCallback(MessageDetailActivity activity, boolean editable) {
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(MessageDetailActivity.getLogTag(activity), "onFailure: " + e.getMessage());
        // On a network failure the progress indicator is dismissed, and no UI updater runs.
        MessageDetailActivity.dismissProgressFor(activity);
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // The result is stored before the updater is posted so that the updater finds it. The
        // updater returns early when it is null or its code is non-zero.
        MessageDetailActivity.setVoucherDetail(activity,(QueryVoucherDetail_)new HttpUtils().parseResponseAuth(response
                ,QueryVoucherDetail_.class));
        activity.runOnUiThread(new QueryVoucherUiUpdater(this));
    }
}
