/*
 * Shows the signed-in user's company profile and opens an editor for it. onCreate starts a chain:
 * loadIndustryNatures fetches the industry list, and its response, whatever its code, calls
 * loadCompanyInfo. A successful company result is stored in companyDetail, then bindViews looks up
 * views and attaches listeners, then showCompanyDetail fills them and sets the activity result.
 * The modify button, or a long press by an admin, serialises companyDetail to JSON and opens
 * CompleteCompanyInfoActivity for a result, and any returning result reruns loadCompanyInfo.
 * Network callbacks hand UI work to the main thread with runOnUiThread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CreateCompany_;
import com.zenvevia.jizhang.jizhang.bean_.QueryIndustryNature_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.umeng.socialize.utils.ContextUtil;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.HttpUtils;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private String TAG = "app_CompanyInfoActivity";
    private String province;
    private String city;
    private String area;
    private String address;
    private String fullAddress;

    /**
     * Set only by a successful loadCompanyInfo response. The modify and long-press listeners that
     * read it are attached in bindViews, which runs just after this assignment, so they fire only
     * after it has been assigned.
     */
    private CompanyDetailInfo_ companyDetail;
    /**
     * Request code for the edit screen; 201 is the result code that showCompanyDetail sets along
     * with the company name, nature and address extras.
     */
    private static final int REQUEST_EDIT_COMPANY = 200;
    private static final int RESULT_COMPANY_UPDATED = 201;

    //  RecyclerView
    private RecyclerView bankBranchRecycler;
    private ItemAdapter bankBranchAdapter;
    /**
     * otherBanks is the list instance the bank adapter wraps, so showCompanyDetail refills it in
     * place rather than replacing it.
     */
    private List<BankListDetail_> otherBanks, allBanks;

    private TextView developText;
    private TextView postWayText;
    private TextView constructionTaxText, incomeTaxText, addTaxText;
    private TextView accountingStandardText;
    private TextView corporationText;
    private TextView addressText;
    private TextView addressDetailText;
    private TextView basicBankText, basicBankAccountText, taxPayerNatureText;
    private TextView companyNameText;
    private View bankGroup;
    private View yibanGroup, bottomGroup;
    private TextView industryTypeText;
    private List<QueryIndustryNature_.DataBean> industryNatures;
    private static final int BANK_ADAPTER_TYPE = 85;
    private LinearLayout loadingLayout;
    private SVProgressHUD progressHud;
    private TextView locationText;
    private InterceptTouchConstrainLayout container;
    private View modifyButton;
    private int natureIndex;


    /**
     * Must run before the first bindViews, which builds the bank adapter over otherBanks.
     */
    private void initData() {
        otherBanks = new ArrayList<>();
        allBanks = new ArrayList<>();
    }

    /**
     * Runs progressHud.a() through runOnUiThread so the network callbacks can call it from
     * whatever thread they arrive on; on the main thread, runOnUiThread runs it at once.
     */
    private void dismissHud() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.a();
            }
        });
    }

    /**
     * Posts userId and enterpriseId from UserPrefs as JSON. On failure it only logs and calls
     * dismissHud. On a response it parses, switches to the main thread, and on code 0 stores the
     * data, binds views and shows the details; any other code shows a toast.
     */
    private void loadCompanyInfo() {
        progressHud.k();
        Map<String, String> param = new HashMap<>();
        param.put("userId", UserPrefs.getUserId(this));
        param.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, param, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                dismissHud();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                // Parsing happens on the callback thread before the switch to the UI thread, so
                // the main thread only reads the finished object.
                QueryMyCompanyInfo companyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dismissHud();
                        if (companyInfo.getCode() == 0) {

                            companyDetail =  companyInfo.getData();
                            bindViews();
                            showCompanyDetail(companyDetail);
                        } else {

                            Toast.makeText(CompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on every successful load, so each refresh builds a new ItemAdapter (view type 85, third
     * argument false) over the same otherBanks list and reattaches the listeners.
     * showCompanyDetail depends on the fields set here.
     */
    private void bindViews() {
        bottomGroup = findViewById(R.id.cinfo_bottom_group);
        yibanGroup = findViewById(R.id.yiban_group);
        bankBranchRecycler = findViewById(R.id.c_info_2_bank_branch_recycler);
        bankBranchAdapter = new ItemAdapter(otherBanks, BANK_ADAPTER_TYPE, false);
        bankBranchRecycler.setAdapter(bankBranchAdapter);
        container = findViewById(R.id.company_info_container);
        container.setActivity(this);
        container.requestLayout();
        findViewById(R.id.company_info_longclick).setOnLongClickListener(this);
        findViewById(R.id.c_info_2_back).setOnClickListener(this);
        companyNameText = findViewById(R.id.c_info_2_name);
        corporationText = findViewById(R.id.cci_fr_name);
        addressText = findViewById(R.id.tv_address);
        addressDetailText = findViewById(R.id.tv_address_detail);
        locationText = findViewById(R.id.c_info_2_location);

        modifyButton = findViewById(R.id.c_info_2_modify);
        modifyButton.setOnClickListener(this);

        incomeTaxText = findViewById(R.id.c_info_2_income_tax_text);
        addTaxText = findViewById(R.id.c_info_2_add_tax_t);

        basicBankText = findViewById(R.id.c_info_2_basic_bank);
        basicBankAccountText = findViewById(R.id.c_info_2_basic_bank_account);
        taxPayerNatureText = findViewById(R.id.c_info_2_tax_payer_nature_text);

        accountingStandardText = findViewById(R.id.c_info_2_accounting_standard_t);
        industryTypeText = findViewById(R.id.c_info_2_industryType_text);
        developText = findViewById(R.id.c_info_2_develop_t);
        postWayText = findViewById(R.id.c_info_2_post_way);
        constructionTaxText = findViewById(R.id.c_info_2_construction_tax_t);


    }

    /**
     * Industry natures load first; the company request follows either way, so on failure the
     * details appear without the industry name.
     */
    private void loadIndustryNatures() {

        progressHud.k();

        Map<String, String> param = new HashMap<>();
        HttpUtils.postJson(this, param, "https://api.ledger.example/platform/query-service/getIndustryNature", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {

                QueryIndustryNature_ natureBean = new HttpUtils<QueryIndustryNature_>().parseResponseAuth(response, QueryIndustryNature_.class);
                // Natures are kept only when code is 0; otherwise industryNatures stays null and
                // showCompanyDetail leaves the industry row untouched.
                if (natureBean.getCode() == 0) {

                    industryNatures = natureBean.getData();
                }
                loadCompanyInfo();
            }
        });
    }

    /**
     * On API 21 and up, lets content draw under the status bar with dark status-bar icons and
     * makes both system bars transparent; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the two
     * colour setters to take effect.
     */
    private void setTransparentStatusBar() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //CompleteCompanyInfoActivity界面关闭之后, 刷新公司信息
        loadingLayout = findViewById(R.id.ll_loading);
        // Reloads for any returning result, whatever requestCode or resultCode is, so edits made
        // in CompleteCompanyInfoActivity appear on return.
        loadCompanyInfo();
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that arrive before ClickThrottle2's delay has elapsed, guarding against double
        // taps.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.c_info_2_back:
                //关闭界面
                finishAfterTransition();
                break;
            case R.id.c_info_2_modify:
                //修改界面
                String suodeTaxRate, taxRate;
                // The rate strings shown on screen are copied back into companyDetail before it is
                // serialised, so the editor starts from the displayed rates; onLongClick repeats
                // these same steps.
                suodeTaxRate = incomeTaxText.getText().toString();
                taxRate = addTaxText.getText().toString();
                companyDetail.setSuodetaxRateString(suodeTaxRate);
                companyDetail.setTaxTateString(taxRate);
                String companyJson = new Gson().toJson(companyDetail);
                Intent editIntent = new Intent(this, CompleteCompanyInfoActivity.class);
                editIntent.putExtra("jsonString", companyJson);
                ActivityNavigator.startActivityForResultSlideIn(this, editIntent, REQUEST_EDIT_COMPANY);
                break;
            case R.id.pop_add_c_back:

                addCompanyPopup.dismiss();
                break;
            case R.id.pop_add_c_sure:
                /**
                 * 发出创建公司的 请求
                 */
                Map<String, String> param = new HashMap<>();
                param.put("userId", UserPrefs.getUserId(this));
                param.put("company", companyNameInput.getText().toString());
                HttpUtils.postJsonLogin(this, param, "https://api.ledger.example/usermanager/enterprise-service/creatEnterpriseInfo", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        CreateCompany_ create = new HttpUtils<CreateCompany_>().parseResponseAuth(response, CreateCompany_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (create.getCode() == 0) {

                                    Toast.makeText(CompanyInfoActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                                    addCompanyPopup.dismiss();
                                } else {

                                    Toast.makeText(CompanyInfoActivity.this, "公司创建失败:" + create.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    private EditText companyNameInput;
    private PopupWindow addCompanyPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info_3);
        setTransparentStatusBar();
        // Non-admin users get the lctips view set INVISIBLE, which hides it but keeps its space.
        if (!UserPrefs.isAdminUser(ContextUtil.getContext())) {
            findViewById(R.id.lctips).setVisibility(View.INVISIBLE);
        }
        loadingLayout = findViewById(R.id.ll_loading);
        // The HUD and the otherBanks list are created before loadIndustryNatures, which uses the
        // HUD at once and ends in bindViews wrapping otherBanks.
        progressHud = new SVProgressHUD(this);
        initData();
        loadIndustryNatures();
        // Posts Boolean false on the default EventBus; onResume posts it too, so on first display
        // subscribers receive it twice.
        EventBus.getDefault().post(false);

    }

    @Override
    public boolean onLongClick(View v) {
        // Only admins open the editor on long press; returning false leaves the long press
        // unconsumed in either case.
        if (UserPrefs.isAdminUser(ContextUtil.getContext())) {
            String suodeTaxRate, taxRate;
            suodeTaxRate = incomeTaxText.getText().toString();
            taxRate = addTaxText.getText().toString();
            companyDetail.setSuodetaxRateString(suodeTaxRate);
            companyDetail.setTaxTateString(taxRate);
            String companyJson = new Gson().toJson(companyDetail);
            Log.d("logInfo1", companyDetail.getBankList().size() + " ");
            Intent editIntent = new Intent(this, CompleteCompanyInfoActivity.class);
            editIntent.putExtra("jsonString", companyJson);
            ActivityNavigator.startActivityForResultSlideIn(this, editIntent, REQUEST_EDIT_COMPANY);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(false);
    }


    /**
     * Requires bindViews to have run, since it writes to the views and adapter that bindViews
     * looked up. companyNature, accountingstandard, developfor, industrytype and declareType must
     * be decimal integer strings, because Integer.parseInt throws NumberFormatException otherwise.
     */
    private void showCompanyDetail(CompanyDetailInfo_ companyDetailInfo) {

        province = companyDetailInfo.getEnterpriseProvince();
        city = companyDetailInfo.getEnterpriseCity();
        area = companyDetailInfo.getEnterpriseArea();
        address = companyDetailInfo.getEnterpriseAddress();

        String company = companyDetailInfo.getCompany();

        // Set on every load, so when this screen closes the caller receives the values from the
        // latest successful load.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("companyName", company);
        resultIntent.putExtra("companyNature", Integer.parseInt(companyDetailInfo.getCompanyNature()));
        resultIntent.putExtra("address", address);
        setResult(RESULT_COMPANY_UPDATED, resultIntent);

        AccountDict dict = new AccountDict();
        companyNameText.setText(company);

        String corporation = companyDetailInfo.getCorporation();
        // A null or empty corporation shows "无"; the two address rows below also show "无" when
        // province or the street address is empty.
        if (corporation != null && !corporation.isEmpty()) {

            corporationText.setText(corporation);
        } else {

            corporationText.setText("无");
        }

        // String concatenation writes null parts as "null": province "A", city "B" and area null
        // give "A-B-null". The address row shows this only when province is non-empty.
        fullAddress = province + "-" + city + "-" + area;

        if (province != null && !province.isEmpty()) {

            addressText.setText(fullAddress);
        } else {

            addressText.setText("无");
        }

        if (!companyDetailInfo.getEnterpriseAddress().isEmpty()) {

            addressDetailText.setText(companyDetailInfo.getEnterpriseAddress());
        } else {

            addressDetailText.setText("无");
        }
        // No separator is added: "A-B-C" plus the address "Road 1" gives "A-B-CRoad 1".
        locationText.setText(fullAddress + "" + address);
        incomeTaxText.setText(companyDetailInfo.getSuodetaxRateString());
        addTaxText.setText(companyDetailInfo.getTaxTateString());

            // Each numeric code is mapped to a display name through AccountDict before it is
            // shown.
            TextViewUtils.setTextNonEmpty(taxPayerNatureText, AccountDict.taxpayerTypeName(Integer.parseInt(companyDetailInfo.getCompanyNature())));
        TextViewUtils.setTextNonEmpty(accountingStandardText, dict.accountingStandardName(Integer.parseInt(companyDetailInfo.getAccountingstandard())));
        TextViewUtils.setTextNonEmpty(developText, dict.researchCostName(Integer.parseInt(companyDetailInfo.getDevelopfor())));
        // industrytype is the index of the company's industry in the getIndustryNature list ("-1": none).
        int industry = Integer.parseInt(companyDetailInfo.getIndustrytype());
        // The bounds check covers -1, an out-of-range index and a failed nature load. For example,
        // industry 2 with five natures shows entry 2, while -1 leaves the row as it was.
        if (industryNatures != null && industry >= 0 && industry < industryNatures.size()) {
            TextViewUtils.setTextNonEmpty(industryTypeText, industryNatures.get(industry).getIndustryName());
        }
        TextViewUtils.setTextNonEmpty(postWayText, dict.reportPeriodName(Integer.parseInt(companyDetailInfo.getDeclareType())));

        /**
         * 银行选择
         *
         *
         **/

        String baseBank = companyDetailInfo.getBankName();
        String baseBankAccount = companyDetailInfo.getBankNumber();
        List<BankListDetail_> list = companyDetailInfo.getBankList();
        // With no banks, the basic-bank row shows "无" with an empty account and stays visible,
        // since the hiding below needs a non-empty list.
        if (list.size() == 0) {
            basicBankText.setText("无");
            basicBankAccountText.setText("");
        }
        boolean hasBaseBank = false;

        // The basic bank is the entry matching both bankName and bankNumber; if several entries
        // match, the last one's text is shown.
        for (int i = 0; i < list.size(); i++) {
            BankListDetail_ listDetail = list.get(i);
            if (listDetail.getBankName().equals(baseBank) && listDetail.getBankCardNum().equals(baseBankAccount)) {
                hasBaseBank = true;
                basicBankText.setText(listDetail.getBankName());
                basicBankAccountText.setText(listDetail.getBankCardNum());
            }

        }

        List<BankListDetail_> remainingBanks = new ArrayList<>();
        remainingBanks.addAll(list);

        // A non-empty list with no matching entry hides the basic-bank texts and their labels.
        if (!hasBaseBank&& list.size()>0) {
            basicBankText.setVisibility(View.GONE);
            basicBankAccountText.setVisibility(View.GONE);

            findViewById(R.id.c_info_2_basic_account).setVisibility(View.GONE);

            findViewById(R.id.c_info_2_basic_bank_account_d).setVisibility(View.GONE);
        }


        // Removes every entry matching the basic bank; i-- re-checks the index that the next entry
        // shifted into. With [base, X, base]: at i=0 the first base is removed, i returns to 0 and
        // finds X, then at i=1 the last base is removed, leaving [X].
        for (int i = 0; i < remainingBanks.size(); i++) {
            BankListDetail_ listDetail = remainingBanks.get(i);
            if (listDetail.getBankName().equals(baseBank) && listDetail.getBankCardNum().equals(baseBankAccount)) {
                remainingBanks.remove(listDetail);
                i--;
            }
        }
        // Refilling the adapter's own list and then calling notifyDataSetChanged redraws the
        // branch rows.
        otherBanks.clear();
        otherBanks.addAll(remainingBanks);
        bankBranchAdapter.notifyDataSetChanged();

        // Checked after the refill, so the count covers only banks other than the basic one.
        if (otherBanks.size() == 0) {
            PopWindowUtils.hideView(yibanGroup);
        }
        if(remainingBanks.size()==otherBanks.size()){
            remainingBanks.size();
        }
    }
}
