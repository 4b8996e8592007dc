/*
 * Acts on the upload-permission result on the UI thread. When uploading is allowed and the check
 * came from a scan, it opens the vertical list screen, and once the first camera click has been
 * recorded it also opens the capture screen. When uploading is not allowed, it shows an overdue
 * dialog, or a pending-review toast plus the charges page, depending on the account-setup flags.
 */
package app.ui.adapter;

import android.content.Intent;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity;
import com.zenvevia.jizhang.jizhang.bean_.IsCanUpload_;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;

import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.PopWindowUtils;

/**
 * 用于在UI线程处理上传权限检查结果的Runnable任务
 */
public class UploadCheckTask implements Runnable {

    public final UploadCheckCallback callback;
    public final IsCanUpload_ upload;

    public UploadCheckTask(UploadCheckCallback callback, IsCanUpload_ upload) {
        this.callback = callback;
        this.upload = upload;
    }

    @Override
    public void run() {
        if (upload.getData().isIsCanUpload()) {
            // 可以提交
            if (callback.fromScan) {
                // First camera click: record it and open only the list screen at position 1; later
                // clicks also pass main=true and open the scanner.
                if (!UserPrefs.isFirstClickCamera(callback.fragment.context)) {
                    UserPrefs.setFirstClickCamera(callback.fragment.context, true);
                    Intent intent = new Intent(callback.fragment.context, Main2ListVerticalActivity.class);
                    intent.putExtra("position", 1);
                    callback.fragment.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(callback.fragment.context, Main2ListVerticalActivity.class);
                    intent.putExtra("main", true);
                    intent.putExtra("position", 1);
                    callback.fragment.activity.startActivity(intent);

                    Intent captureIntent = new Intent(callback.fragment.context, CaptureActivity.class);
                    // The capture screen receives the current bill count, and request code 0
                    // identifies its result back in the activity.
                    captureIntent.putExtra("bill_size", callback.fragment.bills.size());
                    ActivityNavigator.startActivityForResultSlideIn(callback.fragment.activity, captureIntent, 0);
                }
            }
        } else {
            Log.d(callback.fragment.logTag, "不能提交");
            // Flag n shows the overdue dialog, and flag y with check status n means setup is under
            // review; any other combination only logs.
            if (callback.fragment.createTableData.getFlag().equals("n")) {
                PopWindowUtils.showOverdueDialog(callback.fragment.activity);
            } else if (callback.fragment.createTableData.getFlag().equals("y") &&
                    callback.fragment.createTableData.getCheckStatus().equals("n")) {
                PopWindowUtils.showShortToast(callback.fragment.context, "已提交建账，审核中...");
                PopWindowUtils.startChargesPage(callback.fragment.activity, StrategyWebViewActivity.class);
            }
        }
    }
}
