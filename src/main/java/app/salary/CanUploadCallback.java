/*
 * Handles the upload-permission check by parsing the reply and passing it to a CanUploadRunnable
 * on the UI thread. scanMode travels with it to pick scanning or direct upload.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.IsCanUpload_;

import app.util.HttpUtils;

import okhttp3.Response;

public class CanUploadCallback implements HttpUtils.ResponseCallback {

    final PiaoJuFragment fragment;
    final boolean scanMode;

    public CanUploadCallback(PiaoJuFragment fragment, boolean scanMode) {
        this.fragment = fragment;
        this.scanMode = scanMode;
    }


    @Override
    public void onResponse2(Response response) {
        if (fragment.getActivity() == null) {
            return;
        }

        // Parsing happens here, on the thread that delivers the response, and not on the UI
        // thread.
        IsCanUpload_ isCreateTaxTableDataData = new HttpUtils<IsCanUpload_>().parseResponseRetryC(response, IsCanUpload_.class);

        fragment.getActivity().runOnUiThread(new CanUploadRunnable(this, isCreateTaxTableDataData));
    }

}
