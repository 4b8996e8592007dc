/*
 * Acts on the upload-permission result on the UI thread. If upload is allowed and scanMode is set,
 * it opens CaptureActivity with the current bill count. If upload is allowed without scanMode, it
 * saves a PDF preview and then uploads the bill image. If upload is refused, the fragment's tax
 * info decides whether an overdue dialog appears.
 */
package app.salary;

import android.content.Intent;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.IsCanUpload_;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;

import app.util.ActivityNavigator;
import app.util.PopWindowUtils;

public class CanUploadRunnable implements Runnable {
    private final CanUploadCallback callback;
    private final IsCanUpload_ result;

    public CanUploadRunnable(CanUploadCallback callback, IsCanUpload_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Code 0 with non-null data is the only success case. Anything else, including a null
        // parse result, shows the server error toast.
        if (result != null && result.getData() != null && result.getCode() == 0) {
            if (result.getData().isIsCanUpload()) {
                if (callback.scanMode){
                    Intent intent = new Intent(PiaoJuFragment.getAppContext(callback.fragment), CaptureActivity.class);
                    intent.putExtra("bill_size", PiaoJuFragment.getBillCount(callback.fragment));
                    ActivityNavigator.startActivityForResultSlideIn(callback.fragment.getActivity(), intent, 0);
                }else {
                    callback.fragment.savePdfPreview();
                    callback.fragment.uploadBillImage(PiaoJuFragment.getBillImagePath(callback.fragment));
                }

            } else {
                Log.d(PiaoJuFragment.getLogTag(callback.fragment),"不能提交");
                Log.d(PiaoJuFragment.getLogTag(callback.fragment),"isCreateTaxTableDataData.getFlag(): "+ PiaoJuFragment.getTaxInfo(callback.fragment).getFlag());
                // Flag "n" always shows the overdue dialog. Flag "y" shows it only when the check
                // status is also "n". Any other flag shows nothing.
                if (PiaoJuFragment.getTaxInfo(callback.fragment).getFlag().equals("n")){
                    PopWindowUtils.showOverdueDialog(callback.fragment.getActivity());
                }else {
                    if (PiaoJuFragment.getTaxInfo(callback.fragment).getFlag().equals("y") && PiaoJuFragment.getTaxInfo(callback.fragment).getCheckStatus().equals("n")){
                        PopWindowUtils.showOverdueDialog(callback.fragment.getActivity());
                    }
                }

            }
        } else {
            PopWindowUtils.showShortToast(callback.fragment.getContext(), "服务器错误，请稍后再试");
        }

    }
}
