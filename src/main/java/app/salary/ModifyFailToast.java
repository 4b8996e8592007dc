/*
 * Runs on the UI thread after a department rename request fails, showing a short failure toast
 * with the fragment's context.
 */
package app.salary;

import android.widget.Toast;

public class ModifyFailToast implements Runnable {

    public final DepartmentModifyCallback callback;

    public ModifyFailToast(DepartmentModifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.fragment.getContext(), "提交失败", Toast.LENGTH_SHORT).show();
    }
}
