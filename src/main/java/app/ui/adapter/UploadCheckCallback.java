/*
 * Handles the upload-permission check response. If the adapter's activity is gone, it returns
 * before parsing; otherwise it parses IsCanUpload_ and posts UploadCheckTask to the UI thread,
 * carrying fromScan so the task knows whether to open the scan flow.
 */
package app.ui.adapter;

import com.zenvevia.jizhang.jizhang.bean_.IsCanUpload_;

import app.util.HttpUtils;
import okhttp3.Response;

/**
 * 上传权限检查回调类
 */
public class UploadCheckCallback implements HttpUtils.ResponseCallback {

    public final HomeAdapter fragment;
    public final boolean fromScan;

    public UploadCheckCallback(HomeAdapter fragment, boolean fromScan) {
        this.fragment = fragment;
        this.fromScan = fromScan;
    }

    @Override
    public void onResponse2(Response response) {
        if (fragment.activity == null) {
            return;
        }
        IsCanUpload_ upload = (IsCanUpload_) new HttpUtils<IsCanUpload_>().parseResponseAuth(response, IsCanUpload_.class);
        fragment.activity.runOnUiThread(new UploadCheckTask(this, upload));
    }
}
