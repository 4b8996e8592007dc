/*
 * Handles the reply to a special-deduction query made from WorkerSalaryInfoActivity. On success,
 * the body is parsed on the callback's own thread. A SpecialInfoUpdater is then posted to the UI
 * thread, and it reads this callback's activity and type. On an I/O error, the loading dialog is
 * closed and a short toast is shown.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.salary.bean.GetSpecialInfo;

import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

public class SpecialInfoCallback implements HttpUtils.NetworkCallback {
    public final WorkerSalaryInfoActivity activity;
    /**
     * Read by SpecialInfoUpdater: 1 fills the cumulative views, and any other value fills the
     * per-period views.
     */
    public final int type;

    public SpecialInfoCallback(WorkerSalaryInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        HttpUtils<GetSpecialInfo> httpUtils = new HttpUtils<>();
        // Parsing stays off the UI thread; only the view work below is posted to the activity.
        GetSpecialInfo specialInfo = httpUtils.parseResponseAuth(response, GetSpecialInfo.class);
        activity.runOnUiThread(new SpecialInfoUpdater(this,specialInfo));
    }

    @Override
    public void onError(IOException e) {
        // 错误回调：关闭加载框并提示
        activity.runOnUiThread(() -> {
            WorkerSalaryInfoActivity.getLoadingDialog(activity).dismiss();
            Toast.makeText(activity, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
        });
    }
}
