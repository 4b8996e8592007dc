/*
 * Runs on the UI thread with the raw register body and parses it with Gson. Whatever the outcome,
 * it then restores the register button's label and clickability.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.bean_.Register_;
import com.zenvevia.jizhang.jizhang.bean_.User_;

import app.util.ViewStateUtil;

/**
 * Handles the register reply on the UI thread. On code 0 it stores the user id and
 * submits the password; in every other case it just shows the message.
 */
public class RegisterResponseTask implements Runnable {
    public final RegisterCallback callback;
    public final String body;

    public RegisterResponseTask(RegisterCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void run() {
        Gson parser = new Gson();
        Register_ register_ = null;
        // Malformed JSON is caught, so a toast appears and register_ stays null, which leads into
        // the reset branch below.
        try {
            register_ = parser.fromJson(body, Register_.class);
        } catch (Exception e) {
            Toast.makeText(callback.activity, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
        }
        if (register_ == null) {
            ViewStateUtil.showResult(callback.activity.registerButton, "注册", callback.activity.progressBar);
            callback.activity.registerButton.setClickable(true);
            return;
        }
        //收到注册接口返回的code，然后提交完成注册的接口
        if (register_.getCode() == 0) {
            User_ user = register_.getData();
            callback.activity.userId = user.getId();
            // submitPassword is sent and the button is restored right away, without waiting for
            // the password reply.
            callback.activity.submitPassword(callback.password);
        } else {
            Toast.makeText(callback.activity, register_.getMsg(), Toast.LENGTH_SHORT).show();
        }
        ViewStateUtil.showResult(callback.activity.registerButton, "注册", callback.activity.progressBar);
        callback.activity.registerButton.setClickable(true);
    }
}
