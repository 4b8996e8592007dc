/*
 * Handles the salary voucher detail response. It sets up the activity's pager, parses the body as
 * SalaryVoucherDetail_ and hands the result, with this callback, to a SalaryDetailUpdater run on
 * the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import com.zenvevia.jizhang.jizhang.bean_.SalaryVoucherDetail_;

import app.util.HttpUtils;

import okhttp3.Response;

public class SalaryDetailCallback implements HttpUtils.ResponseCallback {

        public final ResultNoDiscussionActivity activity;
        /**
         * Forwarded by the updater to applyWorkFlowVisibilityFor.
         */
        public final boolean refreshing;

        public SalaryDetailCallback(ResultNoDiscussionActivity activity, boolean refreshing) {
            this.activity = activity;
            this.refreshing = refreshing;
        }

        @Override
        public void onResponse2(Response response) {
            // Pager setup runs before parsing, so it happens whatever the parsed result turns out
            // to be.
            ResultNoDiscussionActivity.setupPagerFor(activity);
            SalaryVoucherDetail_ detail = new HttpUtils<SalaryVoucherDetail_>()
                    .parseResponseRetryC(response, SalaryVoucherDetail_.class);
            activity.runOnUiThread(new SalaryDetailUpdater(this, detail));
        }
    }
