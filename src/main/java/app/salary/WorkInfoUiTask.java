/*
 * Decides, on the UI thread, what follows a work-info reply with code 0. An empty oftenDetail
 * shows a prompt dialog, stored on the fragment, whose button runs CompleteInfoClickListener.
 * Otherwise the roster employees screen opens for the selected worker. A null reply or a non-zero
 * code does nothing.
 */
package app.salary;

import android.content.Intent;
import android.text.TextUtils;

import com.zenvevia.jizhang.jizhang.activity_.RosterEmployeesActivity;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryAddWork_;

import app.util.ActivityNavigator;
import app.util.PopWindowUtils;
import app.salary.manager.SalaryManagerFragment;

public class WorkInfoUiTask implements Runnable {
    /**
     * CompleteInfoClickListener reads this field to reach the fragment.
     */
    public final WorkInfoCallback callback;
    private final QueryWorkInfo_ info;
    public WorkInfoUiTask(WorkInfoCallback callback, QueryWorkInfo_ info) {
        this.callback = callback;
        this.info = info;
    }
    @Override
    public void run() {
        // info may be null here; WorkInfoCallback posts it even when parsing returns null.
        if(info != null && info.getCode() ==0){
            if(TextUtils.isEmpty(info.getData().getOftenDetail())){
                SalaryManagerFragment.setTipDialog(callback.fragment,PopWindowUtils.showInfoDialogWithButton(callback.fragment.getContext(),
                        "请完善管理员信息",
                        "去完善", new CompleteInfoClickListener(this)));
            }else{
                // The intent carries four true flags, plus the employee id, user id and nick name
                // (sent as UserName) of the item at position, cast to SalaryAddWorkItem_, so the
                // list must hold those items.
                Intent intent=new Intent(callback.fragment.getActivity(), RosterEmployeesActivity.class);
                intent.putExtra("Save",true);
                intent.putExtra("modify",true);
                intent.putExtra("salary",true);
                intent.putExtra("WagePerfection",true);
                intent.putExtra("EmployeeId", ((SalaryAddWork_.SalaryAddWorkItem_) callback.list.get(callback.position)).getEmployeeId());
                intent.putExtra("UserId",((SalaryAddWork_.SalaryAddWorkItem_) callback.list.get(callback.position)).getUserId());
                intent.putExtra("UserName",((SalaryAddWork_.SalaryAddWorkItem_) callback.list.get(callback.position)).getNickName());
                ActivityNavigator.startIntentSlideIn(intent,callback.fragment.getActivity());
            }

        }
    }
}
