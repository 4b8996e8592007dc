/*
 * Shows a short failure toast on the UI thread, using the context held by the delete request's
 * callback.
 */
package app.salary;

import android.widget.Toast;

public class DeleteFailToast implements Runnable {

    public final DeleteWorkerCallback callback;

    public DeleteFailToast(DeleteWorkerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.context, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
