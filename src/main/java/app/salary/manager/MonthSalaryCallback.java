/*
 * Passes a parsed month salary list to the fragment on the UI thread. Null results and responses
 * that arrive after the fragment is detached are dropped.
 */
package app.salary.manager;

import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;

import app.util.HttpUtils;

import okhttp3.Response;

public class MonthSalaryCallback implements HttpUtils.ResponseCallback {
    private final SalaryManagerFragment fragment;
    private final String month;

    public MonthSalaryCallback(SalaryManagerFragment fragment, String month) {
        this.fragment = fragment;
        this.month = month;
    }

    @Override
    public void onResponse2(Response response) {
        HttpUtils<QueryMonthSalaryList> httpUtils = new HttpUtils<>();
        QueryMonthSalaryList list = httpUtils.parseResponseRetryB(response, QueryMonthSalaryList.class);
        if (null == list || fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isPaid makes the loading indicator close only on the first response. Later
                // responses go straight to applying the list.
                if (!fragment.isPaid) {
                    SalaryManagerFragment.hideLoading(fragment);
                    fragment.isPaid = true;
                }
                // Uses the month given at construction, not one re-read from the fragment.
                SalaryManagerFragment.accessApplyMonthSalary(fragment,list, month);
            }
        });
    }
}
