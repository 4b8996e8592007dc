/*
 * Saves the push registration id in user preferences only when the reply parsed and its code is
 * exactly 0. A null reply, a null code or any other code leaves the stored id unchanged.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.PushRegistrationBean;

import app.util.UserPrefs;

/**
 * JPush注册结果处理任务
 */
public class PushRegisterTask implements Runnable {
    public final PushRegisterCallback callback;
    public final PushRegistrationBean result;

    public PushRegisterTask(PushRegisterCallback callback, PushRegistrationBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // getCode returns a boxed Integer, so it is checked for null before intValue is called.
        if (this.result != null && this.result.getCode() != null) {
            if (this.result.getCode().intValue() == 0) {
                UserPrefs.setRegistration(this.callback.activity, this.callback.registrationId);
                Log.d(MainActivity.getLogTag(this.callback.activity), "JPush1");
            }
        }
    }
}
