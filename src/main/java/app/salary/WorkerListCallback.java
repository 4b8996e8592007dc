/*
 * Loads workers for the salary screen. The reply is parsed into SalaryAddWork_ and posted, even if
 * null, to a WorkerListUiTask on the UI thread while the fragment has an activity. That task
 * appends to the shared list passed in here and then refreshes the fragment's worker list.
 * Failures are only logged.
 */
package app.salary;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.SalaryAddWork_;

import app.util.HttpUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

public class WorkerListCallback implements Callback {
    public final SalaryManagerFragment fragment;
    public final List  list;
    public WorkerListCallback(SalaryManagerFragment fragment,List list){
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(SalaryManagerFragment.getLogTag(fragment), " querySalaryWorkerList onFailure: " + e.getMessage());
    }
    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        HttpUtils<SalaryAddWork_> httpUtils = new HttpUtils<>();
        final SalaryAddWork_ work = httpUtils.parseResponseAuth(response, SalaryAddWork_.class);
        // With no activity the reply is dropped and the list stays unchanged.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new WorkerListUiTask(this,work));
    }
}
