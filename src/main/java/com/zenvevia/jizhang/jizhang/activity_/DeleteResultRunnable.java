package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

/**
 * Applies a delete result on the UI thread: only code 0 removes the row the request was made for and
 * refreshes the adapter.
 */
public class DeleteResultRunnable implements Runnable {
    public final DeleteWorkerCallback callback;
    public final Result_ result;

    public DeleteResultRunnable(DeleteWorkerCallback callback, Result_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.getCode() == 0) {
            // Removed by the row itself, as earlier replies may have shifted the list since the
            // request was made.
            callback.list.remove(callback.item);
            callback.adapter.notifyDataSetChanged();
            Toast.makeText(callback.context, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(callback.context, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
