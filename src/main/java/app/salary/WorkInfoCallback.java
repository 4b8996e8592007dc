/*
 * Queries work info for the item at position in list. The reply is parsed into QueryWorkInfo_ and
 * posted to a WorkInfoUiTask on the UI thread, even when parsing gives null, as long as the
 * fragment has an activity. The list and position kept here let that task read the selected item.
 * Failures are only logged.
 */
package app.salary;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;

import app.util.HttpUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

public class WorkInfoCallback implements Callback {
    public final SalaryManagerFragment fragment;
    public final List list;
    public final int position;
    /**
     * position must be a valid index of list when the UI task opens the roster screen.
     */
    public WorkInfoCallback(SalaryManagerFragment fragment,List list,int position){
        this.fragment = fragment;
        this.list = list;
        this.position = position;


    }
    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(SalaryManagerFragment.getLogTag(fragment), "onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        HttpUtils<QueryWorkInfo_> httpUtils = new HttpUtils<>();
        final QueryWorkInfo_ info = httpUtils.parseResponseAuth(response,
                QueryWorkInfo_.class);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new WorkInfoUiTask(this, info));
    }
}
