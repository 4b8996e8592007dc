/*
 * Receives the reply to the password-login request started by LoginActivity.loginWithPassword and
 * moves the work onto the UI thread with runOnUiThread. A network error posts FailureRunnable; a
 * parsed body posts ResponseRunnable. It keeps the phone and password so later screens can receive
 * them.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.Login_;

import app.util.HttpUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginCallback implements Callback {
    public final LoginActivity activity;
    public final String phone;
    public final String password;

    public LoginCallback(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(LoginActivity.getLogTag(this.activity), "onFailure: " + e.getMessage());
        this.activity.runOnUiThread(new FailureRunnable(this, e));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        final Login_ login = new HttpUtils<Login_>().parseResponse(response, Login_.class);
        // An unparsable body posts nothing, so the login button stays in its loading state.
        if (login == null) return;
        LoginData_ data = login.getData();
        // Only whether a token exists is logged.
        Log.d(LoginActivity.getLogTag(this.activity), "token: " + (data == null || data.getToken() == null ? "null" : "***"));
        activity.runOnUiThread(new ResponseRunnable(this, login, data));
    }
}
