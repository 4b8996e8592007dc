/*
 * Runs sign-up as three server calls: request an SMS code, register the name, phone and code, then
 * set the password. onCreate asks for READ_SMS first, and initViews runs only once the permission
 * is already held or the request result arrives. The get-code click stores userName and posts the
 * SMS request with this activity as its OkHttp callback. The register click posts name, phone and
 * code through RegisterCallback, whose UI task calls submitPassword when the reply has code 0.
 * submitPassword sends mobile, so the register click must have set it first; on success it saves
 * the token and user id and opens JoinCompanyActivity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.RegisterSetPw_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.pdf.BaseActivity;
import app.util.HttpUtils;
import app.util.ViewStateUtil;
import app.util.SmsCodeTimer;
import app.util.PhoneNumberCheck;
import app.util.DialogUtils;
import app.util.SoftInputShelter;
import app.util.UserPrefs;
import app.util.ChineseOnlyWatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RegistActivity extends BaseActivity implements View.OnClickListener, Callback {
    public String tag = "jyl_register";
    public EditText nameEdit, phoneEdit, smsEdit, passwordEdit;
    public TextView getCodeButton, registerButton;
    /**
     * Toggled by both the check box and the tips text; the register click refuses to send while
     * this is false.
     */
    public boolean agreed = true;//默认同意用户协议
    public ImageView agreementCheck;

    public ProgressBar progressBar;
    public View agreementCheckBtn;
    /**
     * Compared in onRequestPermissionsResult through the class name, because that method's
     * parameter of the same name hides this field.
     */
    public static int requestCode = 0;//权限请求码
    public android.database.ContentObserver smsObserver;
    /**
     * Set by the register click and read later by submitPassword and by the JoinCompanyActivity
     * extras.
     */
    public String mobile;//注册手机号
    /**
     * Filled by RegisterResponseTask from the register reply.
     */
    public String userId;/*用户id*/
    public String password;
    /**
     * Created on the main thread during construction, so it handles messages on the main looper
     * and may touch smsEdit. Both message codes 1 and 0 put msg.obj into smsEdit.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                String sms = (String) msg.obj;
                smsEdit.setText(sms);

            }
            if (msg.what == 0){
                String pw = (String) msg.obj;
                smsEdit.setText(pw);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        // Without READ_SMS the views are not set up here; initViews waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            Log.d(tag,"onCreate: ");
            //申请READ_SMS权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS},requestCode);
        } else {
            Log.d(tag,"有权限");
            //有权限的自动执行的代码
            initViews();
        }
    }

    private void initViews() {
        passwordEdit = findViewById(R.id.register_pw);

        findViewById(R.id.register_tips).setOnClickListener(this);
        container = findViewById(R.id.register_container);
        container.setActivity(this);
        findViewById(R.id.register_back).setOnClickListener(this);
        agreementCheck = findViewById(R.id.register_check_agreement);
        agreementCheckBtn = findViewById(R.id.register_check_agreement_btn);
        agreementCheckBtn.setOnClickListener(this);
        progressBar = findViewById(R.id.register_progress);
        findViewById(R.id.register_agreement).setOnClickListener(this);
        registerButton = findViewById(R.id.register_register);
        // Register starts disabled and is enabled once smsEdit reaches four characters.
        ViewStateUtil.disableWithBackground(registerButton, Color.WHITE);
        registerButton.setOnClickListener(this);
        getCodeButton = findViewById(R.id.register_get_code);
        getCodeButton.setOnClickListener(this);
        nameEdit = findViewById(R.id.register_name);
        nameEdit.addTextChangedListener(new ChineseOnlyWatcher(nameEdit));

        phoneEdit = findViewById(R.id.register_phone);
        smsEdit = findViewById(R.id.register_sms);
        smsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the code field holds exactly four characters, for example right after
                // the fourth digit is typed. The keyboard is then hidden and register becomes
                // clickable.
                if (smsEdit.getText().length() == 4) {
                    //键盘收起
                    DialogUtils.hideKeyboard(RegistActivity.this);
                    ViewStateUtil.enableWithBackground(registerButton, R.drawable.press_bg_blue);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Passes container and registerButton to SoftInputShelter.keepViewVisible; this runs after
        // both views are looked up above.
        SoftInputShelter.keepViewVisible(container, registerButton);

    }

    /**
     * Builds the set-password popup and stores its two fields and the popup in fields. The set_pw
     * cases in onClick read these fields, and their buttons exist only inside this popup.
     */
    private void showSetPwPopup() {
        View setPw = DialogUtils.inflateView(this, R.layout.set_pw);
        setPwEdit = setPw.findViewById(R.id.set_pw_pw_edit);
        setPwConfirmEdit = setPw.findViewById(R.id.set_pw_sure_pw_edit);
        setPw.findViewById(R.id.set_pw_back).setOnClickListener(this);
        setPw.findViewById(R.id.set_pw_sure_btn).setOnClickListener(this);
        setPwPopup = DialogUtils.showFadingPopup(this, setPw);
    }

    public EditText setPwEdit, setPwConfirmEdit;
    public PopupWindow agreementPopup,setPwPopup;
    /**
     * container is the register layout found in initViews; agreementLayout is inflated anew on
     * each agreement click.
     */
    public InterceptTouchConstrainLayout agreementLayout,container;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_pw_back: setPwPopup.dismiss();
                break;
            case R.id.set_pw_sure_btn:
                String firstPw = setPwEdit.getText().toString();
                String sePw = setPwConfirmEdit.getText().toString();
                // An entry in either field under six characters is rejected; for example, five
                // characters shows the length toast and nothing is sent.
                if (firstPw.length() < 6 || sePw.length() < 6) {
                    Toast.makeText(this, "密码长度不正确，请输入6-12位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!firstPw.equals(sePw)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmed entry is submitted for the mobile captured by the last register
                // click.
                submitPassword(sePw);
                break;
            case R.id.set_account_back: agreementPopup.dismiss();
                break;
            case R.id.register_get_code:
                //获取验证码
                userName = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(this, "姓名不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneNumberCheck.isValidPhone(phone)) {//用自定义判断手机号类
                    Toast.makeText(this, "手机号格式错误"+phone, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobileNo", phone);
                map.put("busType", "1");

                String url = "https://api.ledger.example/usermanager/verificationCode/v1/getSms";
                // This activity is the callback, so the reply reaches onResponse or onFailure
                // below on OkHttp's background thread.
                HttpUtils.postJsonLogin(this, map, url, "application/json; charset=utf-8", this);

                //点击之后开始倒计时60s
                SmsCodeTimer timer = new SmsCodeTimer(getCodeButton, 60000L, 1000L);
                // SmsCodeTimer gets 60000 ms in total in 1000 ms steps, which is 60 ticks. It
                // starts as soon as the request is queued, before any reply arrives.
                timer.start();//开始计时
                break;
            case R.id.register_check_agreement_btn:
            case R.id.register_tips:
                // Flips the flag and swaps the check image to match it.
                agreed = !agreed;
                if (agreed) {
                    agreementCheck.setImageResource(R.drawable.regist_select);
                } else {
                    agreementCheck.setImageResource(R.drawable.regist_unselect);
                }
                break;
            case R.id.register_register:
                String pw = passwordEdit.getText().toString();
                // Passwords shorter than six characters stop here; for example, five characters
                // shows this toast.
                if (pw.length() < 6) {
                    Toast.makeText(this, "密码长度需6-12位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!agreed) {
                    Toast.makeText(this, "未同意《用户服务协议》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // mobile goes into the field because submitPassword and the JoinCompanyActivity
                // extras read it later.
                mobile = phoneEdit.getText().toString();
                String code = smsEdit.getText().toString();
                Map<String, String> registerParams = new HashMap<>();
                registerParams.put("mobile", mobile);
                registerParams.put("code", code);
                registerParams.put("userName", userName);

                String registerUrl = "https://api.ledger.example/usermanager/register/v1/user-register";
                //注册的按钮转圈圈
                ViewStateUtil.showLoading(registerButton, progressBar);
                // RegisterCallback carries the typed password so that submitPassword can send it
                // once registration returns code 0.
                HttpUtils.postJsonLogin(this, registerParams, registerUrl, "application/json; charset=utf-8",
                        new RegisterCallback(this,pw));
                break;
            case R.id.register_back: finish();// 结束当前页面
                break;
            case R.id.register_agreement:
                // The agreement popup's back button routes to the set_account_back case above,
                // which dismisses the stored agreementPopup.
                agreementLayout = (InterceptTouchConstrainLayout) DialogUtils.inflateView(this, R.layout.pop_user_agreement);
                agreementLayout.findViewById(R.id.set_account_back).setOnClickListener(this);
                agreementPopup = DialogUtils.showFadingPopup(this, agreementLayout);
                agreementLayout.setPopWindow(agreementPopup);
                break;

        }
    }


    public String userName;
    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // A failed SMS request is only logged; the countdown that has already started keeps
        // running.
        String message = e.getMessage();//获取验证码请求失败回调
        Log.d(tag, "onFailure: "+ message);
    }

    @Override
    public void onResponse(@NotNull Call call,@NotNull Response response) throws IOException {
        //在子线程中执行
        HttpUtils<Result_> resultHttpUtils = new HttpUtils<>();
        // The response is parsed off the UI thread, and only the toasts are posted back to the UI
        // thread.
        Result_ result = resultHttpUtils.parseResponseAuth(response, Result_.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null parse result gets a generic toast; otherwise the server's code decides
                // which message appears.
                if (result == null){
                    Toast.makeText(RegistActivity.this, "获取数据为空", Toast.LENGTH_SHORT).show();
                }else {
                    // Success is judged by a result code of 0.
                    if (result.getCode() == 0){
                        Toast.makeText(RegistActivity.this, "短信获取成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(RegistActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**HTTP 返回注册成功，然后就是设置密码*/
    void submitPassword(String pw){
        // The same string fills both password and confirmPassword; the callers check its length
        // beforehand.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pw);
        params.put("confirmPassword", pw);
        String setPwUrl = "https://api.ledger.example/usermanager/register/v1/user-setpassword";
        HttpUtils.postJsonLogin(this, params,setPwUrl , "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // A network failure only shows a toast; the set-password popup, if it is
                        // open, stays up.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RegistActivity.this, "注册失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        //子线程中执行
                        HttpUtils<RegisterSetPw_> httpUtils = new HttpUtils<>();
                        RegisterSetPw_ registerSetPw_ = httpUtils.parseResponseAuth(response, RegisterSetPw_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse result, a non-zero code or a null data block
                                // returns without any visible change.
                                if (registerSetPw_ == null) return;
                                if (registerSetPw_.getCode() == 0) {
                                    LoginData_ data = registerSetPw_.getData();
                                    if (data == null) return;
                                    // The token and user id are saved to UserPrefs before the
                                    // screen changes.
                                    UserPrefs.setToken(RegistActivity.this,data.getToken());

                                    User_ user = data.getUser();
                                    UserPrefs.setUserId(RegistActivity.this, user.getId());
                                    Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    DialogUtils.dismissPopupChecked(setPwPopup);
                                    //下一步是加入公司或者创建公司
                                    Intent intent = new Intent(RegistActivity.this, JoinCompanyActivity.class);
                                    // JoinCompanyActivity receives the mobile and the password as
                                    // extras. This activity then finishes, so going back does not
                                    // return to sign-up.
                                    intent.putExtra("mobile", mobile);
                                    intent.putExtra("pw", pw);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }
                });
    }

    //权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断request code是否为之前设置的 后进行相关操作

        if (requestCode == RegistActivity.requestCode) {
            Log.d(tag, "onRequestPermissionsResult: ");
            // Both grant and denial end in initViews; a denial also shows a toast telling the user
            // to type the code by hand.
            if (grantResults.length != 0) {
                //用户授权之后，返回数组
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //以下内容为用户拒绝权限执行的操作
                    Toast.makeText(this, "您阻止了app读取您的短信，您可以自己手动输入验证码", Toast.LENGTH_SHORT).show();
                    initViews();
                } else {
                    //以下代码为允许权限执行的操作
                    initViews();
                }
            } else {
                Log.e("TAG", "获取权限");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when an observer was set, because the field can be null.
        if (smsObserver != null)
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
