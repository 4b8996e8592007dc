/*
 * OkHttp callback for the company-info request. It parses the body on the callback thread into
 * QueryMyCompanyInfo and posts BankListHandler with that result to the UI thread, carrying the
 * type string that picks the handler's branch. A failed call is only logged, so no UI change
 * follows.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;

import app.util.HttpUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CompanyInfoCallback implements Callback {
    public final MessageDetailActivity activity;
    public final String type;

    public CompanyInfoCallback(MessageDetailActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(MessageDetailActivity.getLogTag(activity), "onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        QueryMyCompanyInfo info = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response
                , QueryMyCompanyInfo.class);
        activity.runOnUiThread(new BankListHandler(this, info));
    }
}
