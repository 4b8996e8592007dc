/*
 * Network callback for the month salary list. On success it parses the body with
 * parseResponseRetryB and posts a SalaryListUpdater to the fragment's activity. A null parse
 * result or a detached fragment ends the call quietly. Errors are ignored, so the fragment's state
 * does not change on failure.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;
import com.zenvevia.jizhang.jizhang.utils_.HrLayout;

import app.util.HttpUtils;

import java.io.IOException;

import android.app.Activity;

import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

/**
 * Parses the month-salary list response and hands it to a
 * {@link SalaryListUpdater} on the UI thread.
 */
public class SalaryListCallback implements HttpUtils.NetworkCallback {

    public final SalaryManagerFragment fragment;
    /**
     * Layout whose list height and compact height the updater adjusts.
     */
    public final HrLayout layout;

    public SalaryListCallback(SalaryManagerFragment fragment, HrLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onSuccess(Response response) {
        HttpUtils<QueryMonthSalaryList> httpUtils = new HttpUtils<>();
        // A null parse result means there is nothing to apply, so no UI work is posted.
        QueryMonthSalaryList list = httpUtils.parseResponseRetryB(response, QueryMonthSalaryList.class);
        if (list == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SalaryListUpdater(this, list));
    }

    @Override
    public void onError(IOException e) {
    }
}
