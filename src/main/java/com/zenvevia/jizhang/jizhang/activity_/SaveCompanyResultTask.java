/*
 * Completes the save flow on the UI thread. On code 0 it stores the nature and company name in
 * UserPrefs, then picks the next step from the activity's mode checks. Save-only shows a toast,
 * may open account establishment, and finishes. Otherwise it may store the new enterprise id and
 * open the directory table, or check the tax table. It then broadcasts a main-screen refresh and,
 * when creating or updating, opens DirectoryTableActivity and finishes. A nonzero code shows the
 * server message.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.PopWindowUtils;

public class SaveCompanyResultTask implements Runnable {
    public final Result_ result;
    public final SaveCompanyCallback callback;

    public SaveCompanyResultTask(SaveCompanyCallback callback, Result_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The progress is dismissed before any branch, so both success and failure close it.
        CompleteCompanyInfoActivity.dismissProgress(callback.activity);
        if (result.getCode() == 0) {
            String companyName = callback.companyInfo.getEnterpriseInfo().getCompany();
            Log.d(CompleteCompanyInfoActivity.getLogTag(callback.activity), "isCreateCompany2:" + callback.companyInfo.getEnterpriseInfo().getCompany());

            // The nature is stored on the form as a string and parsed here, so a non-numeric value
            // throws NumberFormatException.
            UserPrefs.setCompanyNature(callback.activity, Integer.parseInt(callback.companyInfo.getEnterpriseInfo().getCompanyNature()));
            // The stored company name is written only when it differs from the saved one.
            if (!UserPrefs.getCompanyName(callback.activity).equals(companyName)) {
                UserPrefs.setCompanyName(callback.activity, companyName);
            }

            // The save-only path returns before the mode branches and the refresh broadcast below.
            if (CompleteCompanyInfoActivity.isSaveOnly(callback.activity)) {
                PopWindowUtils.showShortToast(callback.activity, "保存成功!");
                // When the "qb" extra is set, the same flag is forwarded together with "show" to
                // the account establishment screen.
                if (callback.activity.getIntent().getBooleanExtra("qb", false)) {//这个是跳转到期初建账界面
                    Intent intent = new Intent(callback.activity, AccountEstablishmentActivity.class);
                    intent.putExtra("show", true);
                    intent.putExtra("qb", true);
                    ActivityNavigator.startIntentSlideIn(intent, callback.activity);
                }
                callback.activity.finish();
                return;
            }
            // In this block creation is checked first; otherwise either remaining case calls
            // checkIsCreateTaxTable.
            if (!CompleteCompanyInfoActivity.isUpdateCompany(callback.activity)) {
                if (CompleteCompanyInfoActivity.isCreatingCompany(callback.activity)) {
                    UserPrefs.setCompanyName(callback.activity, callback.companyInfo.getEnterpriseInfo().getCompany());
                    // The new enterprise id is stored as a string, which later requests in this
                    // package read through getEnterpriseId.
                    UserPrefs.setEnterpriseId(callback.activity, "" + callback.companyInfo.getEnterpriseInfo().getId());
                    Log.d(CompleteCompanyInfoActivity.getLogTag(callback.activity), "缓存token: " + UserPrefs.getToken(callback.activity));
                    CompleteCompanyInfoActivity.openDirectoryTable(callback.activity);
                } else if (CompleteCompanyInfoActivity.isPostTax(callback.activity)) {
                    CompleteCompanyInfoActivity.checkIsCreateTaxTable(callback.activity);
                } else {
                    CompleteCompanyInfoActivity.checkIsCreateTaxTable(callback.activity);
                }
            }

            // Sends a broadcast with action refresh_main_ui.action and refresh_tag 5 to any
            // registered receiver.
            Intent refreshIntent = new Intent("refresh_main_ui.action");
            refreshIntent.putExtra("refresh_tag", 5);
            callback.activity.sendBroadcast(refreshIntent);

            // After creating or updating, the flow opens DirectoryTableActivity and closes this
            // screen.
            if (CompleteCompanyInfoActivity.isCreatingCompany(callback.activity) || CompleteCompanyInfoActivity.isUpdateCompany(callback.activity)) {
                Intent intent = new Intent(callback.activity, DirectoryTableActivity.class);
                ActivityNavigator.startIntentSlideIn(intent, callback.activity);
                callback.activity.finish();
            }


        } else {
            PopWindowUtils.showShortToast(callback.activity, "" + result.getMsg());
        }
    }
}
