/*
 * Runs on the UI thread once a token refresh succeeds. It caches the chosen company's name, id and
 * nature, relaunches the current activity's own intent carrying the company name, then dismisses
 * the main popup and finishes the old screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;

import app.util.ActivityNavigator;
import app.util.DialogUtils;
import app.util.UserPrefs;

/**
 * 公司切换任务实现
 */
public class CompanySwitchTask implements Runnable {
    public final TokenRefreshCallback callback;

    public CompanySwitchTask(TokenRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 保存公司信息到缓存
        UserPrefs.setCompanyName(this.callback.activity, this.callback.companyInfo.getCompany());
        UserPrefs.setEnterpriseId(this.callback.activity, this.callback.companyInfo.getId() + "");
        // Integer.parseInt throws NumberFormatException for a null or non-numeric company nature,
        // which ends the task before the intent is started or the screen finished.
        UserPrefs.setCompanyNature(this.callback.activity,
                Integer.parseInt(this.callback.companyInfo.getCompanyNature()));

        // 记录token缓存状态
        Log.d(MainActivity.getLogTag(this.callback.activity), "缓存token");

        // 更新Intent以传递公司信息并启动新Activity
        Intent intent = this.callback.activity.getIntent();
        // Reuses the activity's launching intent, so any extras it already holds are passed along;
        // the pdf extra is overwritten with an empty string.
        intent.putExtra("pdf", "");
        intent.putExtra("companyName", this.callback.companyInfo.getCompany());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ActivityNavigator.startIntentSlideIn(intent, this.callback.activity);

        // 关闭弹窗并结束当前Activity
        DialogUtils.dismissPopupChecked(MainActivity.getPopupWindow(this.callback.activity));
        // Finishing only after the start call leaves the newly started screen in front.
        this.callback.activity.finish();
    }
}
