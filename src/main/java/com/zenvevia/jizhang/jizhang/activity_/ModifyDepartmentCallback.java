/*
 * OkHttp callback for a department rename request. It holds the department and the new name. The
 * name is set on the department only after a successful reply, so a failed call leaves the local
 * object unchanged. A network failure is logged under the activity's tag, and a failure toast is
 * posted to the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ModifyDepartmentCallback implements Callback {
    public final Department_               department;
    public final         String                    departmentName;
    public final AddWorkerByHand2Activity activity;

    public ModifyDepartmentCallback(AddWorkerByHand2Activity activity, Department_ department, String departmentName) {
        this.activity = activity;
        this.department = department;
        this.departmentName = departmentName;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(AddWorkerByHand2Activity.getJsonTag(activity), "ModifyDepartment onFailure: " + e.getMessage());
        activity.runOnUiThread(new ModifyFailedRunnable(this));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // The reply is parsed here on OkHttp's thread, and the rename is applied on the UI thread.
        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
        activity.runOnUiThread(new ModifyResultRunnable(this, result));
    }
}
