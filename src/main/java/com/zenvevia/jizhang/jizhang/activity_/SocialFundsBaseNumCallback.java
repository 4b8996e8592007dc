/*
 * Handles the HTTP reply for a city's social-fund base numbers. It parses the body into
 * FindCitySocialBaseNum_ on the calling thread, then posts a SocialFundsBaseNumTask to the
 * activity's UI thread, carrying applyBase so the task knows whether to apply the base data.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import com.zenvevia.jizhang.jizhang.bean_.FindCitySocialBaseNum_;

import app.util.HttpUtils;

import okhttp3.Response;

public class SocialFundsBaseNumCallback implements HttpUtils.ResponseCallback {
   public final SocialFundsActivity activity;
    public final boolean applyBase;

    public SocialFundsBaseNumCallback(SocialFundsActivity activity, boolean applyBase) {
        this.activity = activity;
        this.applyBase = applyBase;
    }

    @Override
    public void onResponse2(Response response) {
        HttpUtils httpUtils = new HttpUtils();
        FindCitySocialBaseNum_ baseNum = (FindCitySocialBaseNum_) httpUtils.parseResponseAuth(response, FindCitySocialBaseNum_.class);
        // A null parse result ends here with no task posted, so no toast is shown and no view
        // changes.
        if (baseNum == null) {
            return;
        }
       activity.runOnUiThread(new SocialFundsBaseNumTask(this, baseNum));
    }
}
