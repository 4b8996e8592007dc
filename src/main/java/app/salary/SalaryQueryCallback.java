/*
 * Fetches salary data. The OkHttp reply is parsed with parseResponseRetryB into QuerySalary_ and
 * handed, even when null, to a SalaryQueryUiTask on the UI thread, which makes all the null
 * checks. That task reads the refresh flag to decide whether to request a page afterwards.
 */
package app.salary;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;

import app.util.HttpUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

public class SalaryQueryCallback implements Callback {
    public final SalaryManagerFragment fragment;
    public final boolean refresh;
    public SalaryQueryCallback(SalaryManagerFragment fragment,boolean refresh){
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // Failures are only logged and no UI task runs, so the refresh follow-up is skipped too.
        Log.d(SalaryManagerFragment.getLogTag(fragment),"onFailure: " +e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        HttpUtils<QuerySalary_> httpUtils = new HttpUtils<>();
        final QuerySalary_ salary = httpUtils.parseResponseRetryB(response, QuerySalary_.class);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new SalaryQueryUiTask(this, salary));
    }
}
