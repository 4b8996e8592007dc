/*
 * Network callback for the normal worker salary request. On success it parses NormalWorkerSalary_
 * on the calling thread and, if the adapter's activity still exists, posts WorkerSalaryTask to the
 * UI thread with showEmpty and the pager position. An IOException leaves the screen unchanged.
 */
package app.ui.adapter;

import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;

import java.io.IOException;

import app.util.HttpUtils;
import okhttp3.Response;

/**
 * 工资数据请求回调类
 */
public class WorkerSalaryCallback implements HttpUtils.NetworkCallback {

    public final HomeAdapter fragment;
    public final boolean showEmpty;
    public final int position;

    public WorkerSalaryCallback(HomeAdapter fragment, boolean showEmpty, int position) {
        this.fragment = fragment;
        this.showEmpty = showEmpty;
        this.position = position;
    }

    @Override
    public void onSuccess(Response response) {
        NormalWorkerSalary_ salary = (NormalWorkerSalary_) new HttpUtils<NormalWorkerSalary_>().parseResponseAuth(response, NormalWorkerSalary_.class);
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new WorkerSalaryTask(this, salary));
        }
    }

    @Override
    public void onError(IOException e) {
    }
}
