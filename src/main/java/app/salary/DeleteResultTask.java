/*
 * Applies a delete reply on the UI thread. On code 0 it removes the row object captured by the
 * callback from the shared list and refreshes the adapter. Any other code shows the server
 * message, unless the message says the department still has staff, in which case a
 * move-employees-first hint is shown instead.
 */
package app.salary;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.PopWindowUtils;

public class DeleteResultTask implements Runnable {

    public final DeleteWorkerCallback callback;
    public final Result_ result;

    public DeleteResultTask(DeleteWorkerCallback callback, Result_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // With no reply object, nothing is removed and no toast is shown.
        if (result == null) {
            return;
        }
        if (result.getCode() == 0) {
            callback.list.remove(callback.item);
            callback.adapter.notifyDataSetChanged();
            Toast.makeText(callback.context, "删除成功", Toast.LENGTH_SHORT).show();
        } else if (result.getMsg().contains("还有员工")) {
            PopWindowUtils.showShortToast(callback.context, "请将部门下员工移出后\n再删除");
        } else {
            Toast.makeText(callback.context, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
