/*
 * Shows an enterprise's current-month balances with counterparties in six tabs: receivable,
 * payable, advance receipts, prepayment, other receivable and other payable. Each tab's list comes
 * from a POST to its own report endpoint and is handed to DetailPagerAdapter through setItems0 to
 * setItems5. Selecting a tab sets the shared field type to one of six codes. That code then
 * decides which deal options are offered, which voucher-detail path is queried and which list is
 * reloaded after a deal. Unless isShow is set, tapping a row's detail opens a dialog of deal
 * options; choosing a "合并到" option opens a second dialog to pick another company, and confirming
 * posts the deal through submitDeal. Replies arrive off the main thread and are applied through
 * runOnUiThread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.DealBean;
import com.zenvevia.jizhang.jizhang.bean_.DealTypeBean;
import com.zenvevia.jizhang.jizhang.bean_.InputDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryTitelBean;
import com.zenvevia.jizhang.jizhang.bean_.ReportDetailBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.umeng.socialize.utils.ContextUtil;

import app.pdf.BaseActivity2;
import app.ui.adapter.DetailPagerAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.SelectListAdapter;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.TabUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ContactDetailActivity extends BaseActivity2 implements View.OnClickListener {

    public static int dealOptionViewType = 1015;
    /**
     * Both copies take dealOptionViewType's value once, at class initialization, so a later
     * assignment to dealOptionViewType does not change them.
     */
    public static int ADAPTER_TYPE_OPTION = dealOptionViewType;
    public static int adapterViewType = dealOptionViewType;
    public static final int CODE_75 = 75;
    public static final int CODE_76 = 76;
    public static final int CODE_77 = 77;
    public static final int CODE_78 = 78;
    public static final int CODE_79 = 79;


    public TabLayout tabLayout;
    public InterceptTouchConstrainLayout containerLayout;
    public ViewPager viewPager;
    public DetailPagerAdapter adapter;
    /**
     * Read from the "isShow" intent extra, default false. When true, the lctips view is hidden and
     * no detail listener is installed, so tapping a row opens no deal dialog.
     */
    public boolean isShow;
    public SVProgressHUD progressHud;
    public String pageKey;
    /**
     * Deal options for the dialog opened most recently. A fresh list is made on each detail click,
     * loadDealTypes fills it, and showJoinCompanyDialog edits one entry in place.
     */
    public List<DealTypeBean.DataBean.OptionsBean> options;
    public PopupWindow popupWindow;
    /**
     * Reset to an empty list by showJoinCompanyDialog, then replaced by the list in a successful
     * loadTabTitles reply.
     */
    public List<QueryTitelBean.DataBean> companyList;
    public SelectListAdapter otherCompanyAdapter;

    /**
     * The array order fixes the tab index 0..5. onTabSelected maps that index to a type code, and
     * the load methods map it to setItems0..setItems5.
     */
    public String[] tabTitles = new String[]{"应收账款", "应付账款", "预收账款", "预付账款", "其他应收账款", "其他应付账款"};
    public String tag = "log_ContactDetailActivity";
    /**
     * Starts at "10" to match tab 0, which is selected at startup. Only onTabSelected assigns it
     * afterwards.
     */
    public String type = "10"; // 取值 "10", "11", "20", "21", "30", "31"
    public int tabIndex = 0;
    /**
     * Index into options of the deal row tapped last. It is reset to 0 whenever a new deal dialog
     * opens.
     */
    public int optionIndex = 0;
    /**
     * "" means no option is chosen yet. "selectOtherCompany" marks that a merge option was tapped
     * but no company was picked. Any other value is sent as cgIdTo by submitDeal.
     */
    public String selectedKey = "";
    /**
     * Path suffix chosen by loadReportDetail from the row's type. It keeps its previous value when
     * the type matches none of the six cases.
     */
    public String reportUrl = "";

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id is ignored.
        if (v.getId() == R.id.contact_detail_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        progressHud = new SVProgressHUD(this);
        // Must be read before initViews, which uses it to hide lctips and to decide whether the
        // detail listener is installed.
        isShow = getIntent().getBooleanExtra("isShow", false);
        initViews();

        // A single-thread executor runs the six initial loads, so they start one after another.
        // Each load posts its result back through runOnUiThread, into the lists of the pages the
        // pager makes in its first layout: the loads start after it.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        viewPager.post(() -> {
        executor.execute(() -> loadReceivable ("https://api.ledger.example/manager/report-pastdetails/accountsReceivable"));
        executor.execute(() -> loadPayable ("https://api.ledger.example/manager/report-pastdetails/accountsPayable"));
        executor.execute(() -> loadAdvanceReceipts ("https://api.ledger.example/manager/report-pastdetails/advanceReceipts"));
        executor.execute(() -> loadPrepayment ("https://api.ledger.example/manager/report-pastdetails/prepayment"));
        executor.execute(() -> loadReceivableOther ("https://api.ledger.example/manager/report-pastdetails/accountsReceivable-other"));
        executor.execute(() -> loadPayableOther ("https://api.ledger.example/manager/report-pastdetails/accountsPayable-other"));
        });
    }



    /**
     * Posts the dismiss to the UI thread so it can be called from any thread. When it is called
     * from a runnable already on the UI thread, it just queues one more step.
     */
    private void dismissProgressHud() {
        runOnUiThread(() -> progressHud.dismiss());
    }





    /**
     * Runs on the executor thread. The HUD show is posted to the UI thread first. The body asks
     * for the first page of up to 100 rows for the current month, formatted "yyyy-MM", for the
     * stored enterprise.
     */
    private void loadReceivable(String url) {
        runOnUiThread(() -> progressHud.show());
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // parseResponse may yield null. A null result or a non-zero code leaves tab 0's
                // list as it was.
                InputDetail_ input = new HttpUtils<InputDetail_>().parseResponse(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (input != null && input.getCode() == 0) {
                            dismissProgressHud();
                            // setItems0 feeds page 0 of the pager, the receivable tab. Its sibling
                            // methods use setItems1 to setItems5 for the other tabs.
                            adapter.setItems0(input.getData().getList());
                            Log.d(tag, "1===inputDetail_.getData().getList(): " + input.getData().getList().size());
                        }
                    }
                });
            }
        });
    }


    /**
     * Sends the same request as loadReceivable to its own URL and fills tab 1 through setItems1.
     * It does not touch the progress HUD.
     */
    private void loadPayable(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                InputDetail_ inputDetail_ = new HttpUtils<InputDetail_>().parseResponse(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_ != null && inputDetail_.getCode() == 0) {
                            adapter.setItems1(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });

    }

    /**
     * Sends the same request as loadPayable and fills tab 2, advance receipts, through setItems2.
     */
    private void loadAdvanceReceipts(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                InputDetail_ inputDetail_ = new HttpUtils<InputDetail_>().parseResponse(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_ != null && inputDetail_.getCode() == 0) {
                            adapter.setItems2(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });

    }


    /**
     * Sends the same request as loadPayable and fills tab 3, prepayment, through setItems3.
     */
    private void loadPrepayment(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                InputDetail_ inputDetail_ = new HttpUtils<InputDetail_>().parseResponse(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_ != null && inputDetail_.getCode() == 0) {
                            adapter.setItems3(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });

    }


    /**
     * Sends the same request as loadPayable and fills tab 4, other receivables, through setItems4.
     */
    private void loadReceivableOther(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                InputDetail_ inputDetail_ = new HttpUtils<InputDetail_>().parseResponse(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_ != null && inputDetail_.getCode() == 0) {
                            adapter.setItems4(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the same request as loadPayable and fills tab 5, other payables, through setItems5.
     */
    private void loadPayableOther(String url) {

        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                InputDetail_ inputDetail_ = new HttpUtils<InputDetail_>().parseResponse(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_ != null && inputDetail_.getCode() == 0) {
                            adapter.setItems5(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });

    }

    /**
     * Loads the company list for the merge dialog: it sends userId, enterpriseId and the current
     * type. On code 0 it replaces companyList and pushes the new list into otherCompanyAdapter. It
     * is called just before showJoinCompanyDialog creates otherCompanyAdapter, so it relies on the
     * reply being applied after that dialog has set the adapter.
     */
    private void loadTabTitles(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("type", "" + type);
        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                QueryTitelBean queryTitle = new HttpUtils<QueryTitelBean>().parseResponse(response, QueryTitelBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryTitle != null && queryTitle.getCode() == 0) {
                            companyList = queryTitle.getData();
                            otherCompanyAdapter.setDataList(companyList);
                        }
                    }
                });
            }
        });
    }

    //-------------------------------------初始化---------------------------------------
    private void initViews() {

        // INVISIBLE rather than GONE, so the hint view still takes its space in the layout.
        if (isShow) {
            findViewById(R.id.lctips).setVisibility(View.INVISIBLE);
        }
        // getDimension returns pixels as a float. Truncated to int, this one size is used for
        // every tab text style below.
        int textSize = (int) getResources().getDimension(R.dimen.sp_14);
        containerLayout = findViewById(R.id.contact_detail_container);
        containerLayout.setActivity(this);
        findViewById(R.id.contact_detail_back).setOnClickListener(this);
        tabLayout = findViewById(R.id.contact_detail_tab);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        // The first tab is selected as soon as it is added, before the listener below exists, so
        // its selected style is applied here by hand.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        TabUtils.applyTabStyle(firstTab, this, tabTitles[0], textSize, "#4C8AFC");

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                // The tab's position maps to a type code. For example, selecting tab 3 sets type
                // to "21". The next deal dialog then keeps only options whose key is "21", and a
                // voucher click on that tab queries prepaymentDetailPath.
                tabIndex = selectedTab.getPosition();
                TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
                TabUtils.applyTabStyle(tab, ContactDetailActivity.this, tabTitles[tabIndex], textSize, "#4C8AFC");

                // A position outside 0..5 falls through every case and leaves type unchanged.
                switch (tabIndex) {
                    case 0:
                        type = "10";
                        break;
                    case 1:
                        type = "11";
                        break;
                    case 2:
                        type = "20";
                        break;
                    case 3:
                        type = "21";
                        break;
                    case 4:
                        type = "30";
                        break;
                    case 5:
                        type = "31";
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A tab that loses selection goes back to black text, and the newly selected tab
                // is restyled blue in onTabSelected.
                TabUtils.setTabTextStyle(tab, textSize, "#000000");
            }
        });

        viewPager = findViewById(R.id.cd_viewpager);
        // A limit of 6 covers the five pages besides the current one. Every page therefore stays
        // created and keeps the list filled into it while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        adapter = new DetailPagerAdapter(this, tabTitles);
        // The detail listener is installed only when isShow is false, which is the only way a deal
        // dialog can be opened.
        if (!isShow) {

            adapter.setDetailListener(new DetailPagerAdapter.OnDetailClickListener() {
                @Override
                public void onDetailClick(String cgId, String title, double cgBalance, View view, int page) {

                    // The root of ppw_transaction_pay must be a VerticalScrollConstrainLayout, or
                    // this cast throws.
                    VerticalScrollConstrainLayout ppwLayout = (VerticalScrollConstrainLayout) View.inflate(ContactDetailActivity.this, R.layout.ppw_transaction_pay, null);
                    AlertDialog dialog = PopWindowUtils.showDraggableDialog(ContactDetailActivity.this, ppwLayout);

                    ppwLayout.setDialog(dialog);
                    ppwLayout.setScrollable(false);
                    TextView deal_title = ppwLayout.findViewById(R.id.tv_title);
                    TextView deal_total = ppwLayout.findViewById(R.id.tv_total);
                    deal_title.setText(title + "");
                    // Java's double-to-string conversion is used, so a balance of 1500 displays as
                    // "1500.0" and a negative balance keeps its minus sign.
                    deal_total.setText(cgBalance + "");
                    RecyclerView rv_salary_tax_bank = ppwLayout.findViewById(R.id.salary_tax_bank_recycler);
                    // Returning false lets every touch continue to the RecyclerView's normal
                    // handling.
                    rv_salary_tax_bank.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    break;

                            }
                            return false;
                        }
                    });
                    // These shared fields are reset for each new dialog. The confirm and
                    // item-click handlers read the fields themselves, not copies, so a previous
                    // dialog's choices do not carry over.
                    options = new ArrayList<>();
                    selectedKey = "";
                    optionIndex = 0;
                    ppwLayout.setRecyclerView(rv_salary_tax_bank);
                    ppwLayout.findViewById(R.id.ll_define).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // Confirm needs three things: at least one option loaded, an option
                            // chosen, and a company picked if that option is a merge. Each failing
                            // check only shows a toast and keeps the dialog open.
                            if (options.size() > 0) {
                                if (selectedKey.isEmpty()) {
                                    DialogUtils.showToast(ContactDetailActivity.this, "请选择处置方式");
                                } else if (selectedKey.equals("selectOtherCompany")) {
                                    DialogUtils.showToast(ContactDetailActivity.this, "请选择其他公司或个人");
                                } else {
                                    // The amount is always sent as non-negative. For example, a
                                    // cgBalance of -230.5 is sent as "230.5".
                                    double amount = Math.abs(cgBalance);
                                    String url = "https://api.ledger.example/manager" + ApiEndpoints.woORADealPath;
                                    // The deal code is the tapped option's value, and type is the
                                    // field as it stands at confirm time. The dialog closes as
                                    // soon as the request is sent, before any reply.
                                    submitDeal(url, type, "" + options.get(optionIndex).getValue(), cgId, "" + amount, selectedKey);
                                    dialog.dismiss();
                                }
                            } else {
                                DialogUtils.showToast(ContactDetailActivity.this, "请选择处置方式");
                            }


                        }
                    });

                    // dealOptionViewType is passed to ItemAdapter, and it is a mutable static shared by
                    // every instance of this activity.
                    ItemAdapter salaryAdapter = new ItemAdapter(options, dealOptionViewType);
                    rv_salary_tax_bank.setAdapter(salaryAdapter);
                    salaryAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick2(View view, int position) {
                            Log.d("dbgLogC", "1");
                            // The tapped position becomes optionIndex, and only that row is
                            // highlighted after the refresh.
                            optionIndex = position;
                            DealTypeBean.DataBean.OptionsBean optionsBean = options.get(position);
                            String memo = optionsBean.getMemo();
                            salaryAdapter.setHighlightedRow(position);
                            salaryAdapter.notifyDataSetChanged();
                            // 选择“合并到”时需要再选一家其他公司
                            if (memo.contains("合并到")) {
                                selectedKey = "selectOtherCompany";
                                String PATH = "https://api.ledger.example/manager";
                                loadTabTitles(PATH + ApiEndpoints.otherCompanyListPath);
                                showJoinCompanyDialog(position, salaryAdapter);
                            } else {
                                // loadDealTypes keeps only options whose key equals type. The key
                                // stored here is therefore the tab's type code, for example "10"
                                // on tab 0.
                                selectedKey = optionsBean.getKey();
                            }
                        }
                    });

                    // Options arrive after the dialog is already visible. Until the reply is
                    // applied, options is empty and confirm only shows a toast.
                    loadDealTypes(options, salaryAdapter, page);
                }
            });
        }
        // The voucher listener is installed whatever isShow is. It passes the current type, so the
        // detail request uses the selected tab's code.
        adapter.setVoucherListener(new DetailPagerAdapter.OnVoucherClickListener() {
            @Override
            public void onVoucherClick(String cgId, View view, int position) {
                loadReportDetail (adapter, cgId, type, position);
            }
        });
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab and
        // page selection in step from now on.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("dbgView", position + " ");
                // The outer container may scroll only while the first page is shown; on every
                // other page its scrolling is turned off.
                if (position == 0) {
                    containerLayout.setScrollable(true);
                } else {
                    containerLayout.setScrollable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Posts an empty map to the platform's deal-type endpoint. From the reply it appends, to the
     * given list, only the options whose key equals type, then refreshes salaryAdapter. The filter
     * reads the type field when the reply is applied, not when the dialog opened. The list is not
     * cleared first, which stays correct because each dialog gets a fresh list.
     */
    private void loadDealTypes(List<DealTypeBean.DataBean.OptionsBean> options, ItemAdapter salaryAdapter, int page) {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.postJsonLogin(ContextUtil.getContext(), map, "https://api.ledger.example/platform" + ApiEndpoints.comeAndGoDealTypePath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(tag, "onFailure: " + e.getMessage());
            }


            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                DealTypeBean dealTypeBean = new HttpUtils<DealTypeBean>().parseResponse(response, DealTypeBean.class);
                // An unparsable reply is dropped without a toast, and a network failure is only
                // logged, so the dialog simply stays empty.
                if (dealTypeBean == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dealTypeBean.getCode() == 0) {
                            List<DealTypeBean.DataBean.OptionsBean> optionsBeans = dealTypeBean.getData().getOptions();
                            for (int j = 0; j < optionsBeans.size(); j++) {
                                if (optionsBeans.get(j).getKey().equals(type)) {
                                    options.add(optionsBeans.get(j));
                                }
                            }
                            salaryAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ContextUtil.getContext(), "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the enterprise info. On code 0 it appends a fixed set of option labels chosen by tab
     * index i to list, then refreshes bankAdapter. Nothing is cleared first, so each call appends
     * again.
     */
    private void queryCompanyInfo(List<BankListDetail_> list, ItemAdapter bankAdapter, int i) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(ContextUtil.getContext()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(ContextUtil.getContext()));
        HttpUtils.postJsonLogin(ContextUtil.getContext(), params, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(tag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryMyCompanyInfo queryMyCompanyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponse(response, QueryMyCompanyInfo.class);
                if (queryMyCompanyInfo == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryMyCompanyInfo.getCode() == 0) {
                            queryMyCompanyInfo.getData().getBankList();
                            // The label count depends on i: 3 for indexes 0, 1, 4 and 5, 18 for
                            // index 2 and 13 for index 3. Any other index adds nothing.
                            if (i == 0) {
                                list.add(new BankListDetail_("冲抵已预收该公司的钱"));
                                list.add(new BankListDetail_("收不回来的应收款"));
                                list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
                            } else if (i == 1) {
                                list.add(new BankListDetail_("冲抵已预付该公司的钱"));
                                list.add(new BankListDetail_("无法支付的账款"));
                                list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
                            } else if (i == 2) {
                                list.add(new BankListDetail_("冲抵已应收该公司的钱"));
                                list.add(new BankListDetail_("商品无票收入"));
                                list.add(new BankListDetail_("劳务无票收入"));
                                list.add(new BankListDetail_("服务无票收入"));
                                list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
                                list.add(new BankListDetail_("收到退回的预付款"));
                                list.add(new BankListDetail_("收到对外投资的收益或理财的分红"));
                                list.add(new BankListDetail_("收到捐赠款"));
                                list.add(new BankListDetail_("收到政府补助款"));
                                list.add(new BankListDetail_("将来需退还的押金或订金"));
                                list.add(new BankListDetail_("收到退回的押金或订金"));
                                list.add(new BankListDetail_("收到的违约赔偿金"));
                                list.add(new BankListDetail_("收到利息收入"));
                                list.add(new BankListDetail_("收到资产处置的收入"));
                                list.add(new BankListDetail_("收到的借款"));
                                list.add(new BankListDetail_("收到投资款"));
                                list.add(new BankListDetail_("收到退回的个人所得税手续费"));
                                list.add(new BankListDetail_("收到退税款"));
                            } else if (i == 3) {
                                list.add(new BankListDetail_("冲抵已应付该公司的钱"));
                                list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
                                list.add(new BankListDetail_("支付退还的预收款"));
                                list.add(new BankListDetail_("对外捐赠"));
                                list.add(new BankListDetail_("支付财税罚款及滞纳金"));
                                list.add(new BankListDetail_("自然灾害损失"));
                                list.add(new BankListDetail_("将来需收回的押金或订金"));
                                list.add(new BankListDetail_("支付退还的押金或订金"));
                                list.add(new BankListDetail_("支付的违约赔偿金"));
                                list.add(new BankListDetail_("支付的利息"));
                                list.add(new BankListDetail_("支付资产处置的损失"));
                                list.add(new BankListDetail_("支付的借款"));
                                list.add(new BankListDetail_("支付员工报销款"));
                            } else if (i == 4) {
                                list.add(new BankListDetail_("冲抵已应收该公司的钱"));
                                list.add(new BankListDetail_("冲抵已预收该公司的钱"));
                                list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
                            } else if (i == 5) {
                                list.add(new BankListDetail_("冲抵已应付该公司的钱"));
                                list.add(new BankListDetail_("冲抵已预付该公司的钱"));
                                list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
                            }
                            for (int j = 0; j < list.size(); j++) {
                                BankListDetail_ bankListDetail = list.get(j);
                                if (bankListDetail.getBaseAccount() != null && bankListDetail.getBaseAccount().equals("1")) {
                                    break;
                                }
                            }
                            list.size();
                            bankAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ContextUtil.getContext(), "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


    }

    /**
     * i is the index in options of the merge option that was tapped, and adapter is the
     * deal-option adapter to refresh once a company is picked.
     */
    private void showJoinCompanyDialog(int i, ItemAdapter adapter) {
        // The root of choose_other_company must be a VerticalScrollConstrainLayout, or this cast
        // throws.
        VerticalScrollConstrainLayout ppwLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateView(this, R.layout.choose_other_company);
        AlertDialog alertDialog = PopWindowUtils.showDraggableDialog(this, ppwLayout);
        ppwLayout.setDialog(alertDialog);
        ppwLayout.setScrollable(false);
        ppwLayout.findViewById(R.id.choose_join_company_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissPopup(popupWindow);
            }
        });
        RecyclerView choose_join_company_recycler = ppwLayout.findViewById(R.id.choose_join_company_recycler);
        // The company picker starts empty. loadTabTitles later replaces companyList and the
        // adapter's data with the rows from its reply.
        companyList = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        strings.add("ff");
        strings.add("ff");
        strings.add("ff");
        otherCompanyAdapter = new SelectListAdapter(this, companyList, 38);
        otherCompanyAdapter.setOnItemClickListener(new SelectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the options field, which belongs to the deal dialog opened most recently.
                DealTypeBean.DataBean.OptionsBean optionsBean = ContactDetailActivity.this.options.get(i);
                // companyList here is the field that loadTabTitles replaced with the list it gave
                // the adapter, so position indexes the rows on screen. For example, a company memo
                // "X" makes the option read "把该笔资金合并到" and then "X" on a second line.
                optionsBean.setMemo("把该笔资金合并到\n" + companyList.get(position).getMemo());
                // Storing the company's key replaces the "selectOtherCompany" marker, which is
                // what lets the confirm step submit.
                selectedKey = companyList.get(position).getKey();
                ContactDetailActivity.this.options.set(i, optionsBean);
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        choose_join_company_recycler.setAdapter(otherCompanyAdapter);

    }

    /**
     * The parameters type and selectedKey shadow the fields of the same names. selectedKey is sent
     * as cgIdTo, and amt is already non-negative. If the reply fails to parse, nothing happens.
     * Otherwise the server's msg is shown, and "" + msg turns a null msg into "null".
     */
    private void submitDeal(String path, String type, String dealType, String cgId, String amt, String selectedKey) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("type", type);
        params.put("cgId", cgId);
        params.put("amt", amt);
        params.put("dealType", dealType);
        params.put("cgIdTo", selectedKey);
        HttpUtils.postJson(this, params, path, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                DealBean dealBean = new HttpUtils<DealBean>().parseResponse(response, DealBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dealBean == null) {
                            return;
                        }
                        if (dealBean.getCode() == 0) {
                            DialogUtils.showToast(ContactDetailActivity.this, dealBean.getMsg() + "");
                            // Each successful deal creates a new single-thread executor for its
                            // one reload task.
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            // 重新加载处理过的那一类列表
                            switch (type) {
                                case "10":
                                    // loadReceivable shows the progress HUD again, which none of
                                    // the other five loads do.
                                    executor.execute(() -> loadReceivable ("https://api.ledger.example/manager/report-pastdetails/accountsReceivable"));
                                    break;
                                case "11":
                                    executor.execute(() -> loadPayable ("https://api.ledger.example/manager/report-pastdetails/accountsPayable"));
                                    break;
                                case "20":
                                    executor.execute(() -> loadAdvanceReceipts ("https://api.ledger.example/manager/report-pastdetails/advanceReceipts"));
                                    break;
                                case "21":
                                    executor.execute(() -> loadPrepayment ("https://api.ledger.example/manager/report-pastdetails/prepayment"));
                                    break;
                                case "30":
                                    executor.execute(() -> loadReceivableOther ("https://api.ledger.example/manager/report-pastdetails/accountsReceivable-other"));
                                    break;
                                case "31":
                                    Log.d("dbg31","31");
                                    executor.execute(() -> loadPayableOther ("https://api.ledger.example/manager/report-pastdetails/accountsPayable-other"));
                                    break;
                            }
                        } else {
                            DialogUtils.showToast(ContactDetailActivity.this, dealBean.getMsg() + "");
                        }
                    }
                });
            }

        });
    }

    /**
     * Appends the same fixed label sets by tab index as queryCompanyInfo, without any request, and
     * refreshes bankAdapter. Nothing is cleared first.
     */
    private void fillBankList(List<BankListDetail_> list, ItemAdapter bankAdapter, int i) {
        if (i == 0) {
            list.add(new BankListDetail_("冲抵已预收该公司的钱"));
            list.add(new BankListDetail_("收不回来的应收款"));
            list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
        } else if (i == 1) {
            list.add(new BankListDetail_("冲抵已预付该公司的钱"));
            list.add(new BankListDetail_("无法支付的账款"));
            list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
        } else if (i == 2) {
            list.add(new BankListDetail_("冲抵已应收该公司的钱"));
            list.add(new BankListDetail_("商品无票收入"));
            list.add(new BankListDetail_("劳务无票收入"));
            list.add(new BankListDetail_("服务无票收入"));
            list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
            list.add(new BankListDetail_("收到退回的预付款"));
            list.add(new BankListDetail_("收到对外投资的收益或理财的分红"));
            list.add(new BankListDetail_("收到捐赠款"));
            list.add(new BankListDetail_("收到政府补助款"));
            list.add(new BankListDetail_("将来需退还的押金或订金"));
            list.add(new BankListDetail_("收到退回的押金或订金"));
            list.add(new BankListDetail_("收到的违约赔偿金"));
            list.add(new BankListDetail_("收到利息收入"));
            list.add(new BankListDetail_("收到资产处置的收入"));
            list.add(new BankListDetail_("收到的借款"));
            list.add(new BankListDetail_("收到投资款"));
            list.add(new BankListDetail_("收到退回的个人所得税手续费"));
            list.add(new BankListDetail_("收到退税款"));
        } else if (i == 3) {
            list.add(new BankListDetail_("冲抵已应付该公司的钱"));
            list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
            list.add(new BankListDetail_("支付退还的预收款"));
            list.add(new BankListDetail_("对外捐赠"));
            list.add(new BankListDetail_("支付财税罚款及滞纳金"));
            list.add(new BankListDetail_("自然灾害损失"));
            list.add(new BankListDetail_("将来需收回的押金或订金"));
            list.add(new BankListDetail_("支付退还的押金或订金"));
            list.add(new BankListDetail_("支付的违约赔偿金"));
            list.add(new BankListDetail_("支付的利息"));
            list.add(new BankListDetail_("支付资产处置的损失"));
            list.add(new BankListDetail_("支付的借款"));
            list.add(new BankListDetail_("支付员工报销款"));
        } else if (i == 4) {
            list.add(new BankListDetail_("冲抵已应收该公司的钱"));
            list.add(new BankListDetail_("冲抵已预收该公司的钱"));
            list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
        } else if (i == 5) {
            list.add(new BankListDetail_("冲抵已应付该公司的钱"));
            list.add(new BankListDetail_("冲抵已预付该公司的钱"));
            list.add(new BankListDetail_("把该笔资金合并到其他公司名下"));
        }
        bankAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the voucher detail of one row and hands it to the pager adapter together with type
     * and the row index position, so the reply lands on the right tab and row.
     */
    private void loadReportDetail(DetailPagerAdapter adapter, String cgId, String type, int position) {

        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(ContextUtil.getContext()));
        params.put("cgId", cgId);
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        // Asks for the first page of up to 20 voucher rows for the current month.
        params.put("pageSize", "20");
        params.put("pageNum", "1");

        // This switch uses the type parameter, captured when the voucher was clicked, not the
        // field.
        switch (type) {
            case "10":
                reportUrl = ApiEndpoints.receivableDetailPath;
                break;
            case "11":
                reportUrl = ApiEndpoints.payableDetailPath;
                break;
            case "20":
                reportUrl = ApiEndpoints.advanceReceiptsDetailPath;
                break;
            case "21":
                reportUrl = ApiEndpoints.prepaymentDetailPath;
                break;
            case "30":
                reportUrl = ApiEndpoints.receivableOtherDetailPath;
                break;
            case "31":
                reportUrl = ApiEndpoints.payableOtherDetailPath;
                break;
        }

        Log.d("dbgURL", reportUrl + " ");

        // With a type outside the six cases, the URL is built from whatever reportUrl held before,
        // or from "" if no case has matched yet.
        HttpUtils.postJsonLogin(ContextUtil.getContext(), params, "https://api.ledger.example/manager" + reportUrl, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(tag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                ReportDetailBean reportDetailBean = new HttpUtils<ReportDetailBean>().parseResponse(response, ReportDetailBean.class);
                // An unparsable reply is dropped silently, and a network failure is only logged.
                if (reportDetailBean == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reportDetailBean.getCode() == 0) {
                            Log.d("dbgRV", "4");
                            // toggleDetail gets the same type and position that were sent with the
                            // click, so the detail is applied to that tab's row.
                            adapter.toggleDetail(type, position, reportDetailBean);
                        } else {
                            Toast.makeText(ContextUtil.getContext(), "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

}
