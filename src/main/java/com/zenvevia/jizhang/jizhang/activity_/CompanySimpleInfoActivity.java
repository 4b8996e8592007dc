/*
 * Shows the signed-in user's enterprise: its name, full address, base bank name and account, and a
 * list of further bank accounts. onCreate binds the views first and then sends the request,
 * because the reply writes straight into those views. The reply is parsed in the OkHttp callback
 * and displayed through runOnUiThread. A network failure is only logged.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.util.UserPrefs;
import app.util.HttpUtils;

import app.pdf.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CompanySimpleInfoActivity extends BaseActivity implements View.OnClickListener {
    public TextView nameView, addressView, bankNameView, bankAccountView;
    public RecyclerView bankRecycler;
    public ItemAdapter adapter;
    public List<BankListDetail_> bankList;
    public InterceptTouchConstrainLayout container;
    /**
     * This is the row type for bank cards. ADAPTER_TYPE_BANK_CARD copies the value once at class
     * initialisation, so a later change to adapterViewType does not reach the copy.
     */
    public static int adapterViewType = 47;
    public static int ADAPTER_TYPE_BANK_CARD = adapterViewType;
    public String logTag = "tag_CompanySimpleInfoActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_simple_info);
        // The views must exist before initData, since showCompanyInfo writes into them.
        initViews();
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // This request uses postJsonLogin with an explicit JSON content type and a plain OkHttp
        // Callback, not the ResponseCallback used elsewhere.
        HttpUtils.postJsonLogin(CompanySimpleInfoActivity.this, map, "https://api.service.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@Nullable Call call, @Nullable IOException e) {
                        // On failure the screen keeps its empty views and the user sees no
                        // message.
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                        final QueryMyCompanyInfo companyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 fills the views. Any other code shows the generic
                                // server-error toast.
                                if (companyInfo.getCode() == 0) {
                                    CompanyDetailInfo_ data = companyInfo.getData();
                                    showCompanyInfo(data);
                                } else {
                                    Toast.makeText(CompanySimpleInfoActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    private void initViews() {
        nameView = findViewById(R.id.csi_name);
        addressView = findViewById(R.id.csi_address);
        bankNameView = findViewById(R.id.csi_base_bank_name);
        bankAccountView = findViewById(R.id.csi_base_bank_account);
        bankRecycler = findViewById(R.id.csi_recycler);

        container = findViewById(R.id.csi_container);
        container.setActivity(this);
        findViewById(R.id.csi_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.csi_back:
                finishAfterTransition();
                break;
        }
    }

    private void showCompanyInfo(CompanyDetailInfo_ companyInfo) {
        // The address joins province, city, area and street with no separator between them.
        addressView.setText(companyInfo.getEnterpriseProvince() + companyInfo.getEnterpriseCity() + companyInfo.getEnterpriseArea() + companyInfo.getAddress());
        nameView.setText(companyInfo.getCompany());
        bankNameView.setText(companyInfo.getBankName());
        bankAccountView.setText(companyInfo.getBankNumber());

        // Each call builds a new list and adapter, so a repeated reply replaces the bank rows
        // instead of adding to them.
        bankList = new ArrayList<>();
        adapter = new ItemAdapter(bankList, adapterViewType);
        bankRecycler.setAdapter(adapter);

        // The list is filled after setAdapter, and the notify call that follows redraws the rows.
        bankList.addAll(companyInfo.getBankList());
        adapter.notifyDataSetChanged();
    }
}
