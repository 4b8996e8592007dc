/*
 * Lets the logged-in user change the stored phone number or password, and opens UserInfoActivity.
 * Each change is checked locally, then posted through send with the user id from UserPrefs. Only a
 * reply whose code is 0 runs the follow-up, which clears the form and, for the phone, also updates
 * the stored and displayed number. A failed check shows a toast and sends nothing.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Result_;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.HttpUtils;
import app.util.UserPrefs;
import okhttp3.Response;

/**
 * 设置: change the login phone (confirmed with the password), change the password; 个人信息
 * (UserInfoActivity) holds the logout.
 */
public class SetAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the phone held in UserPrefs; modifyPhone rewrites it after a successful change.
     */
    public TextView phoneView;
    public EditText newPhoneEdit, phonePasswordEdit, oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    public String logTag = "tag_SetAccountActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_account);
        phoneView = findViewById(R.id.set_account_phone);
        newPhoneEdit = findViewById(R.id.set_account_new_phone);
        phonePasswordEdit = findViewById(R.id.set_account_phone_password);
        oldPasswordEdit = findViewById(R.id.set_account_old_password);
        newPasswordEdit = findViewById(R.id.set_account_new_password);
        confirmPasswordEdit = findViewById(R.id.set_account_confirm_password);
        findViewById(R.id.set_account_back).setOnClickListener(this);
        findViewById(R.id.set_account_modify_phone).setOnClickListener(this);
        findViewById(R.id.set_account_modify_password).setOnClickListener(this);
        findViewById(R.id.set_account_user_info).setOnClickListener(this);
        phoneView.setText(UserPrefs.getPhone(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_account_back:
                finish();
                break;
            case R.id.set_account_modify_phone:
                modifyPhone();
                break;
            case R.id.set_account_modify_password:
                modifyPassword();
                break;
            case R.id.set_account_user_info:
                // 个人信息: the user's own staff record and logout.
                ActivityNavigator.startActivitySlideIn(this, UserInfoActivity.class);
                break;
        }
    }

    private void modifyPhone() {
        // Only the new number is trimmed, and the password is sent exactly as typed; the only
        // check on the number is that the trimmed text has exactly 11 characters.
        final String phone = newPhoneEdit.getText().toString().trim();
        String password = phonePasswordEdit.getText().toString();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(this));
        map.put("mobileNo", phone);
        map.put("password", password);
        // phone is final so the success callback can store and show it; the fields are emptied
        // only after the server accepts the change.
        send(map, ApiEndpoints.modifyMobileNoPath, new Runnable() {
            @Override
            public void run() {
                UserPrefs.setPhone(SetAccountActivity.this, phone);
                phoneView.setText(phone);
                newPhoneEdit.setText("");
                phonePasswordEdit.setText("");
            }
        });
    }

    private void modifyPassword() {
        // The old password is only checked for being non-empty before it is sent.
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // New passwords must be 6 to 12 characters inclusive: 6 and 12 pass, 5 and 13 are
        // rejected; the confirmation is compared exactly, without trimming.
        if (newPassword.length() < 6 || newPassword.length() > 12) {
            Toast.makeText(this, "密码长度需6-12位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPassword.equals(confirmPasswordEdit.getText().toString())) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(this));
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        // On success only the three password fields are cleared; nothing stored locally changes.
        send(map, ApiEndpoints.modifyPasswordPath, new Runnable() {
            @Override
            public void run() {
                oldPasswordEdit.setText("");
                newPasswordEdit.setText("");
                confirmPasswordEdit.setText("");
            }
        });
    }

    /** Posts the form; the server's message is shown either way, onDone runs on success. */
    private void send(Map<String, String> map, String path, final Runnable onDone) {
        // The request URL is USER_MANAGER_URL followed by the endpoint path; the reply is parsed,
        // then runOnUiThread moves to the UI thread before any toast is shown or onDone runs.
        HttpUtils.postJsonWithErrors(this, map, HttpUtils.USER_MANAGER_URL + path, new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An unparsable reply gets a generic toast and onDone is skipped.
                        if (result == null) {
                            Toast.makeText(SetAccountActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(SetAccountActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        // The server message is shown for any parsed reply, but only code 0 counts
                        // as success; any other code leaves the form as entered so the user can
                        // retry.
                        if (result.getCode() == 0) {
                            onDone.run();
                        }
                    }
                });
            }

            @Override
            public void onError(IOException e) {
                // Transport errors are only logged under logTag; the user sees no toast and onDone
                // does not run.
                Log.d(logTag, "onError: " + e.getMessage());
            }
        });
    }
}
