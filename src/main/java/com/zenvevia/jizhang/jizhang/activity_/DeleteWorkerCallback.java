/*
 * OkHttp callback for a request that deletes one row of an AddEmployeeActivity list. It captures
 * the list, the adapter and that row when built. A network failure posts DeleteFailedRunnable. A
 * reply is parsed as Result_ and passed to DeleteResultRunnable. Both are run on the UI thread,
 * since OkHttp calls back on its own thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.ui.adapter.ItemAdapter;
import app.util.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DeleteWorkerCallback implements Callback {
    public final        Context                    context;
    public final AddEmployeeActivity activity;
    public final        List                       list;
    /**
     * Kept as given, but removal goes by item rather than by this index.
     */
    public final        int                        position;
    // The row the request is for, so the reply removes that row even if the list has shifted.
    public final        Object                     item;

    public final ItemAdapter adapter;

    public DeleteWorkerCallback(AddEmployeeActivity activity,
                         Context context,
                         List list,
                         int position,
                         ItemAdapter adapter) {
        this.activity = activity;
        this.context = context;
        this.list = list;
        this.position = position;
        // Read at construction, so position must be valid in the list when the request is set up;
        // an out-of-range index throws IndexOutOfBoundsException.
        this.item = list.get(position);
        this.adapter = adapter;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        activity.runOnUiThread(new DeleteFailedRunnable(this));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // Parsing happens on OkHttp's thread; only the list and adapter changes move to the UI
        // thread.
        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
        activity.runOnUiThread(new DeleteResultRunnable(this, result));
    }
}
