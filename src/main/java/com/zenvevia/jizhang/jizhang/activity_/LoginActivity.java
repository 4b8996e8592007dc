/*
 * Runs the login screen, which offers two ways in: a phone number typed on a custom keyboard plus
 * a four-box SMS code, or a phone-and-password form. The SMS path formats the number as 3-4-4 with
 * spaces, requests a code, and calls verifySmsLogin once checkCodeInput sees all four boxes
 * filled. The password path hands the reply to LoginCallback and its runnables. Both paths save
 * the token and user data to UserPrefs and branch on the company count, with flashLogin swapping
 * the token for the chosen enterprise before MainActivity opens.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.Login_;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.wtt.view.view.WheelView;
import com.zenvevia.jizhang.jizhang.utils_.CustomPopupWindow;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.ledger.core.common.util.PhoneUtils;
import app.util.PopWindowUtils;
import app.util.SmsCodeTimer;
import app.util.SoftInputShelter;
import app.util.TextViewUtils;
import app.util.VibratorUtil;
import app.util.ViewStateUtil;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Implements View.OnClickListener so one onClick serves this screen's buttons and also the popup
 * cancel button that ResponseRunnable wires to this activity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag that the helper classes read through getLogTag.
     */
    public String LOG_TAG = "jyl_LoginActivity";
    public TextView codeTimeText;
    public CheckBox agreeCheck;
    public EditText smsPhoneEdit;// 短信验证码 手机号输入
    public SafeKeyboardHelper safeKeyboard;
    public TextView loginButton;
    public ProgressBar loginProgress;
    public EditText phoneEdit;
    public EditText pwEdit;
    /**
     * Holds the digits without spaces for whichever step last set it: the resend label click, the
     * keyboard's done key, verifySmsLogin or the login button.
     */
    public String phone;
    /**
     * Set only by the login-button click, then passed on to JoinCompanyActivity by the
     * zero-company branches.
     */
    public String password;
    public View container;
    /**
     * Ids of the views recolored beside each code box, indexed like codeEdits: grey while a box is
     * empty and blue once it holds a character.
     */
    public int[] codeEditIds = {R.id.login_by_sms_code_edit1_d, R.id.login_by_sms_code_edit2_d, R.id.login_by_sms_code_edit3_d, R.id.login_by_sms_code_edit4_d,};
    public EditText codeEdit1;
    public EditText codeEdit2;
    public EditText codeEdit3;
    public EditText codeEdit4;//短信验证码

    /**
     * previousText and lastText record the phone text before and after each change; lastText is
     * skipped once after a keyboard delete.
     */
    public String previousText;
    public String lastText;
    public ClipboardManager clipboardManager;
    public View maskView;// 输入框上面加了一层黑影，看上去输入框是灰色
    public TextView agreementText;// 用户协议与隐私政策
    public TextView secretAgreementText;
    public TextView serviceAgreementText;
    /**
     * The four code boxes in order; checkCodeInput, the delete-key handling and the clipboard
     * listener all index this list.
     */
    public List<EditText> codeEdits;
    public View contentView;
    /**
     * Set true when the SMS login returns more than one company.
     */
    public boolean flagValue = false;
    public PopupWindow modifyPwPopup;
    public PopupWindow privacyPopup, accountPopup;
    public View modifyPwView;
    public TextView getSmsText;
    public PopupWindow pickerPopup;
    /**
     * Filled by the choose-company click and read back by the picker's select listener.
     */
    public ArrayList<String> companyNames;
    /**
     * Companies from the latest login reply; ResponseRunnable and CompanySelectListener read it
     * through getCompanyList.
     */
    public List<CompanyInfo_> companyList;
    /**
     * userName and companyName are handed to MainActivity by flashLogin after the token refresh.
     */
    public String userName;
    public String companyName;
    /**
     * Passed to ItemAdapter as the view type of the company list popup rows.
     */
    public static final int COMPANY_ITEM_TYPE = 38;// 所有公司列表 一个item的视图类型
    /**
     * Overlay shown while the SMS login request is in flight.
     */
    public SVProgressHUD progressHud;
    public boolean suppressPhoneFormat;// 跳过一次记录手机号文本
    public View headerView;
    /**
     * Set by ResponseRunnable when several companies come back; closed by the cancel button, a
     * scroll touch or a successful login.
     */
    public PopupWindow joinCompanyPopup;
    public boolean phoneValid; // 当前输入框的手机号是否是合法的
    public static final int DEFAULT_DELAY = 30;
    public AlertDialog privacyDialog;
    /**
     * A TextWatcher whose three callbacks do nothing.
     */
    public TextWatcher noOpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Copied from the login reply's isNew and passed to MainActivity under the isNew extra.
     */
    public String isNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_by_sms);
        // On Lollipop and above the status bar is drawn white with dark icons;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //注意了，这里是关键，下面两个函数是配套使用
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        // initSmsViews must run before the length check below, because it loads the saved phone
        // into the field and its watcher reformats that text with spaces.
        initSmsViews();
        initLoginViews();
        initWheelView();// 初始化滚轮
        // Thirteen characters is a full number such as 138 1234 5678, 11 digits plus two spaces.
        // Only then is the mask hidden, the resend label turned blue and phoneValid set.
        if (smsPhoneEdit.getText().length() == 13) {
            maskView.setVisibility(View.GONE);
            codeTimeText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            phoneValid = true;
        } else {
            maskView.setVisibility(View.VISIBLE);
            phoneValid = false;
            codeTimeText.setTextColor(getResources().getColor(R.color.text_gray_bbb));
        }
        checkPrivacyAgreement();
        // The phone field takes focus and the custom keyboard opens on it.
        smsPhoneEdit.requestFocus();
        if (safeKeyboard != null) {
            safeKeyboard.setCurrentEditText(smsPhoneEdit);
            safeKeyboard.showKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        // The keyboard helper is released and cleared before super.onDestroy, so the null checks
        // elsewhere skip it afterwards.
        if (safeKeyboard != null) {
            safeKeyboard.release();
            safeKeyboard = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d("frqkey", "2");
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //back键时，关闭弹窗
        Log.d("frqkey", "3");
        // Back first closes the privacy popup, then the modify-password popup. The press is
        // consumed when either was dismissed; otherwise normal back handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (PopWindowUtils.dismissPopupChecked(privacyPopup)) {
                Log.d("frqShow", "2");
                return true;
            }
            else if (PopWindowUtils.dismissPopupChecked(modifyPwPopup)) {
                Log.d("frqShow", "3");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A scroll event closes the company popup and is consumed when it was dismissed.
        if (MotionEvent.ACTION_SCROLL == event.getAction()) {
            if (PopWindowUtils.dismissPopupChecked(joinCompanyPopup)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The dialog shows only while UserPrefs.isFirstOpen returns false. The flag is written as true
     * before showing, so a later call sees true and skips the dialog.
     */
    private void checkPrivacyAgreement() {
        boolean isFirstOpen = UserPrefs.isFirstOpen(this);
        if (!isFirstOpen) {
            UserPrefs.setFirstOpen(LoginActivity.this, true);
            showPrivacyDialog();
        }
    }

    private void initLoginViews() {
        loginButton = findViewById(R.id.login_login);
        // The login button and the other links all route to this activity's onClick.
        loginButton.setOnClickListener(this);
        loginProgress = findViewById(R.id.login_progress);
        phoneEdit = findViewById(R.id.login_phone);
        // Once the password-login phone field reaches 11 characters, focus moves to the password
        // field.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This field has no spacing watcher, so 11 raw characters is a full number.
                if (getPhoneEdit(LoginActivity.this).length() == 11) {
                    getPwEdit(LoginActivity.this).requestFocus();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // container is looked up here and again in initSmsViews; the keyboard helper and
        // SoftInputShelter both use it.
        container = this.findViewById(R.id.login_container);
        pwEdit = findViewById(R.id.login_pw_edit);
        // Typing any password character enables the login button with the blue pressed background.
        pwEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getPwEdit(LoginActivity.this).getText().toString().length() != 0) {
                    ViewStateUtil.enableWithBackground(getLoginButton(LoginActivity.this), R.drawable.press_bg_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.login_experience).setOnClickListener(this);
        // The button starts disabled until the password watcher above enables it.
        ViewStateUtil.disableWithBackground(loginButton, -1);
        getSmsText = findViewById(R.id.login_get_sms);
        getSmsText.setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_choose_company).setOnClickListener(this);
        // 输入法兼容
        SoftInputShelter.keepViewVisible(container, loginButton);
    }

    private void initSmsViews() {
        smsPhoneEdit = findViewById(R.id.login_by_sms_phone);
        progressHud = new SVProgressHUD(this);

        smsPhoneEdit.setFocusable(true);
        smsPhoneEdit.setFocusableInTouchMode(true);

        // Runs before the saved phone is loaded at the end of this method, so it checks only the
        // layout's initial text.
        if (PhoneUtils.isValidPhone(smsPhoneEdit.getText().toString())) {
            Log.d("frqCH", "1");
            checkCodeInput(false);
        }
        agreeCheck = findViewById(R.id.loginac_aggreement_check);
        // Checking the box does nothing by itself; requestSmsCode and verifySmsLogin read its
        // state.
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        container = this.findViewById(R.id.login_container);
        // On any focus change the cursor moves to the end of the phone text.
        smsPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getSmsPhoneEdit(LoginActivity.this).setSelection(getSmsPhoneEdit(LoginActivity.this).getText().toString().length());
            }
        });
        // 第一个验证码输入框
        codeEdit1 = findViewById(R.id.login_by_sms_code_edit1);
        codeEdit1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 粘贴验证码处理
                String str = s.toString();
                // Handles a pasted code. Four characters are split across the four boxes, one
                // each, and any other text longer than one character is cut to its first
                // character. Setting box 1 to a single character re-enters this watcher with
                // length 1, which changes nothing.
                if (str.length() == 4) {
                    getCodeEdit1(LoginActivity.this).setText(str.substring(0, 1));
                    getCodeEdit2(LoginActivity.this).setText(str.substring(1, 2));
                    getCodeEdit3(LoginActivity.this).setText(str.substring(2, 3));
                    getCodeEdit4(LoginActivity.this).setText(str.substring(3, 4));
                } else if (str.length() > 1) {
                    getCodeEdit1(LoginActivity.this).setText(str.substring(0, 1));
                }
            }
        });
        // 验证码 第二个输入框
        codeEdit2 = findViewById(R.id.login_by_sms_code_edit2);
        // 验证码 第三个输入框
        codeEdit3 = findViewById(R.id.login_by_sms_code_edit3);
        // 验证码 第四个输入框
        codeEdit4 = findViewById(R.id.login_by_sms_code_edit4);

        // 手机号 自定义键盘 数据处理
        LinearLayout keyboardPlace = findViewById(R.id.keyboardPlace);
        // The custom keyboard serves the phone field and all four code boxes; its key callback
        // handles done, delete and vibration.
        safeKeyboard = new SafeKeyboardHelper(this.getApplicationContext(), keyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, container, container, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKeyPressed(int primaryCode) {
                Log.d("frqkey", "" + primaryCode);
                // 发送验证码
                if (primaryCode == SafeKeyboard.KEYCODE_DONE) {
                    // Done strips the spaces, stores the number in phone and requests a code. The
                    // validation happens in requestSmsCode, not through phoneValid.
                    setPhone(LoginActivity.this, getSmsPhoneEdit(LoginActivity.this).getText().toString().replaceAll(" ", ""));
                    requestSmsCode(getPhone(LoginActivity.this));
                }
                // 删除键
                if (primaryCode == SafeKeyboard.KEYCODE_DELETE) {
                    // Marks the next phone-text change as keyboard-driven, so the watcher skips
                    // recording it as lastText.
                    setSuppressPhoneFormat(LoginActivity.this, true);
                    String contentUnprocessed = getSmsPhoneEdit(LoginActivity.this).getText().toString();
                    // Under two characters there is no second-to-last character to inspect.
                    if (contentUnprocessed.length() < 2) {
                        return;
                    }
                    // Takes the second-to-last character. If it is a space, the last character is
                    // cut so the text ends on that space; for example 138 1 becomes 138 followed
                    // by its space, with the cursor at the end.
                    String lastContent = contentUnprocessed.substring(contentUnprocessed.length() - 2, contentUnprocessed.length() - 1);
                    Log.d(LOG_TAG, "last:" + lastContent);
                    if (lastContent.equals(" ")) {
                        String workingContent = contentUnprocessed.substring(0, contentUnprocessed.length() - 1);
                        Log.d(LOG_TAG, "content: " + workingContent + "|");
                        getSmsPhoneEdit(LoginActivity.this).setText(workingContent);
                        getSmsPhoneEdit(LoginActivity.this).setSelection(workingContent.length());
                        Log.d(LOG_TAG, "login_by_sms_phone: " + getSmsPhoneEdit(LoginActivity.this).getText().toString() + "|");
                    }
                    // When the phone field is not focused, delete runs checkCodeInput in delete
                    // mode. It clears the box before the first empty one and focuses it; if all
                    // four boxes are full, nothing further happens.
                    if (!getSmsPhoneEdit(LoginActivity.this).isFocused()) {
                        Log.d("frqCH", "3");
                        checkCodeInput(true);
                    }
                }

                // 震动
                if (primaryCode != SafeKeyboard.KEYCODE_DONE && primaryCode != SafeKeyboard.KEYCODE_TO_LETTER && primaryCode != SafeKeyboard.KEYCODE_TO_NUMBER) {
                    VibratorUtil.vibrate2(LoginActivity.this, 1L);
                }
            }
        });
        safeKeyboard.registerEditText(smsPhoneEdit);
        safeKeyboard.registerEditText(codeEdit1);
        safeKeyboard.registerEditText(codeEdit2);
        safeKeyboard.registerEditText(codeEdit3);
        safeKeyboard.registerEditText(codeEdit4);
        // The mask sits over the code area; a click on it only reaches onClick's default branch
        // after the keyboard is hidden.
        maskView = findViewById(R.id.login_by_sms_mask);
        maskView.setOnClickListener(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        agreementText = findViewById(R.id.login_agreement);
        serviceAgreementText = findViewById(R.id.login_agreement_service);
        secretAgreementText = findViewById(R.id.login_agreement_secret);
        secretAgreementText.setOnClickListener(this);
        serviceAgreementText.setOnClickListener(this);
        codeTimeText = findViewById(R.id.login_by_sms_code_time);
        codeTimeText.setOnClickListener(this);
        codeEdits = new ArrayList<>();
        codeEdits.add(codeEdit1);
        codeEdits.add(codeEdit2);
        codeEdits.add(codeEdit3);
        codeEdits.add(codeEdit4);

        //初始化验证码输入框事件
        for (int i = codeEdits.size() - 1; i >= 0; i--) {
            codeEdits.get(i).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    //监听删除事件
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        for (int j = codeEdits.size() - 1; j >= 0; j--) {
                            // Reaching index 0 means no later box was focused, so focus does not
                            // move.
                            if (j == 0) return false;
                            if (codeEdits.get(j).isFocused()) {
                                codeEdits.get(j - 1).requestFocus();
                                EditText focusEdt = codeEdits.get(j - 1);//刷新的时候将光标放到文本的最后
                                int length = focusEdt.getText().length();
                                if (0 != length) {
                                    focusEdt.setSelection(length);
                                }
                                return false;
                            }
                        }

                    }
                    return false;
                }
            });
            // Captured as a final copy so each watcher recolors its own entry in codeEditIds.
            final int finalIdx = i;
            codeEdits.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s.toString())) {
                        findViewById(codeEditIds[finalIdx]).setBackgroundResource(R.color.bg_gray_dbdbdb);
                    } else {
                        findViewById(codeEditIds[finalIdx]).setBackgroundResource(R.color.text_blue_4C8AFC);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change to any box re-runs the completeness check, including changes
                    // from a paste, the clipboard listener and checkCodeInput's own clearing.
                    Log.d("frqCH","4");
                    checkCodeInput(false);
                }
            });
            codeEdits.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = TextViewUtils.getClipboardTextOrNull(LoginActivity.this);
                    if (!TextUtils.isEmpty(content) && content.length() == 4) {

                    }
                }
            });
        }

        // 输入手机号 监听
        smsPhoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setPreviousText(LoginActivity.this, s.toString());
                Log.d(LOG_TAG, "beforeTextChanged: " + getPreviousText(LoginActivity.this));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 在第4位和第9位插入空格
                StringBuffer stringBuffer = new StringBuffer(s);
                // Works on a copy of the new text. A space goes in at index 3 and then at index 8
                // unless one is already there, and the field is rewritten only while the result
                // stays under 14 characters. Typing a ninth character turns 138 12345 into 138
                // 1234 5. Each setText re-enters this watcher, which then finds the spaces in
                // place and stops.
                if (s.length() >= 4 && s.toString().toCharArray()[3] != ' ') {
                    stringBuffer.insert(3, ' ');
                    if (stringBuffer.length() < 14) {
                        getSmsPhoneEdit(LoginActivity.this).setText(stringBuffer);
                        getSmsPhoneEdit(LoginActivity.this).setSelection(stringBuffer.length());
                    }
                }
                if (s.length() >= 9 && s.toString().toCharArray()[8] != ' ') {
                    stringBuffer.insert(8, ' ');
                    if (stringBuffer.length() < 14) {
                        getSmsPhoneEdit(LoginActivity.this).setText(stringBuffer);
                        getSmsPhoneEdit(LoginActivity.this).setSelection(stringBuffer.length());
                    }
                }
                // The suppress flag set by the keyboard delete skips recording lastText once and
                // is then cleared.
                if (isSuppressPhoneFormat(LoginActivity.this)) {
                    setSuppressPhoneFormat(LoginActivity.this, false);
                    return;
                }
                setLastText(LoginActivity.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 13 characters the mask hides, the resend label turns blue and phoneValid lets
                // that label request a code. Any other length shows the mask again and greys the
                // label.
                if (getSmsPhoneEdit(LoginActivity.this).getText().toString().length() == 13) {
                    getMaskView(LoginActivity.this).setVisibility(View.GONE);
                    getCodeTimeText(LoginActivity.this).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                    setPhoneValid(LoginActivity.this, true);
                } else {
                    getMaskView(LoginActivity.this).setVisibility(View.VISIBLE);
                    setPhoneValid(LoginActivity.this, false);
                    getCodeTimeText(LoginActivity.this).setTextColor(getResources().getColor(R.color.text_gray_bbb));
                }
            }
        });
        // 注册剪切板监听
        clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            // A copied four-character text is spread one character per box. Each setText fires
            // that box's watcher, so filling the fourth box can start the SMS login.
            public void onPrimaryClipChanged() {
                // 获得剪切板内容
                String content = TextViewUtils.getClipboardTextOrNull(LoginActivity.this);
                if (content != null && content.length() == 4) {
                    for (int i = 0; i < getCodeEdits(LoginActivity.this).size(); i++) {
                        getCodeEdits(LoginActivity.this).get(i).setText(content.charAt(i) + "");
                    }
                }
                Log.d(getLogTag(LoginActivity.this), "复制 的 内容:" + content);
            }

        });
        // Loaded last, after the watcher, the mask and the resend label exist, because the
        // watcher's afterTextChanged uses both views.
        String phone = UserPrefs.getPhone(this);
        smsPhoneEdit.setText(phone);
    }

    private void initWheelView() {
        // Fills the wheel with 20 items, test:0 to test:19, three of them visible, red text with
        // the selection in green; a selection only logs the chosen item.
        WheelView wheelview = findViewById(R.id.wheelView);
        List items = new ArrayList();
        for (int i = 0; i < 20; i++) {
            items.add("test:" + i);
        }
        wheelview.setItems(items).setTextSize(((int) getResources().getDimension(R.dimen.x12))).setTextColor(Color.RED).setVisibleCount(3).setSelectedTextColor(Color.GREEN).setInitialIndex(0).setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                String select = wheelview.getSelectItem() + "";
                Log.d(getLogTag(LoginActivity.this), "current select:" + select + " index :" + index + ",result=" + items.get(index));
            }
        }).build();
    }

    private void showPrivacyDialog() {
        // Builds the privacy dialog. The two links open StrategyWebViewActivity with a url and a
        // top title, and both the agree and disagree buttons only dismiss the dialog.
        ConstraintLayout viewPrivacy = (ConstraintLayout) PopWindowUtils.inflateView(this,R.layout.dialog_privacy_statement);
        TextView tvUserAgreement = viewPrivacy.findViewById(R.id.tv_user_agreement);
        TextView tvPrivacyPolicy = viewPrivacy.findViewById(R.id.tv_privacy_policy);
        TextView tvAgree = viewPrivacy.findViewById(R.id.tv_agree);
        TextView tvNoAgree = viewPrivacy.findViewById(R.id.tv_no_agree);
        tvUserAgreement.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(LoginActivity.this, StrategyWebViewActivity.class);
                intent.putExtra("url", "https://www.ledger.example/agreement/protocol.html");
                intent.putExtra("top", "用户协议");
                ActivityNavigator.startIntentSlideIn(intent, LoginActivity.this);
            }
        });
        tvPrivacyPolicy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(LoginActivity.this, StrategyWebViewActivity.class);
                intent.putExtra("url", "https://www.ledger.example/agreement/privacyPolicy.html");
                intent.putExtra("top", "隐私政策");
                ActivityNavigator.startIntentSlideIn(intent, LoginActivity.this);
            }
        });
        tvAgree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                privacyDialog.dismiss();
            }
        });
        tvNoAgree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                privacyDialog.dismiss();
            }
        });
        // Assigned after the listeners are built; they read privacyDialog only when clicked, by
        // which time it is set.
        privacyDialog = PopWindowUtils.showDimmedDialog(this, viewPrivacy);
    }

    private void goToHome() {
        // Sends the user to the launcher home screen with an ACTION_MAIN, CATEGORY_HOME intent.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void onClick(View v) {
        // Every click hides the soft keyboard first, including clicks that match no case.
        PopWindowUtils.hideKeyboard(this);
        switch (v.getId()) {

            case R.id.choose_join_company_cancel:
                // The null check covers a cancel click before any company popup exists.
                if (joinCompanyPopup != null) {
                    joinCompanyPopup.dismiss();
                }
                break;
            case R.id.login_agreement_service:
                // 注册协议
                Intent intent = new Intent(this, StrategyWebViewActivity.class);
                // The bottom links open the same web screen as the dialog links, with a url and a
                // top title in the extras.
                intent.putExtra("url", "http://www.ledger.example/agreement/protocol.html");
                intent.putExtra("top", "用户协议");
                ActivityNavigator.startIntentSlideIn(intent, LoginActivity.this);
                break;
            case R.id.login_agreement_secret:
                // 隐私政策
                Intent privacyIntent = new Intent(this, StrategyWebViewActivity.class);
                privacyIntent.putExtra("url", "http://www.ledger.example/agreement/privacyPolicyAZ.html");
                privacyIntent.putExtra("top", "隐私政策");
                ActivityNavigator.startIntentSlideIn(privacyIntent, LoginActivity.this);
                break;
            case R.id.login_by_sms_code_time:
                // The resend label acts only when phoneValid is true, that is when the phone field
                // holds 13 formatted characters; spaces are stripped before requestSmsCode.
                if (phoneValid) {
                    phone = smsPhoneEdit.getText().toString();
                    phone = phone.replaceAll(" ", "");
                    requestSmsCode(phone);
                }
                break;

            case R.id.login_register:// 免费注册
                ActivityNavigator.startActivitySlideIn(LoginActivity.this, RegistActivity.class);
                break;

            case R.id.login_get_sms:// 忘记密码
                ActivityNavigator.startActivitySlideIn(LoginActivity.this, ForgetPwActivity.class);
                break;
            case R.id.login_login:   // 账号登录
                // Reads both fields into phone and password; loginWithPassword validates the
                // phone.
                phone = phoneEdit.getText().toString();
                password = pwEdit.getText().toString();
                loginWithPassword(phone, password);
                break;
            case R.id.set_account_back:  // 返回
                PopWindowUtils.dismissPopupChecked(accountPopup);
                break;
            case R.id.forget_pw_next: // 下一步

                // The modify-password view is inflated once and reused each time the popup is
                // shown.
                if (modifyPwView == null) {
                    modifyPwView = PopWindowUtils.inflateView(LoginActivity.this, R.layout.modify_pw);
                }
                // Each click shows a new fading popup and overwrites modifyPwPopup, which the back
                // handling in onKeyDown closes.
                modifyPwPopup = PopWindowUtils.showFadingPopup(this, modifyPwView);
                break;
            case R.id.login_choose_company:
                //条件选择器
                com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(LoginActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        Toast.makeText(LoginActivity.this, "" + getCompanyNames(LoginActivity.this).get(options1), Toast.LENGTH_SHORT).show();
                    }
                }).build();

                companyNames = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    companyNames.add("公司" + i);
                }
                pvOptions.setPicker(companyNames);
                pvOptions.show();
                break;
            default:
                break;

        }
    }

    public void showJoinCompanyPopup(final Context context) {
        //创建一个popwindow的布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.choose_join_company, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // 创建了一个焦点可以获取的PopWindow
        CustomPopupWindow popupWindow = new CustomPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setDismissInterceptor(new CustomPopupWindow.DismissInterceptor() {
            @Override
            public void onDismissRequested() {
                //返回手机主界面
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        });
        // 显示PopupWindow
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    private void requestSmsCode(String phone) {
        // The guards run in order: the agreement box must be checked, the phone must be non-empty
        // and valid, and it must not be the stored phone of an account marked cancelled. Each
        // failure shows a toast and returns before any request or timer starts.
        boolean acceptState = agreeCheck.isChecked();
        if (!acceptState) {
            PopWindowUtils.showShortToast(this, "未同意《服务协议》《隐私政策》");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            PopWindowUtils.showShortToast(this, "手机号不可为空");
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            PopWindowUtils.showShortToast(this, "手机号格式错误:" + phone);
            return;
        }
        //已注销
        if (UserPrefs.isCancel(this) && phone.equals(UserPrefs.getPhone(this))) {
            PopWindowUtils.showShortToast(this, "该账号已注销！");
            return;
        }
        // Focus moves to the first code box before the request goes out.
        codeEdit1.requestFocus();
        Map paramMap = new HashMap();
        {
            paramMap.put("mobileNo", phone);
            paramMap.put("busType", "2");
        }
        String url = "https://api.ledger.example/usermanager/verificationCode/v1/getSms";
        // The reply is parsed in the callback, and any toast is posted to the UI thread.
        HttpUtils.postJson(this, paramMap, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ result = new HttpUtils<Result_>().parseResponse(response, Result_.class);
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse falls through silently; code 0 toasts and moves focus to
                        // the first code box again.
                        if (result != null) {
                            if (result.getCode() == 0) {
                                PopWindowUtils.showShortToast(LoginActivity.this, "发送成功");
                                getCodeEdit1(LoginActivity.this).requestFocus();
                            } else {
                                PopWindowUtils.showShortToast(LoginActivity.this, "" + result.getMsg());
                            }
                        }
                    }
                });
            }
        });
        // The 60-second countdown with 1-second ticks on the resend label starts as soon as the
        // request is sent, whatever the reply.
        SmsCodeTimer timer = new SmsCodeTimer(codeTimeText, 60 * 1000, 1000);
        timer.start();
    }

    private void verifySmsLogin(String smsCode) {
        boolean acceptState = agreeCheck.isChecked();
        if (!acceptState) {
            PopWindowUtils.showShortToast(this, "未同意《服务协议》《隐私政策》");
            return;
        }
        // Re-reads the phone field rather than using phone, stripping the spaces before
        // validation.
        phone = smsPhoneEdit.getText().toString();
        phone = phone.replaceAll(" ", "");
        if (!PhoneUtils.isValidPhone(phone)) {
            Toast.makeText(LoginActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        progressHud.show();
        Map<String, String> paramMap = new HashMap<>();
        {
            paramMap.put("mobile", phone);
            paramMap.put("msmCode", smsCode);
        }
        String url = "https://api.ledger.example/usermanager/login/v1/user-userLoginMsm";
        HttpUtils.postJson(this, paramMap, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Login_ result = new HttpUtils<Login_>().parseResponse(response, Login_.class);
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before any check, so the overlay closes even for an unparsable
                        // reply.
                        progressHud.dismiss();
                        if (result == null) {
                            Log.d("Frqtiyan", "null");
                            return;
                        }
                        LoginData_ data = result.getData();
                        // Only whether a token exists is logged, never its value.
                        Log.d(getLogTag(LoginActivity.this), "token: " + (data == null || data.getToken() == null ? "null" : "***"));
                        if (result.getCode() == 0) {
                            // On code 0 the token and company list are stored before branching,
                            // since every branch below reads them.
                            UserPrefs.setToken(LoginActivity.this, data.getToken());
                            setCompanyList(LoginActivity.this, data.getEnterpriseList());
                            // A returning user with more than one company, whose phone matches the
                            // stored one, goes straight to MainActivity using the name and company
                            // already in UserPrefs. This branch returns early, so the button reset
                            // at the end is skipped.
                            if (getCompanyList(LoginActivity.this).size() > 1 && getPhone(LoginActivity.this).equals(UserPrefs.getPhone(LoginActivity.this))) {
                                Log.d(getLogTag(LoginActivity.this), "同一个用户");
                                Log.d("Frqtiyan", "0");
                                // Clears the cancelled flag and saves the phone again for the
                                // returning user.
                                UserPrefs.setCancel(LoginActivity.this, false);
                                UserPrefs.setPhone(LoginActivity.this, getPhone(LoginActivity.this));
                                UserPrefs.setState(LoginActivity.this, true);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("name", UserPrefs.getUserName(LoginActivity.this));
                                intent.putExtra("companyName", UserPrefs.getCompanyName(LoginActivity.this));
                                // isNew is copied to the field before being read back into the
                                // extra.
                                isNew = data.getIsNew();
                                intent.putExtra("isNew", getIsNew(LoginActivity.this));
                                startActivity(intent);
                                PopWindowUtils.dismissPopupChecked(getJoinCompanyPopup(LoginActivity.this));
                                finish();
                                return;
                            }
                            // Otherwise the user details are saved and the state is set false. The
                            // first company's id is stored as a default before branching on the
                            // count.
                            int companyCount = getCompanyList(LoginActivity.this).size();
                            User_ user = data.getUser();

                            // This cache write includes the token, while the
                            // single-remaining-company branch below writes an empty one.
                            UserPrefs.saveLoginCache(LoginActivity.this, user.getUserMobile(), user.getId() + "", data.getToken(), true);
                            Log.d("frqUUUU1", user.getEnterpriseEmployeeId() + "");
                            UserPrefs.setEnterpriseEmployeeId(LoginActivity.this, user.getEnterpriseEmployeeId());
                            UserPrefs.setUserName(LoginActivity.this, user.getUsername());
                            UserPrefs.setHeaderImg(LoginActivity.this, user.getUserHeadimg());
                            UserPrefs.setState(LoginActivity.this, false);
                            if (getCompanyList(LoginActivity.this).size() > 0) {
                                CompanyInfo_ companyInfo = getCompanyList(LoginActivity.this).get(0);
                                UserPrefs.setEnterpriseId(LoginActivity.this, "" + companyInfo.getId());
                            }
                            // With no company, JoinCompanyActivity gets the phone and the password
                            // field, which only the login-button click sets.
                            if (companyCount == 0) {
                                Log.d("Frqtiyan", "00");
                                Intent intent = new Intent(LoginActivity.this, JoinCompanyActivity.class);
                                intent.putExtra("mobile", getPhone(LoginActivity.this));
                                intent.putExtra("pw", getPassword(LoginActivity.this));
                                startActivity(intent);
                            } else if (companyCount == 1) {
                                Log.d("Frqtiyan", "1");
                                // With one company, its trial flag, admin level, name, id and
                                // nature are stored, then MainActivity opens and this screen
                                // finishes.
                                CompanyInfo_ companyInfo = getCompanyList(LoginActivity.this).get(0);

                                //若公司的isTiyan==1，或者data.isNew==y，则说明这个公司或者这个用户是体验版的，设置tiyan状态为true，反之设置false
                                if (companyInfo.getIsTiyan() == 1 || data.getIsNew().equals("y")) {
                                    Log.d("Frqtiyan", "2");
                                    UserPrefs.setTiyan(LoginActivity.this, true);
                                } else {
                                    Log.d("Frqtiyan", "3");
                                    UserPrefs.setTiyan(LoginActivity.this, false);
                                }
                                UserPrefs.setAdminLevel(LoginActivity.this, companyInfo.getIsAdmin());
                                UserPrefs.setCompanyName(LoginActivity.this, companyInfo.getCompany());
                                UserPrefs.setEnterpriseId(LoginActivity.this, "" + companyInfo.getId());
                                UserPrefs.setCompanyNature(LoginActivity.this, companyInfo.getCompanyNature());
                                UserPrefs.setState(LoginActivity.this, true);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("name", user.getUsername());
                                intent.putExtra("companyName", companyInfo.getCompany());

                                isNew = data.getIsNew();
                                intent.putExtra("isNew", getIsNew(LoginActivity.this));
                                startActivity(intent);
                                PopWindowUtils.dismissPopupChecked(getJoinCompanyPopup(LoginActivity.this));
                                finish();
                            } else if (companyCount > 1) {
                                Log.d("Frqtiyan", "4");
                                // With several companies, if exactly two came back, entries named
                                // 游客 are removed. If one company remains, it is logged in directly
                                // through flashLogin; otherwise SelectCompanyActivity receives the
                                // user as JSON, isNew and the token.
                                setFlagValue(LoginActivity.this, true);
                                // 过滤掉游客公司
                                if (getCompanyList(LoginActivity.this).size() == 2) {
                                    for (int i = 0; i < getCompanyList(LoginActivity.this).size(); i++) {
                                        if (getCompanyList(LoginActivity.this).get(i).getCompany().equals("游客")) {
                                            getCompanyList(LoginActivity.this).remove(i);
                                        }
                                    }
                                }
                                // With one company left, position 0, its details and the user data
                                // are saved. flashLogin then reads the enterprise and user ids
                                // back from UserPrefs to refresh the token.
                                if (getCompanyList(LoginActivity.this).size() == 1) {
                                    UserPrefs.setCheckPosition(LoginActivity.this, 0);
                                    CompanyInfo_ companyInfo = getCompanyList(LoginActivity.this).get(0);
                                    UserPrefs.saveLoginCache(LoginActivity.this, user.getUserMobile(), user.getId() + "", "", true);
                                    UserPrefs.setCompanyName(LoginActivity.this, companyInfo.getCompany());
                                    Log.d("frqUUUU2", user.getEnterpriseEmployeeId() + "");
                                    UserPrefs.setEnterpriseEmployeeId(LoginActivity.this, user.getEnterpriseEmployeeId());
                                    UserPrefs.setEnterpriseId(LoginActivity.this, "" + companyInfo.getId());
                                    UserPrefs.setAdminLevel(LoginActivity.this, companyInfo.getIsAdmin());
                                    UserPrefs.setUserName(LoginActivity.this, user.getUsername());
                                    UserPrefs.setHeaderImg(LoginActivity.this, user.getUserHeadimg());
                                    UserPrefs.setCompanyNature(LoginActivity.this, companyInfo.getCompanyNature());
                                    setUserName(LoginActivity.this, user.getUsername());
                                    setCompanyName(LoginActivity.this, companyInfo.getCompany());
                                    Log.d(getLogTag(LoginActivity.this), "第一次token：" + (data.getToken() == null ? "null" : "***"));

                                    // Here the trial flag is only ever set to true; it is not
                                    // reset to false as in the one-company branch.
                                    if (getCompanyList(LoginActivity.this).get(0).getIsTiyan() == 1 || data.getIsNew().equals("y")) {
                                        UserPrefs.setTiyan(LoginActivity.this, true);
                                    }
                                    // 刷新token后跳到主页
                                    flashLogin(data.getToken());
                                } else {
                                    Log.d("frqLogin", "1");
                                    Intent intent = new Intent(LoginActivity.this, SelectCompanyActivity.class);
                                    intent.putExtra("login", true);
                                    // The user goes as Gson JSON in the data extra, along with
                                    // login set to true.
                                    intent.putExtra("data", new Gson().toJson(data.getUser()));
                                    intent.putExtra("isNew", getIsNew(LoginActivity.this));
                                    intent.putExtra("token",data.getToken());
                                    ActivityNavigator.startIntentSlideIn(intent,LoginActivity.this);
                                    finish();
                                }

                            }
                        } else {
                            PopWindowUtils.showShortToast(LoginActivity.this, result.getMsg());
                            Log.d("Frqtiyan", "null2");
                        }
                        // Restores the login button and hides its progress bar after every reply
                        // that reaches the end of this runnable.
                        ViewStateUtil.showResult(getLoginButton(LoginActivity.this), "登录", getLoginProgress(LoginActivity.this));
                    }
                });
            }
        });
    }

    /**
     * Shows a toast when the phone belongs to the stored account marked cancelled; it has no other
     * effect.
     */
    private void loginWithPasswordCheck(String phone) {
        //已注销
        if (UserPrefs.isCancel(this) && phone.equals(UserPrefs.getPhone(this))) {
            PopWindowUtils.showShortToast(this, "该账号已注销！");
            return;
        }
    }

    private void loginWithPassword(String phone, String password) {
        // Only the phone is checked; the password is sent as typed, even when empty.
        if (!PhoneUtils.isValidPhone(phone)) {
            Toast.makeText(LoginActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Map paramMap = new HashMap();
        {
            paramMap.put("mobile", phone);
            paramMap.put("password", password);
        }

        String url = "https://api.ledger.example/usermanager/login/v1/user-login";

        // The button switches to its loading state before the request; ResponseRunnable and
        // FailureRunnable restore it.
        ViewStateUtil.showLoading(loginButton, loginProgress);
        // LoginCallback carries the phone and password, so the zero-company branch can pass them
        // on.
        HttpUtils.postJsonLogin(this, paramMap, url, "application/json; charset=utf-8", new LoginCallback(this, phone, password));
    }

    private void flashLogin(String token) {
        // Logs only whether a token is cached.
        Log.d(LOG_TAG, "缓存中获取token：" + (UserPrefs.getToken(this) == null ? "null" : "***"));
        // The body takes enterpriseId and userId from UserPrefs, so callers must store the chosen
        // enterprise first, as CompanySelectListener and the single-remaining-company branch do.
        // The token passed in goes with the request.
        Map paramMap = new HashMap();
        {
            paramMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
            paramMap.put("userId", UserPrefs.getUserId(this));
        }
        String url = "https://api.ledger.example/usermanager/login/flashToken";
        HttpUtils.postJsonWithCallbackToken(this, token, paramMap, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                RefreshToken_ result = new HttpUtils<RefreshToken_>().parseResponse(response, RefreshToken_.class);
                // On code 0 the new token replaces the stored one, and MainActivity opens with
                // userName, companyName and isNew from this activity; finish is posted to the UI
                // thread. Any other reply leaves the screen as it is.
                if (result != null && result.getCode() == 0) {
                    UserPrefs.setToken(LoginActivity.this, result.getData().getToken());
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("name", getUserName(LoginActivity.this));
                    intent.putExtra("companyName", getCompanyName(LoginActivity.this));
                    intent.putExtra("isNew", getIsNew(LoginActivity.this));
                    startActivity(intent);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 验证码输入框输入完成即开始登录
     */
    private void checkCodeInput(boolean isDelete) {
        // Walks the boxes in order, appending their text, and stops at the first empty box. In
        // delete mode with i above 0 it clears the previous box and focuses it; otherwise it
        // focuses the empty box. For example, with boxes holding 1, 2 and two empty ones, normal
        // mode focuses box 3, and delete mode clears box 2 and focuses it.
        String content = "";
        for (int i = 0; i < codeEdits.size(); i++) {
            String currentText = codeEdits.get(i).getText().toString();
            content += currentText;
            // 按删除键后，光标位置
            if (TextUtils.isEmpty(currentText)) {
                if (isDelete && i > 0) {
                    codeEdits.get(i - 1).setText("");
                    codeEdits.get(i - 1).requestFocus();
                } else {
                    codeEdits.get(i).requestFocus();
                }
                return;
            }
        }
        Log.d("frqCode", content + " ");
        // Only four filled boxes outside delete mode start verifySmsLogin, and only when
        // ClickThrottle.isRapidClick returns false.
        if (content.length() > 3 && !isDelete) {
            if (ClickThrottle.isRapidClick()) return;
            verifySmsLogin(content);
        }
    }


    /**
     * 公用刷新token接口方法
     */
    private void flashLoginWithCompany(String token, String enterpriseId) {
        Log.d(LOG_TAG, "缓存中获取token：" + (UserPrefs.getToken(this) == null ? "null" : "***"));
        // Same refresh as flashLogin, except the enterprise id comes from the argument instead of
        // UserPrefs.
        Map paramMap = new HashMap<>();
        {
            paramMap.put("enterpriseId", enterpriseId);
            paramMap.put("userId", UserPrefs.getUserId(this));
        }
        String url = "https://api.ledger.example/usermanager/login/flashToken";
        HttpUtils.postJsonWithCallbackToken(this, token, paramMap, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                RefreshToken_ result = new HttpUtils<RefreshToken_>().parseResponse(response, RefreshToken_.class);
                if (result != null && result.getCode() == 0) {
                    UserPrefs.setToken(LoginActivity.this, result.getData().getToken());

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("name", getUserName(LoginActivity.this));
                    intent.putExtra("companyName", getCompanyName(LoginActivity.this));
                    intent.putExtra("isNew", getIsNew(LoginActivity.this));
                    startActivity(intent);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Static accessors and setters let LoginCallback, the runnables and CompanySelectListener
     * reach this activity's fields and private methods; each setter returns the value it stored.
     */
    public static String getLogTag(LoginActivity activity) {
        return activity.LOG_TAG;
    }

    public static EditText getSmsPhoneEdit(LoginActivity activity) {
        return activity.smsPhoneEdit;
    }

    public static TextView getCodeTimeText(LoginActivity activity) {
        return activity.codeTimeText;
    }

    public static View getMaskView(LoginActivity activity) {
        return activity.maskView;
    }

    /**
     * Called by the phone watcher after every change to the field.
     */
    public static boolean setPhoneValid(LoginActivity activity, boolean b) {
        activity.phoneValid = b;
        return b;
    }

    public static String getPreviousText(LoginActivity activity) {
        return activity.previousText;
    }

    public static String setPreviousText(LoginActivity activity, String s) {
        activity.previousText = s;
        return s;
    }

    public static String setLastText(LoginActivity activity, String s) {
        activity.lastText = s;
        return s;
    }

    public static boolean isSuppressPhoneFormat(LoginActivity activity) {
        return activity.suppressPhoneFormat;
    }

    public static boolean setSuppressPhoneFormat(LoginActivity activity, boolean b) {
        activity.suppressPhoneFormat = b;
        return b;
    }

    public static EditText getCodeEdit1(LoginActivity activity) {
        return activity.codeEdit1;
    }

    public static List<EditText> getCodeEdits(LoginActivity activity) {
        return activity.codeEdits;
    }

    public static boolean setFlagValue(LoginActivity activity, boolean b) {
        activity.flagValue = b;
        return b;
    }

    /**
     * Stores the list by reference; the 游客 filter in verifySmsLogin removes items from this same
     * list.
     */
    public static List<CompanyInfo_> setCompanyList(LoginActivity activity, List<CompanyInfo_> list) {
        activity.companyList = list;
        return list;
    }

    public static String getUserName(LoginActivity activity) {
        return activity.userName;
    }

    public static String setUserName(LoginActivity activity, String userName) {
        activity.userName = userName;
        return userName;
    }

    public static String getCompanyName(LoginActivity activity) {
        return activity.companyName;
    }

    public static String setCompanyName(LoginActivity activity, String companyName) {
        activity.companyName = companyName;
        return companyName;
    }

    public static int[] getCodeEditIds(LoginActivity activity) {
        return activity.codeEditIds;
    }

    public static SVProgressHUD getProgressHud(LoginActivity activity) {
        return activity.progressHud;
    }

    /**
     * Set by ResponseRunnable, so that onClick, onTouchEvent and the login branches can close the
     * popup.
     */
    public static PopupWindow setJoinCompanyPopup(LoginActivity activity, PopupWindow popupWindow) {
        activity.joinCompanyPopup = popupWindow;
        return popupWindow;
    }

    public static String setIsNew(LoginActivity activity, String s) {
        activity.isNew = s;
        return s;
    }

    public static String getIsNew(LoginActivity activity) {
        return activity.isNew;
    }

    public static PopupWindow getJoinCompanyPopup(LoginActivity activity) {
        return activity.joinCompanyPopup;
    }

    /**
     * Lets CompanySelectListener start the token refresh after it has stored the chosen company.
     */
    public static void invokeFlashLogin(LoginActivity activity, String token) {
        activity.flashLogin(token);
    }

    public static ArrayList<String> getCompanyNames(LoginActivity activity) {
        return activity.companyNames;
    }

    public static EditText getPhoneEdit(LoginActivity activity) {
        return activity.phoneEdit;
    }

    public static EditText getPwEdit(LoginActivity activity) {
        return activity.pwEdit;
    }

    public static TextView getLoginButton(LoginActivity activity) {
        return activity.loginButton;
    }

    public static ProgressBar getLoginProgress(LoginActivity activity) {
        return activity.loginProgress;
    }

    public static List<CompanyInfo_> getCompanyList(LoginActivity activity) {
        return activity.companyList;
    }

    public static String getPhone(LoginActivity activity) {
        return activity.phone;
    }

    public static String getPassword(LoginActivity activity) {
        return activity.password;
    }

    /**
     * Runs the same guarded SMS request as the keyboard's done key.
     */
    public static void invokeRequestSmsCode(LoginActivity activity, String phone) {
        activity.requestSmsCode(phone);
    }

    public static String setPhone(LoginActivity activity, String phone) {
        activity.phone = phone;
        return phone;
    }

    public static EditText getCodeEdit2(LoginActivity activity) {
        return activity.codeEdit2;
    }

    public static EditText getCodeEdit3(LoginActivity activity) {
        return activity.codeEdit3;
    }

    public static EditText getCodeEdit4(LoginActivity activity) {
        return activity.codeEdit4;
    }

    /**
     * Runs checkCodeInput from outside; true selects delete mode.
     */
    public static void invokeCheckCode(LoginActivity activity, boolean isDelete) {
        activity.checkCodeInput(isDelete);
    }
}
