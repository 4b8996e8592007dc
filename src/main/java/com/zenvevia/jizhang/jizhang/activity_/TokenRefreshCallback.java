/*
 * Handles the token-refresh reply that follows choosing a company. On success it saves the new
 * token, then runs a CompanySwitchTask on the activity's UI thread; that task reads this
 * callback's activity and companyInfo fields to cache the company and restart the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;

import app.util.HttpUtils;
import app.util.UserPrefs;

import okhttp3.Response;

/**
 * Token刷新回调（公司选择成功后续操作）
 */
public class TokenRefreshCallback implements HttpUtils.ResponseCallback {
    public final MainActivity activity;
    public final CompanyDetailInfo_ companyInfo;

    public TokenRefreshCallback(MainActivity activity, CompanyDetailInfo_ companyInfo) {
        this.activity = activity;
        this.companyInfo = companyInfo;
    }

    @Override
    public void onResponse2(Response response) {
        RefreshToken_ refreshToken = new HttpUtils<RefreshToken_>().parseResponseAuth(response, RefreshToken_.class);
        // A null parse result or any non-zero code drops the switch without feedback.
        if (refreshToken != null && refreshToken.getCode() == 0) {
            // 刷新Token并启动公司切换任务
            UserPrefs.setToken(this.activity, refreshToken.getData().getToken());
            this.activity.runOnUiThread(new CompanySwitchTask(this));
        }
    }
}
