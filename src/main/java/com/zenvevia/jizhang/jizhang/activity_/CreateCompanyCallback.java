/*
 * Receives the reply to the create-company request made by CompleteCompanyInfoActivity. It keeps
 * the activity, the form's company info and the chosen nature in final fields. After parsing the
 * reply into CreateCompany_, it posts a CreateCompanyResultTask to the UI thread, and that task
 * reads these fields through the callback.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.CompleteCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CreateCompany_;

import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.io.IOException;

import androidx.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CreateCompanyCallback implements Callback {
    /**
     * These fields are read later by CreateCompanyResultTask through its callback reference.
     */
    public final CompleteCompanyInfoActivity activity;
    public final CompleteCompanyInfo_ companyInfo;
    public final String companyNature;

    public CreateCompanyCallback(CompleteCompanyInfoActivity activity, CompleteCompanyInfo_ companyInfo, String companyNature) {
        this.activity = activity;
        this.companyInfo = companyInfo;
        this.companyNature = companyNature;
    }

    @Override
    public void onFailure(@Nullable Call call, @Nullable IOException e) {
        // A failure closes the progress and shows the usual server error.
        Log.d(CompleteCompanyInfoActivity.getLogTag(activity), "onFailure: " + e.getMessage());
        // The progress dialog and the toast are touched only from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CompleteCompanyInfoActivity.dismissProgress(activity);
                PopWindowUtils.showServerErrorToast(activity);
            }
        });
    }

    @Override
    public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
        // The parsed result may be null, and CreateCompanyResultTask checks for that before use.
        final CreateCompany_ result = new HttpUtils<CreateCompany_>().parseResponseAuth(response, CreateCompany_.class);
        activity.runOnUiThread(new CreateCompanyResultTask(this, result));
    }
}
