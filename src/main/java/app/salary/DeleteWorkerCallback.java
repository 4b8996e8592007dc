/*
 * OkHttp callback for deleting one row of a roster list. At construction it records the list, the
 * adapter and the row object, and DeleteResultTask later reads these fields. A network failure
 * posts DeleteFailToast to the UI thread. A reply is parsed on the callback thread and then posted
 * as DeleteResultTask. Neither path posts anything once the fragment has no activity.
 */
package app.salary;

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

    public final RosterFragment fragment;
    public final Context context;
    public final List list;
    /**
     * The position is captured at request time; the list may change before the reply arrives, so
     * the row itself is kept to be removed.
     */
    public final int position;
    public final Object item;
    public final ItemAdapter adapter;

    public DeleteWorkerCallback(RosterFragment fragment, Context context, List list, int position, ItemAdapter adapter) {
        this.fragment = fragment;
        this.context = context;
        this.list = list;
        this.position = position;
        // The position must be valid when the callback is built, because list.get throws for an
        // out-of-range index.
        this.item = list.get(position);
        this.adapter = adapter;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new DeleteFailToast(this));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // Parsing runs on the OkHttp thread, and the activity check comes after it, so a detached
        // fragment just drops the parsed result.
        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new DeleteResultTask(this, result));
    }
}
