/*
 * Network callback for the worker salary request. It hides the loading indicator on both success
 * and error. On success it parses the body and, while the fragment has an activity, posts a
 * WorkerSalaryUpdater to the UI thread. The fallback flag and page position travel with this
 * callback to the updater.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;

import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

/**
 * Parses the worker-salary response and hands it to a
 * {@link WorkerSalaryUpdater} on the UI thread.
 */
public class WorkerSalaryCallback implements HttpUtils.NetworkCallback {

    public final SalaryManagerFragment fragment;

    /**
     * When set, an empty result makes the updater query the previous month instead of showing the
     * empty state.
     */
    public final boolean fallbackToPrevMonth;

    /**
     * Page index that the updater selects in the empty state.
     */
    public final int position;

    public WorkerSalaryCallback(SalaryManagerFragment fragment, boolean fallbackToPrevMonth, int position) {
        this.fragment = fragment;
        this.fallbackToPrevMonth = fallbackToPrevMonth;
        this.position = position;
    }

    @Override
    public void onSuccess(Response response) {
        SalaryManagerFragment.hideLoading(fragment);
        HttpUtils<NormalWorkerSalary_> httpUtils = new HttpUtils<>();
        NormalWorkerSalary_ workerSalary = httpUtils.parseResponseAuth(response, NormalWorkerSalary_.class);
        // Without an activity the parsed result is discarded.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new WorkerSalaryUpdater(this, workerSalary));
        }
    }

    @Override
    public void onError(IOException e) {
        SalaryManagerFragment.hideLoading(fragment);
    }
}
