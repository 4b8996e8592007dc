/*
 * Applies a department-rename reply on the UI thread.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.PopWindowUtils;

public class ModifyResultTask implements Runnable {

    public final DepartmentModifyCallback callback;
    public final Result_ result;

    public ModifyResultTask(DepartmentModifyCallback callback, Result_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Only code 0 has an effect. The keyboard is hidden, the kept department object is renamed
        // in place and the adapter refreshed so the row shows the new name, then
        // addDepartmentDialog is closed and a success toast appears.
        if (result.getCode() == 0) {
            PopWindowUtils.hideKeyboard(callback.fragment.getActivity());
            callback.department.setDepartmentName(callback.newName);
            callback.fragment.departmentAdapter.notifyDataSetChanged();
            PopWindowUtils.dismissAlertDialog(callback.fragment.addDepartmentDialog);
            PopWindowUtils.showShortToast(callback.fragment.getActivity(), "修改成功");
        }
    }
}
