/*
 * Applies a parsed password-check result on the UI thread, where code 0 counts as success and any
 * other code as failure. Success resets the fragment's selected position to 0 and dismisses its
 * checkDialog; failure dismisses nothing. Toasts, and the button change on failure, happen only
 * when the callback's showToast flag is set.
 */
package app.salary;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.bean.CheckShenBaoPassword;

import app.util.PopWindowUtils;
import app.salary.manager.SalaryManagerFragment;

public class CheckPasswordUiTask implements Runnable{
    private final CheckPasswordCallback callback;
    private final CheckShenBaoPassword password;
    public CheckPasswordUiTask(CheckPasswordCallback callback,CheckShenBaoPassword password){
        this.callback = callback;
        this.password = password;
    }
    @Override
    public void run() {
        if (0 == password.getCode()) {
            Log.d("frqTTT-", "5");
            Log.d("hhh", "0");
            SalaryManagerFragment.setSelectedPosition(callback.fragment, 0);
            PopWindowUtils.dismissDialog(callback.fragment.checkDialog);
            if (callback.showToast) {
                PopWindowUtils.showShortToast((Context) callback.fragment.getActivity(),
                        "验证成功");
            }
        } else {
            Log.d("frqTTT-", "6");
            // A silent check leaves the button alone; with showToast set, the button turns orange
            // and gets a retry label, unless checkButton is null, in which case only the toast
            // appears.
            if (callback.showToast) {
                PopWindowUtils.showShortToast((Context) callback.fragment.getActivity(),
                        "验证失败");
                TextView checkButton = callback.fragment.checkButton;
                if (checkButton != null) {
                    checkButton.setBackgroundColor(callback.fragment.getResources().getColor(R.color.orange_FF931E));
                    callback.fragment.checkButton.setText("重新验证");
                }
            }
        }
    }
}
