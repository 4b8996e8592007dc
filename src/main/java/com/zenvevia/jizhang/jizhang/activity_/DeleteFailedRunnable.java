/*
 * Shows a short submit-failed toast on the UI thread when DeleteWorkerCallback gets no reply.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

public class DeleteFailedRunnable implements Runnable {
    public final DeleteWorkerCallback callback;

    public DeleteFailedRunnable(DeleteWorkerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.context, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
