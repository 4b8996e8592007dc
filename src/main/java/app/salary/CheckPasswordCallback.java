/*
 * Receives the password-check reply: hides the fragment's loading indicator first, parses the body
 * into a CheckShenBaoPassword, then posts a CheckPasswordUiTask to the UI thread, which reads this
 * object's fragment and showToast fields.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.salary.bean.CheckShenBaoPassword;

import app.util.HttpUtils;

import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

public class CheckPasswordCallback implements HttpUtils.ResponseCallback {
    public final SalaryManagerFragment fragment;
    public final boolean showToast;
    public CheckPasswordCallback(SalaryManagerFragment fragment,boolean showToast){
        this.fragment = fragment;
        this.showToast = showToast;
    }

    @Override
    public void onResponse2(Response response) {
        SalaryManagerFragment.hideLoading(fragment);
        HttpUtils<CheckShenBaoPassword> httpUtils = new HttpUtils<>();
        CheckShenBaoPassword password = httpUtils.parseResponseAuth(response, CheckShenBaoPassword.class);
        // Nothing is posted when the fragment has no activity or parsing returns null.
        if (fragment.getActivity() != null && password != null) {
            fragment.getActivity().runOnUiThread(new CheckPasswordUiTask(this,password));
        }
    }
}
