/*
 * Handles the flash-token response for a company picked in SelectCompanyActivity. On code 0 it
 * stores the new token and hands off to FlashLoginTask on the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;

import app.util.HttpUtils;
import app.util.UserPrefs;

import okhttp3.Response;

public class FlashTokenCallback implements HttpUtils.ResponseCallback {
    public final SelectCompanyActivity activity;
    public final CompanyDetailInfo_ info;

    public FlashTokenCallback(SelectCompanyActivity companyActivity, CompanyDetailInfo_ companyDetailInfo) {



        this.activity = companyActivity;
        this.info = companyDetailInfo;
    }
    @Override
    public void onResponse2(Response response) {
        // The loading HUD is dismissed first, so it closes whatever the response holds.
        SelectCompanyActivity.dismissLoadingFor(activity);
        RefreshToken_ token = new HttpUtils<RefreshToken_>().parseResponseAuth(response,RefreshToken_.class);
        // A null parse result or a non-zero code is silently ignored, leaving the HUD dismissed and
        // the screen open.
        if(token != null && token.getCode() == 0){
            UserPrefs.setToken(activity,token.getData().getToken());

            // FlashLoginTask starts or finishes activities, so it is posted to the UI thread
            // rather than run on the response thread.
            activity.runOnUiThread(new FlashLoginTask(this,token));



        }

    }

}
