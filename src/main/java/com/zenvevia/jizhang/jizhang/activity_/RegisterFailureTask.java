/*
 * On the UI thread, shows a server-error toast and takes the register button out of its loading
 * state, restoring the 注册 label and making it clickable again.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import app.util.ViewStateUtil;
import app.util.DialogUtils;

public class RegisterFailureTask implements Runnable {
    public final RegisterCallback callback;

    public RegisterFailureTask(RegisterCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        DialogUtils.showServerErrorToast(callback.activity);
        ViewStateUtil.showResult(callback.activity.registerButton,"注册",callback.activity.progressBar);
        callback.activity.registerButton.setClickable(true);
    }
}
