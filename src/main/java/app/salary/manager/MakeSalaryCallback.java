/*
 * Handles the reply to a make-salary request for one month. The loading indicator is hidden first
 * on both success and error. On a zero code, an isNeedReMake of "1" opens the remake dialog for
 * the month. Otherwise the payroll-failure panel is hidden and message 0 is sent to the fragment's
 * handler. A non-zero code shows the server's message as a toast.
 */
package app.salary.manager;

import android.app.Activity;
import android.view.View;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.MakeSalaryResult_;

import app.util.DialogUtils;
import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

public class MakeSalaryCallback implements HttpUtils.NetworkCallback {
    private final SalaryManagerFragment fragment;
    /**
     * Passed to the remake dialog, so the dialog refers to the month this request was made for.
     */
    private final String month;

    public MakeSalaryCallback(SalaryManagerFragment fragment, String month) {
        this.fragment = fragment;
        this.month = month;
    }

    @Override
    public void onSuccess(Response response) {
        SalaryManagerFragment.hideLoading(fragment);
        HttpUtils<MakeSalaryResult_> httpUtils = new HttpUtils<>();
        MakeSalaryResult_ makeSalaryResult_ = httpUtils.parseResponseAuth(response, MakeSalaryResult_.class);
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (makeSalaryResult_.getCode() == 0) {
                    makeSalaryResult_.getData().getStatus();

                    String isNeedReMake_ = makeSalaryResult_.getData().getIsNeedReMake();
                    if (isNeedReMake_.equals("1")) {
                        SalaryManagerFragment.showRemakeDialogFor(fragment,month);
                    } else {
                        SalaryManagerFragment.getRootView(fragment).findViewById(R.id.cl_payroll_fail).setVisibility(View.GONE);
                        fragment.uiHandler.sendEmptyMessage(0);
                    }
                }else {
                    DialogUtils.showShortToast(fragment.getContext(),makeSalaryResult_.getMsg());
                }
            }
        });

    }

    @Override
    public void onError(IOException e) {
        // Errors only close the loading indicator; no message is shown.
        SalaryManagerFragment.hideLoading(fragment);
    }
}
