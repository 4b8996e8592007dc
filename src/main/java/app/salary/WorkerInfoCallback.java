/*
 * OkHttp callback for a worker-info query whose mode decides the follow-up. The reply is parsed on
 * the network thread and handed to WorkerInfoUiTask on the UI thread. That task asks for the info
 * to be completed when the detail address is empty, otherwise opens the employee roster for mode 0
 * or the invite QR code for any other mode. Failures are only logged.
 */
package app.salary;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;

import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class WorkerInfoCallback implements Callback {
    public final RosterFragment fragment;
    public final int mode;

    public WorkerInfoCallback(RosterFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(RosterFragment.getLogTag(fragment), "onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        QueryWorkInfo_ info = new HttpUtils<QueryWorkInfo_>().parseResponseAuth(response, QueryWorkInfo_.class);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new WorkerInfoUiTask(this, info));
    }

}
