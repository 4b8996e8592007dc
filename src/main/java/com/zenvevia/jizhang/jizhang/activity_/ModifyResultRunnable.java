/*
 * Applies a department rename on the UI thread once the server returns code 0. It sets the new
 * name, refreshes the department list, closes the modify popup and shows a success toast. Any
 * other code leaves the name, list and popup unchanged and shows no message.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.DialogUtils;

public class ModifyResultRunnable implements Runnable {
    public final ModifyDepartmentCallback callback;
    public final Result_                  result;

    public ModifyResultRunnable(ModifyDepartmentCallback callback, Result_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.getCode() == 0) {
            // The local name changes only here, after the server has accepted it.
            callback.department.setDepartmentName(callback.departmentName);
            AddWorkerByHand2Activity.getDepartmentAdapter(callback.activity).notifyDataSetChanged();
            DialogUtils.dismissDialog(AddWorkerByHand2Activity.getModifyPositionPopup(callback.activity));
            Toast.makeText(callback.activity,"修改成功",Toast.LENGTH_SHORT).show();
        }
    }
}
