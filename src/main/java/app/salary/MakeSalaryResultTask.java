/*
 * Acts on a parsed make-salary result on the UI thread. Code 0 with isNeedReMake "1" opens the
 * remake dialog for the callback's text, and any other code-0 result finishes the salary run. Any
 * non-zero code shows the server message as a toast.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.MakeSalaryResult_;

import app.util.PopWindowUtils;
import app.salary.manager.SalaryManagerFragment;

public class MakeSalaryResultTask implements Runnable {
    private final MakeSalaryCallback callback;
    private final MakeSalaryResult_ result;

    public MakeSalaryResultTask(MakeSalaryCallback callback, MakeSalaryResult_ result) {
        this.callback = callback;
        this.result = result;
    }
    @Override
    public void run() {
        if (result.getCode() == 0) {
            if (result.getData().getIsNeedReMake().equals("1")) {
                SalaryManagerFragment.showRemakeDialogFor(callback.fragment, callback.text);
            } else {
                SalaryManagerFragment.finishMakeSalary(callback.fragment, callback.text);
            }
        } else {
            PopWindowUtils.showShortToast(callback.fragment.getContext(), "" + result.getMsg());
            // msg may be null when the server sends no message.
            String msg = result.getMsg();
            // When the message also contains a fixed notice text, the fragment's action menu is
            // shown after the toast.
            if(msg != null && msg.contains("尚未完善企业报税信息")){
                SalaryManagerFragment.showActionMenu(callback.fragment);
            }
        }
    }
}
