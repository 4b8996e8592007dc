/*
 * Finishes a parsed image upload on the UI thread. A non-zero code closes the loading indicator
 * and shows the server message as a toast. Code 0 stores the returned request id on the fragment
 * and then reports the upload complete with the file name and tag.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.UpLoadImgBean;

import app.util.PopWindowUtils;

public class UploadResponseRunnable implements Runnable {
    private final UploadCallback callback;
    private final UpLoadImgBean bean;

    public UploadResponseRunnable(UploadCallback callback, UpLoadImgBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean.getCode() != 0) {
            PiaoJuFragment.dismissUploadLoading(callback.fragment);
            PopWindowUtils.showShortToast(callback.fragment.getActivity(), "" + bean.getMsg());
            return;
        }

        UpLoadImgBean.DataBean data = bean.getData();
        callback.fragment.requestId = data.getRequestId();
        PiaoJuFragment.uploadCompleted(callback.fragment, callback.fileName, callback.tag);
    }
}
