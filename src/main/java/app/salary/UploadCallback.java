/*
 * Receives the result of a bill image upload. Failures and unusable replies close the upload
 * loading indicator. A reply with a message goes to UploadResponseRunnable on the UI thread, along
 * with the file name and tag kept here for the completion step.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.UpLoadImgBean;

import app.util.HttpUtils;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadCallback implements Callback {
    final PiaoJuFragment fragment;
    final String fileName;
    final String tag;

    public UploadCallback(PiaoJuFragment fragment, String fileName, String tag) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.tag = tag;
    }

    @Override
    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
        // Checks for a detached fragment first, since getActivity() may be null here.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new UploadFailureRunnable(this));
    }

    @Override
    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
        // Parsing runs before the activity check, so the body is read even if the fragment has
        // gone.
        UpLoadImgBean bean = new HttpUtils<UpLoadImgBean>().parseResponseAuth(response, UpLoadImgBean.class);

        // A null bean or null message ends the upload here, and dismissUploadLoading is then
        // called from the callback thread, not the UI thread.
        if (bean == null || bean.getMsg() == null) {
            PiaoJuFragment.dismissUploadLoading(fragment);
            return;
        }

        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new UploadResponseRunnable(this, bean));
    }
}
