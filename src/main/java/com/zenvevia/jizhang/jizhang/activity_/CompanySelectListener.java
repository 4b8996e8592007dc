/*
 * Handles a tap on a row of the multi-company popup built by ResponseRunnable. It stores the
 * chosen company and the user's details in UserPrefs and on the activity, then asks
 * LoginActivity.flashLogin to swap the password-login token for one tied to that company.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;
import android.view.View;

import com.zenvevia.jizhang.jizhang.bean_.CompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.User_;

import app.ui.adapter.ItemAdapter;
import app.util.UserPrefs;

public class CompanySelectListener implements ItemAdapter.OnItemClickListener {
    public final ResponseRunnable responseRunnable;
    public final User_ user;

    public CompanySelectListener(ResponseRunnable responseRunnable, User_ user) {
        this.responseRunnable = responseRunnable;
        this.user = user;
    }

    @Override
    public void onItemClick2(View view, int position) {
        LoginCallback callback = this.responseRunnable.callback;
        // 保存选择到的位置
        UserPrefs.setCheckPosition(callback.activity, position);
        // 保存公司的基本信息
        CompanyInfo_ companyInfo = LoginActivity.getCompanyList(callback.activity).get(position);
        // The token argument is left empty here; the usable token arrives in the flashLogin reply.
        UserPrefs.saveLoginCache(callback.activity, user.getUserMobile(), user .getId() + "", "", true);
        UserPrefs.setCompanyName(callback.activity, companyInfo.getCompany());
        Log.d("frqUUUU3", user.getEnterpriseEmployeeId() + "");
        UserPrefs.setEnterpriseEmployeeId(callback.activity, user.getEnterpriseEmployeeId());
        // Must be stored before invokeFlashLogin, which reads the enterprise id back from
        // UserPrefs for its request.
        UserPrefs.setEnterpriseId(callback.activity, "" + companyInfo.getId());
        UserPrefs.setAdminLevel(callback.activity, user.getIsAdmin());
        UserPrefs.setUserName(callback.activity, user.getUsername());
        UserPrefs.setHeaderImg(callback.activity, user.getUserHeadimg());
        UserPrefs.setCompanyNature(callback.activity, companyInfo.getCompanyNature());
        LoginActivity.setUserName(callback.activity, user.getUsername());
        LoginActivity.setCompanyName(callback.activity, companyInfo.getCompany());
        Log.d(LoginActivity.getLogTag(callback.activity), "第一次token：" + (this.responseRunnable.data.getToken() == null ? "null" : "***"));
        // 刷新token
        LoginActivity.invokeFlashLogin(callback.activity, responseRunnable.data.getToken());
    }
}
