/*
 * Response callback for the salary voucher request. It dismisses the progress indicator, parses
 * the body with parseResponseRetryC into SalaryVoucherDetail_ and posts SalaryVoucherUiUpdater
 * with that result to the UI thread, passing on the editable flag.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import com.zenvevia.jizhang.jizhang.bean_.SalaryVoucherDetail_;

import app.util.HttpUtils;

import okhttp3.Response;

public class SalaryVoucherCallback implements HttpUtils.ResponseCallback {
    public final boolean editable;
    public final MessageDetailActivity activity;

    public SalaryVoucherCallback(MessageDetailActivity activity, boolean editable) {
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public void onResponse2(Response response) {
        // The progress indicator is dismissed before parsing, on every response.
        MessageDetailActivity.dismissProgressFor(activity);
        SalaryVoucherDetail_ detail_ = new HttpUtils<SalaryVoucherDetail_>()
                .parseResponseRetryC(response, SalaryVoucherDetail_.class);
        // The parsed result may be null, and the updater checks for that before using it.
        activity.runOnUiThread(new SalaryVoucherUiUpdater(this, detail_));
    }

}
