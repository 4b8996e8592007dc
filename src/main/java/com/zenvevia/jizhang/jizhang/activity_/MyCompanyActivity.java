package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.pdf.BaseActivity;
import app.util.HttpUtils;
import app.util.UserPrefs;
import okhttp3.Response;

/**
 * 我的公司: the current company's details, loaded like CompanySimpleInfoActivity does.
 */
public class MyCompanyActivity extends BaseActivity implements View.OnClickListener {
    public TextView nameView, creditCodeView, corporationView, addressView, bankView;
    public String logTag = "tag_MyCompanyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company);
        nameView = (TextView) findViewById(R.id.my_company_name);
        creditCodeView = (TextView) findViewById(R.id.my_company_credit_code);
        corporationView = (TextView) findViewById(R.id.my_company_corporation);
        addressView = (TextView) findViewById(R.id.my_company_address);
        bankView = (TextView) findViewById(R.id.my_company_bank);
        findViewById(R.id.my_company_back).setOnClickListener(this);
        nameView.setText(UserPrefs.getCompanyName(this));
        loadCompany();
    }

    private void loadCompany() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonWithErrors(this, map, HttpUtils.USER_MANAGER_URL + "/enterprise-service/queryEnterpriseInfoForUser", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                final QueryMyCompanyInfo result = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            showCompany(result.getData());
                        } else {
                            Toast.makeText(MyCompanyActivity.this, result == null ? "服务器开小差，请稍后再试" : result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(IOException e) {
                Log.d(logTag, "onError: " + e.getMessage());
            }
        });
    }

    private void showCompany(CompanyDetailInfo_ info) {
        nameView.setText(info.getCompany());
        creditCodeView.setText(text(info.getCreditCode()));
        corporationView.setText(text(info.getCorporation()));
        addressView.setText(text(info.getEnterpriseProvince()) + text(info.getEnterpriseCity()) + text(info.getEnterpriseArea()) + text(info.getAddress()));
        bankView.setText(text(info.getBankName()) + " " + text(info.getBankNumber()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.my_company_back) {
            finish();
        }
    }
}
