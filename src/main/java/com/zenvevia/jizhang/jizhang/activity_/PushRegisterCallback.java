/*
 * Receives the reply to a push-registration request. A failure is only logged. A reply is parsed
 * and handed, together with the registration id given at construction, to a PushRegisterTask run
 * on the activity's UI thread, which stores the id on success.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.PushRegistrationBean;

import app.util.HttpUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * JPush注册回调
 */
public class PushRegisterCallback implements Callback {
    public final MainActivity activity;
    public final String registrationId;

    public PushRegisterCallback(MainActivity activity, String registrationId) {
        this.activity = activity;
        this.registrationId = registrationId;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(MainActivity.getLogTag(this.activity), "onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // The parsed result may be null; PushRegisterTask checks for that, so it is passed on
        // without a check here.
        PushRegistrationBean result = new HttpUtils<PushRegistrationBean>().parseResponseRetryC(response, PushRegistrationBean.class);
        this.activity.runOnUiThread(new PushRegisterTask(this, result));
    }
}
