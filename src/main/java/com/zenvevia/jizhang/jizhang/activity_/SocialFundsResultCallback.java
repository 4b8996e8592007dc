/*
 * Parses a submission reply into Result_ and posts a SocialFundsResultTask to the UI thread even
 * when parsing gives null, so that task can hide the progress view and report the failure;
 * enrolled is passed through to pick the broadcast payload.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.HttpUtils;

import okhttp3.Response;

public class SocialFundsResultCallback implements HttpUtils.ResponseCallback{
    public final SocialFundsActivity activity;
    public final boolean enrolled;

    public SocialFundsResultCallback(SocialFundsActivity activity, boolean enrolled) {
        this.activity = activity;
        this.enrolled = enrolled;
    }

    @Override
    public void onResponse2(Response response) {
        HttpUtils httpUtils = new HttpUtils();
        Result_ result = (Result_) httpUtils.parseResponseAuth(response, Result_.class);
        activity.runOnUiThread(new SocialFundsResultTask(this, result));
    }

}
