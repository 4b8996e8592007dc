/*
 * OkHttp callback for the company-info request. On a response it parses the body as
 * QueryMyCompanyInfo on the calling thread, then posts a CompanyInfoUpdater to the activity's UI
 * thread. It passes itself along so the updater can read the activity and the mode. A failed
 * request is only logged, so no dialog or toast appears.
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

public class ResultCompanyInfoCallback implements Callback {

        public final ResultNoDiscussionActivity activity;
        /**
         * Mode string read by CompanyInfoUpdater; "2" selects the size-based dialogs.
         */
        public final String mode;

        public ResultCompanyInfoCallback(ResultNoDiscussionActivity activity, String mode) {
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {
            Log.d(ResultNoDiscussionActivity.getLogTag(activity), "onFailure: " + e.getMessage());
        }

        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            // The updater touches views, so it is posted with runOnUiThread rather than run here.
            QueryMyCompanyInfo info = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
            activity.runOnUiThread(new CompanyInfoUpdater(this, info));
        }
    }
