/*
 * OkHttp callback for renaming a department. It keeps the department object and the new name so
 * that ModifyResultTask can apply the name on the UI thread once the reply has been parsed on the
 * network thread. A network failure is logged and posts ModifyFailToast instead. Neither UI task
 * is posted when the fragment has lost its activity.
 */
package app.salary;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DepartmentModifyCallback implements Callback {

    public final RosterFragment fragment;
    public final Department_ department;
    public final String newName;

    public DepartmentModifyCallback(RosterFragment fragment, Department_ department, String newName) {
        this.fragment = fragment;
        this.department = department;
        this.newName = newName;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // The failure is logged before the activity check, so it is recorded even when no toast
        // can be shown.
        Log.d(RosterFragment.getLogTag(fragment), "ModifyDepartment onFailure: " + e.getMessage());
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new ModifyFailToast(this));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new ModifyResultTask(this, result));
    }
}
