/*
 * Lets a user reset a password with an SMS code. The phone field is filled in from the int "phone"
 * extra, one button requests a code, and another submits the new password together with the code.
 * Both requests go through HttpUtils, whose callbacks parse the reply into Result_ and switch to
 * the UI thread before showing a toast. The new password is sent only when both password fields
 * match, and a successful reset finishes the activity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.util.HttpUtils;
import app.ledger.core.common.util.PhoneUtils;
import app.util.SmsCodeTimer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForgetPwActivity extends BaseActivity implements View.OnClickListener{
    public String logTag = "app_ForgetPwActivity";
    public InterceptTouchConstrainLayout container;
    public TextView getCodeButton;
    public EditText phoneEdit;
    public EditText newPasswordEdit;
    public EditText repeatPasswordEdit;
    public EditText smsCodeEdit;
    /**
     * Read from the int "phone" extra. It is -1 when the extra is absent, and initViews then shows
     * the text "-1" in the phone field.
     */
    public int phoneNumber;

    @Override
    public void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.forget_pw);

        initViews();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void initViews(){
        Intent intent = getIntent();
        phoneNumber = intent.getIntExtra("phone", -1);
        container = findViewById(R.id.forget_pw_container);
        container.setActivity(this);

        getCodeButton = findViewById(R.id.forget_pw_get_code);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.forget_pw_next).setOnClickListener(this);

        phoneEdit = findViewById(R.id.forget_pw_phone_edit);
        phoneEdit.setText(phoneNumber+"");
        newPasswordEdit = findViewById(R.id.forget_pw_pw_edit);
        repeatPasswordEdit = findViewById(R.id.forget_pw_repeat_edit);
        smsCodeEdit = findViewById(R.id.forget_pw_sms_edit);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id.
        switch (v.getId()){
            case R.id.forget_pw_get_code:
                getSmsCode();
                break;
            case R.id.forget_pw_next:
                submitPasswordReset();
                break;
        }
    }

    private void getSmsCode(){
        String phone = phoneEdit.getText().toString();
        // The number is checked before any request, so an invalid one neither sends an SMS nor
        // starts the countdown.
        if (!PhoneUtils.isValidPhone(phone)) {
            Toast.makeText(ForgetPwActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", phone);
        String url = "https://api.ledger-app.example/usermanager/login/v1/getSms";
        // Network failures are ignored; only a received response produces a toast.
        HttpUtils.postFormWithToken(ForgetPwActivity.this, params, url, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                ForgetPwActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means the SMS was sent; any other code shows a send failure.
                        if (result.getCode() == 0) {
                            Toast.makeText(ForgetPwActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForgetPwActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Built with 1000 * 60 and 1000, the timer starts as soon as the request is queued, before
        // any reply arrives, whether or not the send succeeds.
        SmsCodeTimer timer = new SmsCodeTimer(getCodeButton, 1000 * 60, 1000);
        timer.start();
    }

    private void submitPasswordReset(){
        String newPassword = newPasswordEdit.getText().toString();
        String repeatPassword = repeatPasswordEdit.getText().toString();
        // A mismatch stops here, and nothing else about the passwords is checked, so two empty
        // fields pass.
        if(!newPassword.equals(repeatPassword)){
            Toast.makeText(ForgetPwActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneEdit.getText().toString());
        // Reads the repeat field, which equals the new password once the check above has passed.
        params.put("newPassword", repeatPasswordEdit.getText().toString());
        params.put("msmCode", smsCodeEdit.getText().toString());
        String url = "https://api.ledger-app.example/usermanager/login/v1/updatePassword/";
        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                ForgetPwActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 closes the screen; any other code keeps the entered values
                        // so the user can try again.
                        if(result.getCode() == 0){
                            Toast.makeText(ForgetPwActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(ForgetPwActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
