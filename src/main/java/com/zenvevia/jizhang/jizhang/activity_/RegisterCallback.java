/*
 * OkHttp callback for the register request that keeps the activity and the typed password. On a
 * reply it reads the body on the network thread and hands the text to RegisterResponseTask on the
 * UI thread; on a failure it posts RegisterFailureTask instead.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RegisterCallback implements Callback {
    public final RegistActivity activity;
    public final String password;
    public RegisterCallback(RegistActivity activity,String password) {
        this.activity = activity;
        this.password = password;
    }
    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        activity.runOnUiThread(new RegisterFailureTask(this));
    }
    @Override
    public void onResponse(@NotNull Call call,@NotNull Response response) throws IOException {
        // The body is read here, off the UI thread, because string() does blocking I/O and
        // consumes the body, which can be read only once.
        String body = response.body().string();
        Log.d(activity.tag, "user-register: "+body);
        activity.runOnUiThread(new RegisterResponseTask(this,body));//结果在后台线程中回调的
    }
}
