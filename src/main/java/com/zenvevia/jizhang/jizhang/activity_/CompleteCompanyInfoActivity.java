/*
 * Fills in a company profile form and submits it. onCreate reads the extras, binds the views,
 * starts loading the industry list, and picks a data source: the JSON detail being edited, the
 * server's record for the stored enterprise, or a blank detail. The industry list and the detail
 * can arrive in either order; showIndustry runs after each one and acts only once both are
 * present. saveCompany checks the name and address, copies the form into companyDetail, then
 * either creates the enterprise first or submits at once. The static helpers let code outside the
 * class, such as the callbacks built with this activity, read its private state and continue the
 * chain through refreshTokenThenSubmit, checkIsCreateTaxTable and openDirectoryTable.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CompleteCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryIndustryNature_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity;
import app.ui.adapter.BankListAdapter;
import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.ClickThrottle2;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Completes or edits the company profile (name, credit code, legal person, address, taxpayer
 * nature, bank accounts) and submits it to perfectEnterpriseInfo. Extras: "jsonString" (the
 * CompanyDetailInfo_ being edited, from CompanyInfoActivity), "save_company" (save and close),
 * "qb" (after a save-only, go on to account setup), "post_tax" (opened from a tax or bill gate).
 * Without an enterprise id a company is created first (SaveCompanyCallback, CreateCompanyCallback
 * and their result tasks carry the replies).
 */
public class CompleteCompanyInfoActivity extends BaseActivity implements View.OnClickListener {

    // Row type of the bank list: BankListAdapter mode, and ItemAdapter view type (cci_bank_list_item),
    // which must differ from CompanySimpleInfoActivity's 47 (branch_bank_item) in ItemAdapter.
    public static final int MODE_BANK_LIST = 47;
    public static int bankListType = 147;
    // ItemAdapter item type for an editable bank row.
    public static final int ADAPTER_TYPE_BANK_EDIT = 41;
    // ItemAdapter item type for a row of the industry list (QueryIndustryNature_.DataBean).
    public static final int ADAPTER_TYPE_INDUSTRY = 102;

    private String logTag = "app_CompleteCompanyInfoActivity";
    private SVProgressHUD progressHud;
    private EditText companyNameEdit, creditCodeEdit, corporationEdit, provinceEdit, cityEdit, areaEdit, addressEdit;
    private RadioButton natureSmallButton, natureGeneralButton;
    private TextView industryText;
    private List<QueryIndustryNature_.DataBean> industries;
    private AlertDialog industryDialog;
    private View saveButton;
    private RecyclerView bankRecycler;
    private BankListAdapter bankAdapter;
    private List<BankListDetail_> banks = new ArrayList<>();
    private CompanyDetailInfo_ companyDetail;
    /**
     * saveOnly comes from "save_company" and postTax from "post_tax". updateCompany is true
     * whenever "jsonString" is non-empty.
     */
    private boolean saveOnly, updateCompany, postTax;

    /**
     * These static accessors exist so the callback objects constructed with this activity can
     * reach its private fields.
     */
    public static String getLogTag(CompleteCompanyInfoActivity activity) {
        return activity.logTag;
    }

    /**
     * progressHud is assigned in onCreate, so this must not run before it.
     */
    public static void dismissProgress(CompleteCompanyInfoActivity activity) {
        activity.progressHud.dismiss();
    }

    public static boolean isSaveOnly(CompleteCompanyInfoActivity activity) {
        return activity.saveOnly;
    }

    public static boolean isUpdateCompany(CompleteCompanyInfoActivity activity) {
        return activity.updateCompany;
    }

    /**
     * A company is created first while the session has no enterprise; once SaveCompanyResultTask
     * has stored the new enterprise id this turns false.
     */
    public static boolean isCreatingCompany(CompleteCompanyInfoActivity activity) {
        // updateCompany short-circuits the test, so an edit opened with "jsonString" never creates
        // a company, even when no enterprise id is stored. The prefs are read on each call rather
        // than cached.
        return !activity.updateCompany && TextUtils.isEmpty(UserPrefs.getEnterpriseId(activity));
    }

    public static boolean isPostTax(CompleteCompanyInfoActivity activity) {
        return activity.postTax;
    }

    /**
     * Goes on to setting up the books (期初建账) and closes this screen.
     */
    public static void openDirectoryTable(CompleteCompanyInfoActivity activity) {
        Intent intent = new Intent(activity, DirectoryTableActivity.class);
        ActivityNavigator.startIntentSlideIn(intent, activity);
        // finish() follows the start, so pressing back from the set-up screen does not return to
        // this form.
        activity.finish();
    }

    /**
     * Asks whether the books are set up: not yet (flag "n") → the set-up screen; under review → a
     * toast. The screen closes in every case once the answer is in.
     */
    public static void checkIsCreateTaxTable(final CompleteCompanyInfoActivity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(activity));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        HttpUtils.postJson(activity, params, HttpUtils.MANAGER_URL + "/report-pastdetails/reportInitQuery", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final IsCreateTaxTableData tax = new HttpUtils<IsCreateTaxTableData>().parseResponseAuth(response, IsCreateTaxTableData.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The set-up screen opens only for code 0 with flag "n";
                        // openDirectoryTable closes this screen itself, hence the return.
                        if (tax != null && tax.getCode() == 0 && tax.getData() != null && "n".equals(tax.getData().getFlag())) {
                            openDirectoryTable(activity);
                            return;
                        }
                        // The review toast does not require code 0. A null reply skips both
                        // branches and simply closes the screen.
                        if (tax != null && tax.getData() != null && "n".equals(tax.getData().getCheckStatus())) {
                            PopWindowUtils.showShortToast(activity, "已提交建账，审核中...");
                        }
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Switches the session to the newly created enterprise, then submits its details.
     */
    public static void refreshTokenThenSubmit(final CompleteCompanyInfoActivity activity, String token, final CompleteCompanyInfo_ companyInfo, String enterpriseId) {
        Map<String, String> params = new HashMap<>();
        // Posted with the token passed in rather than the stored one, together with the new
        // enterprise id and the user id.
        params.put("enterpriseId", enterpriseId);
        params.put("userId", UserPrefs.getUserId(activity));
        HttpUtils.postJsonWithCallbackToken(activity, token, params, HttpUtils.USER_MANAGER_URL_2 + ApiEndpoints.tokenPath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final RefreshToken_ refreshToken = new HttpUtils<RefreshToken_>().parseResponseAuth(response, RefreshToken_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshToken != null && refreshToken.getCode() == 0) {
                            // The new token is stored before submitCompanyInfo runs.
                            UserPrefs.setToken(activity, refreshToken.getData().getToken());
                            activity.submitCompanyInfo(companyInfo);
                        } else {
                            // On failure the HUD shown by saveCompany is dismissed, so the form is
                            // not left covered.
                            activity.progressHud.dismiss();
                            PopWindowUtils.showServerErrorToast(activity);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_company_info);
        progressHud = new SVProgressHUD(this);
        Intent intent = getIntent();
        saveOnly = intent.getBooleanExtra("save_company", false);
        postTax = intent.getBooleanExtra("post_tax", false);
        String json = intent.getStringExtra("jsonString");
        // Any non-empty jsonString means editing an existing company.
        updateCompany = !TextUtils.isEmpty(json);
        bindViews();
        // The industry request starts before the detail is known; showIndustry waits until both
        // have arrived.
        loadIndustries();
        if (updateCompany) {
            showCompanyDetail(new Gson().fromJson(json, CompanyDetailInfo_.class));
        } else if (!TextUtils.isEmpty(UserPrefs.getEnterpriseId(this))) {
            loadCompanyInfo();
        } else {
            showCompanyDetail(new CompanyDetailInfo_());
        }
    }

    private void bindViews() {
        findViewById(R.id.cci_back).setOnClickListener(this);
        companyNameEdit = findViewById(R.id.cci_company_name);
        creditCodeEdit = findViewById(R.id.cci_credit_code);
        corporationEdit = findViewById(R.id.cci_corporation);
        provinceEdit = findViewById(R.id.cci_province);
        cityEdit = findViewById(R.id.cci_city);
        areaEdit = findViewById(R.id.cci_area);
        addressEdit = findViewById(R.id.cci_address);
        natureSmallButton = findViewById(R.id.cci_nature_small);
        natureGeneralButton = findViewById(R.id.cci_nature_general);
        industryText = findViewById(R.id.cci_industry);
        industryText.setOnClickListener(this);
        saveButton = findViewById(R.id.cci_save);
        saveButton.setOnClickListener(this);
        bankRecycler = findViewById(R.id.cci_bank_recycler);
        bankRecycler.setLayoutManager(new LinearLayoutManager(this));
        // saveButton is passed as the footer, so the save button scrolls along below the bank
        // rows.
        bankAdapter = new BankListAdapter(banks, MODE_BANK_LIST, saveButton);
        bankAdapter.setFooterView(saveButton);
        bankAdapter.setActionListener(new BankListAdapter.BankListActionListener() {
            @Override
            public void onItemSelected(View v, int position) {
            }

            @Override
            public void onItemAdd(View v, int position) {
                // The add callback always appends one blank row at the end, whatever position was
                // tapped.
                banks.add(new BankListDetail_());
                bankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRemove(View v, int position) {
                removeBank(position);
            }

            @Override
            public void onItemDelete(View v, int position) {
                removeBank(position);
            }
        });
        bankRecycler.setAdapter(bankAdapter);
    }

    private void removeBank(int position) {
        // The bounds check ignores positions past the list. The blank-row refill keeps at least
        // one bank row on screen: removing the only row leaves an empty list, so a blank row is
        // added back.
        if (position < banks.size()) {
            banks.remove(position);
        }
        if (banks.isEmpty()) {
            banks.add(new BankListDetail_());
        }
        bankAdapter.notifyDataSetChanged();
    }

    private void loadCompanyInfo() {
        // Both the success and the failure path dismiss the HUD before showing anything else.
        progressHud.show();
        Map<String, String> param = new HashMap<>();
        param.put("userId", UserPrefs.getUserId(this));
        param.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, param, HttpUtils.USER_MANAGER_URL + "/enterprise-service/queryEnterpriseInfoForUser", HttpUtils.JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.dismiss();
                        Toast.makeText(CompleteCompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        // On failure a blank detail is still shown, so the form remains usable for
                        // a fresh entry.
                        showCompanyDetail(new CompanyDetailInfo_());
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final QueryMyCompanyInfo companyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.dismiss();
                        if (companyInfo != null && companyInfo.getCode() == 0 && companyInfo.getData() != null) {
                            showCompanyDetail(companyInfo.getData());
                        } else {
                            Toast.makeText(CompleteCompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            showCompanyDetail(new CompanyDetailInfo_());
                        }
                    }
                });
            }
        });
    }

    private void showCompanyDetail(CompanyDetailInfo_ detail) {
        companyDetail = detail;
        // A null company name falls back to the name stored in the user prefs.
        companyNameEdit.setText(detail.getCompany() != null ? detail.getCompany() : UserPrefs.getCompanyName(this));
        creditCodeEdit.setText(detail.getCreditCode());
        corporationEdit.setText(detail.getCorporation());
        provinceEdit.setText(detail.getEnterpriseProvince());
        cityEdit.setText(detail.getEnterpriseCity());
        areaEdit.setText(detail.getEnterpriseArea());
        addressEdit.setText(detail.getEnterpriseAddress());
        String nature = detail.getCompanyNature();
        if (nature == null) {
            // A null nature falls back to the stored nature, turned into a string. A stored 2
            // becomes "2" and checks the general button; any other value checks the small one.
            nature = "" + UserPrefs.getCompanyNature(this);
        }
        // 1 小规模纳税人 (quarterly), 2 一般纳税人 (monthly)
        natureGeneralButton.setChecked("2".equals(nature));
        natureSmallButton.setChecked(!"2".equals(nature));
        // Refilled in place because bankAdapter holds the same list. A detail with no banks still
        // gets one blank row to type into.
        banks.clear();
        if (detail.getBankList() != null) {
            banks.addAll(detail.getBankList());
        }
        if (banks.isEmpty()) {
            banks.add(new BankListDetail_());
        }
        bankAdapter.notifyDataSetChanged();
        // Called here to cover the case where the industry list arrived before the detail.
        showIndustry();
    }

    private void loadIndustries() {
        HttpUtils.postJson(this, new HashMap<String, String>(), HttpUtils.PLATFORM_URL + ApiEndpoints.industryNaturePath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final QueryIndustryNature_ result = new HttpUtils<QueryIndustryNature_>().parseResponseAuth(response, QueryIndustryNature_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load leaves industries null, so showIndustry and pickIndustry
                        // both do nothing.
                        if (result != null && result.getCode() == 0) {
                            industries = result.getData();
                            showIndustry();
                        }
                    }
                });
            }
        });
    }

    /** industrytype is the index of the company's industry in the getIndustryNature list ("-1": none). */
    private void showIndustry() {
        if (industries == null || companyDetail == null) {
            return;
        }
        // The stored index marks the matching item as chosen and clears the rest. For example, "3"
        // chooses the fourth industry, while "-1" clears every flag.
        int index = Integer.parseInt(companyDetail.getIndustrytype());
        for (int i = 0; i < industries.size(); i++) {
            industries.get(i).setChoose(i == index);
        }
        // An index outside the list, such as -1, leaves the industry text as it was.
        if (index >= 0 && index < industries.size()) {
            industryText.setText(industries.get(index).getIndustryName());
        }
    }

    private void pickIndustry() {
        if (industries == null || companyDetail == null) {
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same industries list, so the choose flags set by showIndustry
        // appear as the marked row.
        ItemAdapter adapter = new ItemAdapter(industries, ADAPTER_TYPE_INDUSTRY);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                // The tapped row's position is stored as the index string, so tapping the third
                // row saves "2".
                companyDetail.setIndustrytype(String.valueOf(position));
                showIndustry();
                // industryDialog is assigned by show() when the dialog opens, before any row can
                // be tapped.
                industryDialog.dismiss();
            }
        });
        list.setAdapter(adapter);
        industryDialog = new AlertDialog.Builder(this).setTitle("行业类型").setView(list).show();
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the previous one are dropped before any handling.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cci_back) {
            finish();
        } else if (id == R.id.cci_save) {
            saveCompany();
        } else if (id == R.id.cci_industry) {
            pickIndustry();
        }
    }

    private void saveCompany() {
        String company = companyNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            PopWindowUtils.showShortToast(this, "请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            PopWindowUtils.showShortToast(this, "请输入企业地址");
            return;
        }
        String nature = natureGeneralButton.isChecked() ? "2" : "1";
        // Edits are written into companyDetail itself, so the typed values stay in it even if the
        // submit later fails.
        CompanyDetailInfo_ detail = companyDetail != null ? companyDetail : new CompanyDetailInfo_();
        detail.setCompany(company);
        detail.setCreditCode(creditCodeEdit.getText().toString().trim());
        detail.setCorporation(corporationEdit.getText().toString().trim());
        detail.setEnterpriseProvince(provinceEdit.getText().toString().trim());
        detail.setEnterpriseCity(cityEdit.getText().toString().trim());
        detail.setEnterpriseArea(areaEdit.getText().toString().trim());
        detail.setEnterpriseAddress(addressEdit.getText().toString().trim());
        detail.setCompanyNature(nature);
        // Only rows with both a bank name and an account number are sent.
        List<BankListDetail_> filled = new ArrayList<>();
        for (BankListDetail_ bank : banks) {
            if (!TextUtils.isEmpty(bank.getBankName()) && !TextUtils.isEmpty(bank.getBankCardNum())) {
                filled.add(bank);
            }
        }
        detail.setBankList(filled);
        // The first complete bank is also copied into the single bank-name and bank-number fields.
        // With no complete bank, those fields keep their earlier values.
        if (!filled.isEmpty()) {
            detail.setBankName(filled.get(0).getBankName());
            detail.setBankNumber(filled.get(0).getBankCardNum());
        }
        // The id is set only for an existing enterprise; when creating, no enterprise id exists
        // yet.
        if (!isCreatingCompany(this)) {
            detail.setId(UserPrefs.getEnterpriseId(this));
        }

        CompleteCompanyInfo_ companyInfo = new CompleteCompanyInfo_();
        companyInfo.setUserId(UserPrefs.getUserId(this));
        companyInfo.setEnterpriseInfo(detail);
        progressHud.show();
        // Nothing between the two checks changes the stored enterprise id, so this matches the
        // earlier test.
        if (isCreatingCompany(this)) {
            Map<String, String> param = new HashMap<>();
            param.put("userId", UserPrefs.getUserId(this));
            param.put("company", company);
            // The create request carries only the user id and the name. CreateCompanyCallback
            // receives the full companyInfo and the nature so the chain can continue after the
            // enterprise exists.
            HttpUtils.postJsonLogin(this, param, HttpUtils.USER_MANAGER_URL + "/enterprise-service/creatEnterpriseInfo", HttpUtils.JSON_MEDIA_TYPE,
                    new CreateCompanyCallback(this, companyInfo, nature));
        } else {
            submitCompanyInfo(companyInfo);
        }
    }

    private void submitCompanyInfo(CompleteCompanyInfo_ companyInfo) {
        // The body is the Gson JSON of companyInfo, that is, the user id plus the enterprise
        // detail, sent as the raw request body.
        HttpUtils.postRawBody(this, new Gson().toJson(companyInfo), HttpUtils.USER_MANAGER_URL + ApiEndpoints.perfectEnterpriseInfoPath,
                HttpUtils.JSON_MEDIA_TYPE, new SaveCompanyCallback(this, companyInfo));
    }
}
