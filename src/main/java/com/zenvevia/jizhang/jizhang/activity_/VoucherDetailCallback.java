/*
 * OkHttp callback for the voucher detail request. A failure is logged and the pager is still set
 * up. A response is parsed as QueryVoucherDetail_, stored on the activity, and then a
 * VoucherDetailUpdater is posted to the UI thread. The updater reads the detail back from the
 * activity instead of receiving it, so it must be stored before posting.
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

    public class VoucherDetailCallback implements Callback {

        public final ResultNoDiscussionActivity activity;
        /**
         * Forwarded by the updater to applyWorkFlowVisibilityFor.
         */
        public final boolean refreshing;

        public VoucherDetailCallback(ResultNoDiscussionActivity activity, boolean refreshing) {
            this.activity = activity;
            this.refreshing = refreshing;
        }

        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {
            Log.d(ResultNoDiscussionActivity.getLogTag(activity), "onFailure: " + e.getMessage());
            ResultNoDiscussionActivity.setupPagerFor(activity);
        }

        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            QueryVoucherDetail_ detail = new HttpUtils<QueryVoucherDetail_>().parseResponseAuth(response, QueryVoucherDetail_.class);
            // Stored before the post; VoucherDetailUpdater reads it from the activity.
            ResultNoDiscussionActivity.setVoucherDetail(activity, detail);
            activity.runOnUiThread(new VoucherDetailUpdater(this));
        }
    }
