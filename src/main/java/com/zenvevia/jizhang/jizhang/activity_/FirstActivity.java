/*
 * Shows a splash screen and decides whether the stored login is still recent enough to go straight
 * to the main screen, or whether to send the user to login. onCreate records a PDF path if a view
 * intent opened the activity, then runs checkTrialExpiry, which can clear trialValid, and only
 * then starts splashThread, so the thread reads a settled flag and path. The thread waits half a
 * second, then starts either MainActivity (with the company name and the PDF path as extras) or
 * LoginActivity, and finishes this activity. A report-status request can show a popup of bank
 * details with copy and dial buttons.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import androidx.annotation.NonNull;

import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.UriPathUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FirstActivity extends BaseActivity {
    /**
     * Path of a PDF the activity was opened with. It stays null unless the launching intent is
     * ACTION_VIEW, and it is handed to MainActivity under the "pdf" extra.
     */
    public String pdfFilePath;
    public String logTag = "app_FirstActivity";
    /**
     * Camera and external-storage permissions, paired with REQUEST_PERMISSION_CODE in
     * onRequestPermissionsResult.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Starts true and is set false only by checkTrialExpiry, when the saved token date is more
     * than 90 days old. A false value sends even a logged-in user back to LoginActivity.
     */
    public boolean trialValid = true;

    /**
     * Runs off the UI thread so the half-second delay does not block the screen. It has to start
     * after checkTrialExpiry, because it reads trialValid only once.
     */
    public Thread splashThread = new Thread(){
        @Override
        public void run() {
            super.run();
            try {
                boolean loginState = UserPrefs.isLoggedIn(FirstActivity.this);
                Log.d(logTag, "loginState: " + loginState);
                // Keeps the splash layout visible for 500 ms before navigating.
                Thread.sleep(500);
                if (loginState) {
                    if (trialValid) {
                        startMainActivity();
                    } else {
                        ActivityNavigator.startActivityWithFade(FirstActivity.this, LoginActivity.class);
                    }
                } else {
                    ActivityNavigator.startActivityWithFade(FirstActivity.this, LoginActivity.class);
                }
                // Finishing here removes the splash from the back stack, so Back from the next
                // screen does not return to it.
                finish();
                this.stop();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_start_page);

        // Gives the status bar dark icons on white, with the layout drawn under it. The version
        // guard is there because setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        //来自pdf打开操作
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // Fallback path taken from the decoded URI path: an encoded "/docs/a%20b.pdf" becomes
            // "/docs/a b.pdf". The file and content schemes then replace it with the resolved real
            // path.
            pdfFilePath = Uri.decode(uri.getEncodedPath());
            if(TextUtils.equals(uri.getScheme(), "file")){
                pdfFilePath = UriPathUtils.getRealPathFromUri(this, uri);
            } else if (TextUtils.equals(uri.getScheme(), "content")){
                pdfFilePath = UriPathUtils.getRealPathFromUri(this, uri);
            }
            Log.d(logTag, " first pdf_filePath: "+pdfFilePath);
            Log.d(logTag, "intent.getDataString(): "+intent.getDataString());
            Log.d(logTag, "uri.getEncodedPath(): "+uri.getEncodedPath());
        }
        // Must run before the thread starts, since the thread reads trialValid.
        checkTrialExpiry();
        // The isAlive check keeps the same Thread object from being started while it is still
        // running.
        if(!splashThread.isAlive())
            splashThread.start();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The permissions count as granted only if every result is PERMISSION_GRANTED; an empty
        // grantResults array leaves success true.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean success = true;
            for (int result : grantResults) {
                success &= (result == PackageManager.PERMISSION_GRANTED);
            }
            if (success) {
                Log.d(logTag, "初始化权限时 initScanPaperCamera");
                Intent intent = getIntent();
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri uri = intent.getData();
                    // Stores only the decoded raw URI path, without the real-path lookup that
                    // onCreate does.
                    pdfFilePath = Uri.decode(uri.getEncodedPath());
                    Log.d(logTag, " first pdf_filePath: "+pdfFilePath);
                }
            } else {
                PopWindowUtils.showShortToast(this,"权限被拒绝,部分功能可能无法使用");
            }
        }
    }

    // 登录日期距今超过90天则需重新登录
    private void checkTrialExpiry() {
        // The token date is parsed with the same yyyyMMdd pattern as today's date, so both fall on
        // local midnight and their difference is whole days.
        String tokenDate = UserPrefs.getTokenDate(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        String dateToDay = sdf.format(date);

        // With no recorded token date there is nothing to compare, so trialValid stays true.
        if (tokenDate.isEmpty() || tokenDate.equals("")) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Long dateNum = null;
        try {
            // A token date that does not match yyyyMMdd throws ParseException, which leaves
            // dateNum null, so the method returns without touching trialValid.
            dateNum = df.parse(dateToDay).getTime() - df.parse(tokenDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateNum == null) {
            return;
        }
        // Integer division turns milliseconds into days. For example, 7,862,400,000 ms becomes 91,
        // which is over 90 and clears trialValid; exactly 90 days still passes.
        dateNum = dateNum / 1000 / 60 / 60 / 24;
        Log.d("traceDateNum", dateNum + " ");

        if (dateNum > 90) {
            trialValid = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the enterprise id to the report query. The reply is parsed on the HTTP callback thread
     * and acted on through runOnUiThread. A null reply or null data is dropped without any
     * message.
     */
    private void checkReportStatus(){
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(FirstActivity.this));
        String url = "https://api.ledger-app.example/manager/report-pastdetails/reportInitQuery";
        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                IsCreateTaxTableData report = new HttpUtils<IsCreateTaxTableData>().parseResponseAuth(response, com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData.class);
                if(report == null || report.getData() == null){return;}

                FirstActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (report.getCode() == 0) {
                            // The popup appears only when report states exist, flag is "y" and
                            // checkStatus is "n"; any other combination starts splashThread
                            // instead.
                            if(report.getData().getReportStates() != null && report.getData().getFlag().equals("y")&&report.getData().getCheckStatus().equals("n")){
                                showBankInfoPopup();
                            }else{
                                splashThread.start();
                            }
                        } else {
                            PopWindowUtils.showShortToast(FirstActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }
    //开户行信息对话框
    private void showBankInfoPopup() {
        InterceptTouchConstrainLayout item = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopupLayout(FirstActivity.this, R.layout.pop_one_btn_post_3);
        // The container gets its PopupWindow only after the window is shown, so the layout can
        // refer back to the dialog it sits in.
        PopupWindow popupWindow = PopWindowUtils.showDimmedDialog(FirstActivity.this, item);
        item.setPopWindow(popupWindow);
        View pop_obpost_phone = item.findViewById(R.id.pop_obpost_phone);
        View price_450 = item.findViewById(R.id.price_450);
        TextView price_450_t = item.findViewById(R.id.price_450_t);
        TextView price_450_unit = item.findViewById(R.id.price_450_unit);
        View price_1300 = item.findViewById(R.id.price_1300);
        TextView price_1300_t = item.findViewById(R.id.price_1300_t);
        TextView price_1300_unit = item.findViewById(R.id.price_1300_unit);
        View price_2800 = item.findViewById(R.id.price_2800);
        TextView price_2800_t = item.findViewById(R.id.price_2800_t);
        TextView price_2800_unit = item.findViewById(R.id.price_2800_unit);
        TextView price_2800_charge = item.findViewById(R.id.price_2800_charge);
        TextView price_1300_charge = item.findViewById(R.id.price_1300_charge);
        TextView price_450_charge = item.findViewById(R.id.price_450_charge);
        TextView pop_obpost_sure = item.findViewById(R.id.pop_obpost_sure);
        TextView pop_obpost_receive_account_copy = item.findViewById(R.id.pop_obpost_receive_account_copy);
        TextView pop_obpost_bank = item.findViewById(R.id.pop_obpost_bank);
        TextView pop_obpost_bank_account = item.findViewById(R.id.pop_obpost_bank_account);
        //复制收款账户
        //添加点击事件
        pop_obpost_receive_account_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle2.isDelayElapsed()) {//限制多次点击
                    return;
                }
                // Copies whatever text the view currently shows, so changing the layout text
                // changes what the user gets.
                TextViewUtils.copyToClipboard(FirstActivity.this, pop_obpost_receive_account_copy.getText().toString());//复制pop_obpost_receive_account_copy
                Toast.makeText(FirstActivity.this, "收款账户已复制", Toast.LENGTH_SHORT).show();//提示复制成功
            }
        });
        //复制到剪切板
        //添加点击事件
        pop_obpost_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle2.isDelayElapsed()) {//限制多次点击
                    return;
                }
                TextViewUtils.copyToClipboard(FirstActivity.this, pop_obpost_bank.getText().toString());//复制pop_obpost_bank
                Toast.makeText(FirstActivity.this, "开户行已复制", Toast.LENGTH_SHORT).show();//提示复制成功
            }
        });
        //复制到剪切板
        //添加点击事件
        pop_obpost_bank_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle2.isDelayElapsed()) {//限制多次点击
                    return;
                }
                TextViewUtils.copyToClipboard(FirstActivity.this, pop_obpost_bank_account.getText().toString());//复制pop_obpost_bank_account
                Toast.makeText(FirstActivity.this, "银行账号已复制", Toast.LENGTH_SHORT).show();//提示复制成功
            }
        });
        // ACTION_DIAL opens the dialer with the number filled in but places no call, so it needs
        // no call permission. Unlike the copy buttons, it has no click throttle.
        pop_obpost_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000-000"));
                startActivity(intent);
            }
        });
    }

    /**
     * Called from splashThread, so it runs off the UI thread. pdfFilePath is null when the app was
     * not opened from a file, and MainActivity then receives null under "pdf".
     */
    private void startMainActivity() {
        Log.d("trace111", "111");
        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
        intent.putExtra("companyName", UserPrefs.getCompanyName(this));
        intent.putExtra("pdf", pdfFilePath);
        startActivity(intent);
        // 设置页面平滑过渡
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        Log.d("trace111", "222");
    }
}
