/*
 * Handles the parsed create-company reply on the UI thread. On code 0 it copies the new enterprise
 * id and name into the shared form info and sets the nature chosen on the callback. It then passes
 * the returned token and the enterprise id to refreshTokenThenSubmit, leaving the progress open
 * for that step. A null result or a nonzero code closes the progress and shows a toast.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;
import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CreateCompany_;

import app.util.PopWindowUtils;

public class CreateCompanyResultTask implements Runnable {
    public final CreateCompany_ result;
    public final CreateCompanyCallback callback;

    public CreateCompanyResultTask(CreateCompanyCallback callback, CreateCompany_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {

        // A null parse result means the response could not be read. The progress is dismissed
        // in this case.
        if (result == null) {
            CompleteCompanyInfoActivity.dismissProgress(callback.activity);
            Toast.makeText(callback.activity, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.getCode() == 0) {
            CompanyDetailInfo_ enterpriseInfo = result.getData().getEnterpriseInfo();
            // These setters change the CompleteCompanyInfo_ object the activity holds, so later
            // steps submit the server's id and name.
            callback.companyInfo.getEnterpriseInfo().setId(enterpriseInfo.getId());
            callback.companyInfo.getEnterpriseInfo().setCompany(enterpriseInfo.getCompany());
            Log.d(CompleteCompanyInfoActivity.getLogTag(callback.activity), "isCreateCompany1:" + callback.companyInfo.getEnterpriseInfo().getCompany());
            callback.companyInfo.getEnterpriseInfo().setCompanyNature(callback.companyNature);
            String token;
            if (result.getCode() == 0) {
                token = result.getData().getToken();
                // The progress is not dismissed on this path, because the token-refresh step
                // continues the flow.
                CompleteCompanyInfoActivity.refreshTokenThenSubmit(callback.activity, token, callback.companyInfo, enterpriseInfo.getId());
            } else {
                Toast.makeText(callback.activity, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A nonzero code closes the progress and shows the server's own message.
            CompleteCompanyInfoActivity.dismissProgress(callback.activity);
            PopWindowUtils.showShortToast(callback.activity, "" + result.getMsg());
        }
    }
}
