/*
 * Network callback for the employee salary request. Each outcome hides the fragment's loading
 * indicator first. On success it parses the body and, if the fragment is still attached, posts an
 * EmployeeSalaryUpdater to the UI thread. The updater gets this callback so it can read the
 * fragment, the fallback flag and the page position.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;

import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

/**
 * Parses the employee-salary response and hands it to an
 * {@link EmployeeSalaryUpdater} on the UI thread.
 */
public class EmployeeSalaryCallback implements HttpUtils.NetworkCallback {

    public final SalaryManagerFragment fragment;

    /**
     * Carried through to the updater, which uses it to pick the no-data branch.
     */
    public final boolean fallbackToPrevMonth;

    /**
     * Page index that the updater selects when there is no salary data.
     */
    public final int position;

    public EmployeeSalaryCallback(SalaryManagerFragment fragment, boolean fallbackToPrevMonth, int position) {
        this.fragment = fragment;
        this.fallbackToPrevMonth = fallbackToPrevMonth;
        this.position = position;
    }

    @Override
    public void onSuccess(Response response) {
        SalaryManagerFragment.hideLoading(fragment);
        HttpUtils<NormalWorkerSalary_> httpUtils = new HttpUtils<>();
        NormalWorkerSalary_ employeeSalary = httpUtils.parseResponseAuth(response, NormalWorkerSalary_.class);
        // A detached fragment has no activity, so the result is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new EmployeeSalaryUpdater(this, employeeSalary));
        }
    }

    @Override
    public void onError(IOException e) {
        SalaryManagerFragment.hideLoading(fragment);
    }
}
