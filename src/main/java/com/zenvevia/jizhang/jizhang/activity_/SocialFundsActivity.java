/*
 * Shows one employee's social insurance and housing fund settings and lets them be saved or
 * stopped. onCreate reads the extras and loads the employee's own record; if that record has no
 * insurance rows, queryCityBaseNum asks for the city's defaults through
 * SocialFundsBaseNumCallback. The static helpers take the activity as their first argument and
 * read or write its fields. provinceCode, cityCode, areaCode, cityName and registered are shared
 * state: each load overwrites them, and saveSocialFunds sends them back. Saving or stopping sets
 * result code 100 before posting, while leaving by hand resets the result to RESULT_CANCELED.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.FindCitySocialBaseNum_;
import com.zenvevia.jizhang.jizhang.bean_.SocialFundsData_;

import app.pdf.BaseActivity;
import app.ui.adapter.PropertyListAdapter;
import app.util.ApiEndpoints;
import app.util.ClickThrottle2;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 员工社保公积金页：显示员工参保城市的社保、公积金基数和各险种比例，可改动后保存（增员）或设为不缴纳。
 * 打开方式：WorkerSalaryInfoActivity 和 CompleteTaxInfoActivity 以请求码 200 打开，带 "salaryStaffId"，
 * 户口类型放在 "register"（WorkerSalaryInfoActivity）或 "hukou"（CompleteTaxInfoActivity），
 * "normal_worker" 为 true 时只读，"zy" 表示已增员。保存后以结果码 100 返回 "city"：参保城市名，不缴纳时为 "false"。
 */
public class SocialFundsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for every request, taken from the "salaryStaffId" extra.
     */
    public String salaryStaffId;
    /**
     * Registration type: "register" if present, else "hukou", else 0. A non-empty value in the
     * loaded record replaces it, and it is sent as text with the city query and the save.
     */
    public int registered;
    /**
     * Set from "normal_worker": when true, the base fields and rows are not editable and both
     * buttons are hidden.
     */
    public boolean readOnly;
    /**
     * From the "zy" extra; the stop button is shown only on an editable screen with this set.
     */
    public boolean enrolled;

    /**
     * Filled by the loaded record or the city answer and sent unchanged with the save; they stay
     * null until a load fills them.
     */
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String cityName;

    public TextView cityView;
    public EditText socialBaseEdit;
    public EditText providentBaseEdit;
    public RecyclerView propertyRecycler;
    public PropertyListAdapter propertyAdapter;
    /**
     * Owned by this activity and given to the adapter; row edits are written into its beans, and
     * saveSocialFunds serialises the whole list with Gson.
     */
    public List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> propertyList = new ArrayList<>();
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_funds);
        Intent intent = getIntent();
        salaryStaffId = intent.getStringExtra("salaryStaffId");
        registered = intent.getIntExtra("register", intent.getIntExtra("hukou", 0));
        readOnly = intent.getBooleanExtra("normal_worker", false);
        enrolled = intent.getBooleanExtra("zy", false);

        findViewById(R.id.social_funds_back).setOnClickListener(this);
        cityView = findViewById(R.id.social_funds_city);
        socialBaseEdit = findViewById(R.id.social_funds_social_base);
        providentBaseEdit = findViewById(R.id.social_funds_provident_base);
        progressView = findViewById(R.id.social_funds_progress);
        propertyRecycler = findViewById(R.id.social_funds_property_list);
        propertyRecycler.setLayoutManager(new LinearLayoutManager(this));
        propertyAdapter = new PropertyListAdapter(this, propertyList, -1);
        propertyAdapter.setEditable(!readOnly);
        // Edits of a row go back into its bean: 0 is the person share, 1 the company share, 2 the base.
        propertyAdapter.setListener(new PropertyListAdapter.PropertyValueListener() {
            @Override
            public void onTextChanged2(View itemView, String text, int watcherPosition, int adapterPosition) {
                // A position outside the list, such as -1 for a row no longer bound, is ignored
                // instead of throwing.
                if (adapterPosition < 0 || adapterPosition >= propertyList.size()) {
                    return;
                }
                FindCitySocialBaseNum_.BaseNumData_.PropertyListBean bean = propertyList.get(adapterPosition);
                if (watcherPosition == 0) {
                    bean.setSocialPersonValue(text);
                } else if (watcherPosition == 1) {
                    bean.setSocialCompanyValue(text);
                } else {
                    bean.setSocialBasic(text);
                }
            }
        });
        propertyRecycler.setAdapter(propertyAdapter);

        View saveButton = findViewById(R.id.social_funds_save);
        View stopButton = findViewById(R.id.social_funds_stop);
        saveButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        // Read-only wins: both buttons are hidden whatever "zy" says.
        if (readOnly) {
            socialBaseEdit.setEnabled(false);
            providentBaseEdit.setEnabled(false);
            saveButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        } else if (!enrolled) {
            stopButton.setVisibility(View.GONE);
        }
        // Loading starts only after the adapter and views exist, since the answer writes into
        // them.
        queryEmployeeSocialFunds();
    }

    @Override
    public void onClick(View view) {
        // Back is checked before the throttle, so it works even right after a save tap.
        if (view.getId() == R.id.social_funds_back) {
            onBackPressed();
            return;
        }
        // Repeated save or stop taps inside the throttle window are dropped.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        if (view.getId() == R.id.social_funds_save) {
            saveSocialFunds();
        } else if (view.getId() == R.id.social_funds_stop) {
            stopSocialFunds();
        }
    }

    /**
     * Leaving by hand hands nothing back, even after a save that failed.
     */
    @Override
    public void onBackPressed() {
        // This replaces the 100 result that saveSocialFunds or stopSocialFunds set before their
        // request.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Because finish is overridden, every call to it plays the right-slide transition.
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Loads the employee's own record; when it holds no insurance rows yet, the base numbers of its
     * city are queried, and they fill the base fields only when the record has no bases either.
     */
    private void queryEmployeeSocialFunds() {
        Map<String, String> params = new HashMap<>();
        params.put("salaryStaffId", salaryStaffId);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // The progress view is hidden at the start of the UI-thread callback, before the result is
        // checked, so it also disappears on errors.
        PopWindowUtils.setProgressVisible(progressView, true);
        HttpUtils.postJson(this, params, "https://api.ledger.example/manager" + ApiEndpoints.queryEmployeeNounPath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final SocialFundsData_ result = new HttpUtils<SocialFundsData_>().parseResponseAuth(response, SocialFundsData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.setProgressVisible(progressView, false);
                        // A failed or empty reply shows the server message if there is one and
                        // stops; no city query is made.
                        if (result == null || result.getCode() != 0 || result.getData() == null) {
                            if (result != null && result.getMsg() != null) {
                                PopWindowUtils.showShortToast(SocialFundsActivity.this, result.getMsg() + "");
                            }
                            return;
                        }
                        SocialFundsData_.SocialFunds data = result.getData();
                        provinceCode = data.getProvinceCode();
                        cityCode = data.getCityCode();
                        areaCode = data.getAreaCode();
                        setCityName(data.getCityName());
                        if (!TextUtils.isEmpty(data.getRegistered())) {
                            // The record's registration type replaces the one from the extras and
                            // is the one the city query then uses.
                            registered = Integer.parseInt(data.getRegistered());
                        }
                        TextViewUtils.setTextNonEmpty(socialBaseEdit, data.getSocialBasics());
                        TextViewUtils.setTextNonEmpty(providentBaseEdit, data.getProvidentBasics());
                        List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> rows = data.getSocialNounPropertyList();
                        // Saved rows win. Only when there are none does the city query run, and it
                        // overwrites the base fields only if the record had no social base. For
                        // example, an empty socialBasics with no rows takes both the bases and the
                        // rows from the city.
                        if (rows != null && rows.size() > 0) {
                            applyPropertyList(SocialFundsActivity.this, rows);
                        } else {
                            queryCityBaseNum(TextUtils.isEmpty(data.getSocialBasics()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks for the base numbers of the current city and registration type; applyBase says whether
     * the answer also replaces the base fields, the insurance rows are replaced either way.
     */
    private void queryCityBaseNum(boolean applyBase) {
        Map<String, String> params = new HashMap<>();
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("areaCode", areaCode);
        // registered is sent as decimal text, so 0 becomes "0".
        params.put("registered", registered + "");
        HttpUtils.postJson(this, params, "https://api.ledger.example/platform" + ApiEndpoints.querySocialSecurityPath,
                new SocialFundsBaseNumCallback(this, applyBase));
    }

    /**
     * Saves the bases and rows as shown (the employee is enrolled); the result is handed back with
     * the city name.
     */
    private void saveSocialFunds() {
        Map<String, String> params = new HashMap<>();
        params.put("salaryStaffId", salaryStaffId);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("areaCode", areaCode);
        params.put("cityName", cityName);
        params.put("registered", registered + "");
        // Empty base fields go through defaultZero before sending.
        params.put("socialBasics", TextViewUtils.defaultZero(socialBaseEdit.getText().toString()));
        params.put("providentBasics", TextViewUtils.defaultZero(providentBaseEdit.getText().toString()));
        // The rows go as one JSON string of the current beans, including any edits made in the
        // list.
        params.put("socialNounPropertyList", new Gson().toJson(propertyList));
        // The result is set before the request answers, so it is already in place whatever the
        // server replies.
        setResult(100, new Intent().putExtra("city", cityName));
        PopWindowUtils.setProgressVisible(progressView, true);
        HttpUtils.postJson(this, params, "https://api.ledger.example/manager" + ApiEndpoints.socialUpdateEmployeeNounPath,
                new SocialFundsResultCallback(this, true));
    }

    /**
     * Marks the employee as not paying social insurance; the result is handed back as "false".
     */
    private void stopSocialFunds() {
        Map<String, String> params = new HashMap<>();
        params.put("salaryStaffId", salaryStaffId);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // Only the staff id, enterprise id and isPaymentSS flag are sent; the bases and rows are
        // left out.
        params.put("isPaymentSS", "1");
        setResult(100, new Intent().putExtra("city", "false"));
        PopWindowUtils.setProgressVisible(progressView, true);
        HttpUtils.postJson(this, params, "https://api.ledger.example/manager" + ApiEndpoints.updateIsPaymentSSPath,
                new SocialFundsResultCallback(this, false));
    }

    private void setCityName(String name) {
        // The name is kept in cityName as well as in the view, because the save and getCityName
        // read the field.
        cityName = name;
        TextViewUtils.setTextNonEmpty(cityView, name);
    }

    /**
     * Puts a city's base numbers into the base fields and keeps its codes for the save.
     */
    public static void applyBaseNumData(SocialFundsActivity activity, FindCitySocialBaseNum_.BaseNumData_ data) {
        // A null answer changes nothing, so the codes and fields from the employee record stay.
        if (data == null) {
            return;
        }
        activity.provinceCode = data.getProvinceCode();
        activity.cityCode = data.getCityCode();
        activity.areaCode = data.getAreaCode();
        activity.setCityName(data.getCityName());
        // The social base field takes the city's pension base, and the fund field takes its
        // provident base.
        TextViewUtils.setTextNonEmpty(activity.socialBaseEdit, data.getSocialBasicsYanglao());
        TextViewUtils.setTextNonEmpty(activity.providentBaseEdit, data.getSocialBasicsProvident());
    }

    /**
     * Shows the insurance rows; a null list empties the table.
     */
    public static void applyPropertyList(SocialFundsActivity activity, List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> list) {
        // Clearing and then adding into the same list keeps the adapter, the row listener and
        // saveSocialFunds all working on this activity's list rather than the caller's.
        activity.propertyList.clear();
        if (list != null) {
            activity.propertyList.addAll(list);
        }
        activity.propertyAdapter.setItems(activity.propertyList);
    }

    /**
     * Static accessors give code holding the activity its city name, log tag and progress view.
     */
    public static String getCityName(SocialFundsActivity activity) {
        return activity.cityName;
    }

    public static String getLogTag(SocialFundsActivity activity) {
        return activity.logTag;
    }

    public static View getProgressView(SocialFundsActivity activity) {
        return activity.progressView;
    }
}
