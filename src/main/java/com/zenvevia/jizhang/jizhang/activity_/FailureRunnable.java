/*
 * Runs on the UI thread after a password-login request fails with an IOException: it shows a toast
 * with the exception's message, then takes the login button out of its loading state and restores
 * its 登录 label.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import app.util.ViewStateUtil;

import java.io.IOException;

public class FailureRunnable implements Runnable {
    public final LoginCallback callback;
    public final IOException exception;

    public FailureRunnable(LoginCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        Toast.makeText(this.callback.activity,
                "登录失败" + exception.getMessage(),
                Toast.LENGTH_SHORT
        ).show();
        ViewStateUtil.showResult(
                LoginActivity.getLoginButton(this.callback.activity),
                "登录",
                LoginActivity.getLoginProgress(this.callback.activity)
        );
    }
}
