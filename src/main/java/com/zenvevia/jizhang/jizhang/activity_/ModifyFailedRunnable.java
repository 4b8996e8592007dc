/*
 * Shows a short submit-failed toast on the UI thread when a department rename gets no reply.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

public class ModifyFailedRunnable implements Runnable {
    public final ModifyDepartmentCallback callback;

    public ModifyFailedRunnable(ModifyDepartmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
