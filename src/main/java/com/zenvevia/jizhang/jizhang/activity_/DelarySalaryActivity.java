/*
 * Shows one month and batch of a salary sheet in a two-pane scrolling table, lets the user tick
 * employees whose pay is deferred, pick an approver and a payer, and submits that deferral
 * request. onCreate reads the intent extras, sends the salary query and binds the views; the
 * query's UI-thread callback fills salaryList, shows or hides table rows and requests a totals row
 * that is prepended later. A long press on the list or the post-deferral button opens pickers that
 * write checkId and fkrId and tick items on the shared salaryList objects, and postDesalary builds
 * the submission from those. The fields dialog, apiPath and the pager adapters are shared by
 * several pickers, so each new picker overwrites what the previous one left there.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.PostDesalary_;
import com.zenvevia.jizhang.jizhang.bean_.PostSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.salary.bean.FindSalaryComprehensive;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity2;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DelarySalaryActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * View type codes handed to ItemAdapter's constructor: the first for rows of the main salary
     * table, the second for rows listed in the deferral dialog.
     */
    public static final int SALARY_ITEM_TYPE = 63;
    public static final int PENDING_ITEM_TYPE = 79;
    public View salaryJixiaoRow;
    public View salaryJjbcjRow;
    public View salaryLaoqinRow;
    public View salaryFineRow;
    public View salaryNzjRow;
    public View salaryBcjRow;
    public View salaryBuzhuRow;
    public View taxLwRow;
    public View taxNzjRow;
    public View taxBcjRow;
    public TextView payerNameText;
    public View payerLine;
    public TextView approveNameText;
    public View approveLine;
    public TextView chaosongNameText;
    public View chaosongLine;
    public TextView chooseDesalaryNameText;
    public View chooseDesalaryLine;
    /**
     * The raw list from the last salary response, kept beside salaryList, which receives copies of
     * the same item objects.
     */
    public List<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public View payerBtn;
    public View approveBtn;
    public View chaosongBtn;
    public View chooseDesalaryBtn;
    public CircleTextImage approveImg;
    public CircleTextImage payerImgView;
    public CircleTextImage payerImg;
    public View bottomGroup;
    public View cancelBtn;
    public View postSalaryBtn;
    public TextView longClickTipText;
    public View bottomPostGroup;
    public AlertDialog popupDialog;
    public View postDesalaryBtn;
    public TextView dateText;
    public TextView personNumText;
    public SlideConflictRecyclerView recyclerMain;
    /**
     * Intent flags stored by initData; initViews uses isPost and isRead to decide which bottom
     * buttons get listeners, and isRead also keeps the long-press tip, the row reordering and the
     * deferral candidates off.
     */
    public boolean isPost;

    /**
     * Tab text and underline currently highlighted by selectTab; they are null until its first
     * call, which is why that method checks them before restoring the old tab's colours.
     */
    public TextView selectedTab;
    public View selectedLine;
    public VerticalScrollConstrainLayout chooseLayout;
    public InterceptTouchConstrainLayout container;
    /**
     * Identify the salary sheet; both come from the intent and go into every salary request and
     * the submission body. postDesalary splits month on '-' and reads the number after it.
     */
    public String month;
    public String batch;
    public String title;
    /**
     * Paging for the main salary query only; initData sends them once and nothing here asks for a
     * later page.
     */
    public int pageSize = 20;
    public int pageNum = 1;


    /**
     * Backing list of salaryAdapter, shared with both table panes, the deferral dialog and
     * shenpiPagerAdapter; each item carries its checked flag here, and postDesalary reads those
     * flags to build the id list.
     */
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryList;
    public boolean isRead;
    /**
     * Holds whichever picker or deferral dialog was created last; every builder overwrites it, so
     * a later dismiss(dialog) closes only the most recent one.
     */
    public AlertDialog dialog;
    public NoScrollViewPager noScrollPager;
    public TextView approverNameText;
    public TextView fkrNameText;
    public ChooseShenpiPagerAdapter shenpiPagerAdapter;
    public int bussType;
    /**
     * Column flags set true by the salary response when at least one row has a non-zero value in
     * the amount tested for that flag; nothing sets them back to false, and each drives one table
     * row's visibility and one salaryAdapter setter. hasPayer is set instead when the income tax
     * sum is zero.
     */
    public boolean hasPayer;
    public boolean hasBonus;
    public boolean hasBuzhu;
    public boolean hasFine;
    public boolean hasLaowu;
    public boolean hasNzj;
    public boolean hasTaxLw;
    public boolean hasTaxNzj;
    public boolean hasTaxBcj;
    public boolean hasTaxBuzhu = false;
    public TextView delaryTopText;

    public String TAG = "jyl_DelarySalaryActivity";
    /**
     * Passed to NoScrollViewPager.setScroll by both single-list picker builders; nothing here
     * changes it.
     */
    public boolean scrollEnabled = false;
    public ChooseFkrPagerAdapter fkrPagerAdapter;
    /**
     * Endpoint suffix that loadCheckers and loadFkrList append to the user-manager base URL;
     * initApproverPicker and initFkrPicker assign it just before their request, so it must be
     * written before those loaders run.
     */
    public String apiPath = "/employee/getEnterpriseEmployeeCheckers";
    /**
     * Position last chosen in the approver picker; -1 until a choice is made.
     */
    public int selectedIndex = -1;
    /**
     * Emptied or created by the picker builders and replaced by the third roster list in
     * loadCheckersPage.
     */
    public List<WorkerInfo_> workers;
    /**
     * User ids of the chosen approver and payer, written by the pickers and read by postDesalary
     * and submitCheck; they stay null until picked.
     */
    public String checkId;
    public String fkrId;
    public ItemAdapter personAdapter;
    public SlideConflictRecyclerView showRecycler;
    public SlideConflictRecyclerView titleRecycler;
    public ItemAdapter salaryAdapter;
    /**
     * Written by the payer list in showPayerDialog from the clicked WorkerInfo_.
     */
    public String payerId;
    public String chaosongId;
    /**
     * Deferral candidates, rebuilt from salaryList each time the deferral dialog opens; it holds
     * the same item objects, so ticking a row here also ticks it in salaryList.
     */
    public ArrayList<QuerySalary_.QuerySalaryDataItem> checkedList;
    /**
     * A field so the select-all listener, created before the adapter, can reach it when clicked.
     */
    public ItemAdapter pendingAdapter;
    /**
     * Running count and net-salary sum of ticked rows in the deferral dialog; they are not reset
     * when the dialog reopens, matching the checked flags that also stay on the shared items.
     */
    public int checkedCount = 0;
    public double totalMoney = 0;


    /**
     * Order matters: initData must run first because initViews reads the title, isPost and isRead
     * values it stores. The salary response that uses salaryAdapter is posted to the UI thread and
     * cannot run before onCreate returns, so initViews has created the adapter by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delary_salary);

        // 容器布局
        container = findViewById(R.id.ds_container);
        // Hands the activity to the touch-intercepting container; the three recyclers in initViews
        // are linked to this same container through setParentLayout.
        container.setActivity(this);

        // 初始化数据
        initData();

        // 绑定控件
        initViews();

        // 返回控件绑定事件
        bindBackClick();

    }

    /**
     * Reads the intent extras, then posts the request for the first page of the sheet; the whole
     * visible table is built in the response runnable.
     */
    private void initData() {
        salaryList = new ArrayList<>();

        batch = getIntent().getStringExtra("batch");
        month = getIntent().getStringExtra("month");
        title = getIntent().getStringExtra("title");
        isPost = getIntent().getBooleanExtra("post", false);
        isRead = getIntent().getBooleanExtra("isRead", false);
        bussType = getIntent().getIntExtra("bussType", -1);

        // With the defaults the query asks for page 1 with 20 rows.
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        bodyParams.put("month", month);
        bodyParams.put("batch", batch);
        bodyParams.put("pageSize", "" + pageSize);
        bodyParams.put("pageNum", "" + pageNum);

        HttpUtils.postJson(this, bodyParams, "https://api.service.example/manager/salaryservice/findEmployeeSalary", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // Parsing happens on the network callback thread; the result is then handled on
                // the UI thread because it touches views and the adapter.
                QuerySalary_ result = new HttpUtils<QuerySalary_>().parseResponseAuth(response, QuerySalary_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // Only a body with data and code 0 fills the table; anything else shows
                        // the generic error toast and leaves salaryList empty.
                        if (result != null && result.getData() != null && result.getCode() == 0) {
                            // 刷新数据
                            QuerySalary_.QuerySalaryData data = result.getData();

                            // The totals request starts here, but its callback is posted to the UI
                            // thread after this runnable ends, so the totals row is inserted at
                            // index 0 only after the employee rows below have been added.
                            loadComprehensive();


                            // Scans every row and raises a flag when the tested amount is non-zero
                            // in at least one row. Each amount must be a numeric string: a null or
                            // non-numeric value throws from BigDecimal or Double.parseDouble and
                            // ends this runnable before the table is filled.
                            for (int i = 0; i < data.getSalaryEndList().getList().size(); i++) {
                                QuerySalary_.QuerySalaryDataItem item = data.getSalaryEndList().getList().get(i);
                                if (new BigDecimal(item.getBouns()).doubleValue() != 0) {
                                    hasBonus = true;
                                }
                                if (Double.parseDouble(item.getAcheBouns()) != 0) {
                                    hasNzj = true;
                                }
                                if (Double.parseDouble(item.getkSalary()) != 0) {
                                    hasBuzhu = true;
                                }
                                if (Double.parseDouble(item.getFine()) != 0) {
                                    hasFine = true;
                                }
                                if (Double.parseDouble(item.getSubsidy()) != 0) {
                                    hasLaowu = true;
                                }
                                if (Double.parseDouble(item.getEndBonus()) != 0) {
                                    hasTaxLw = true;
                                }
                                if (Double.parseDouble(item.getCompensation()) != 0) {
                                    hasTaxNzj = true;
                                }
                                if (Double.parseDouble(item.getEndBounsTax()) != 0) {
                                    hasTaxBcj = true;
                                }
                                if (Double.parseDouble(item.getCompensationTax()) != 0) {
                                    hasTaxBuzhu = true;
                                }
                            }

                            // Sums income tax over rows whose contract type is not 3. Example:
                            // taxes 12.5 and 0 plus a type-3 row with 30 give 12.5, so taxLwRow is
                            // left alone; only a sum of exactly 0 hides it and sets hasPayer.
                            double incomeTaxSum = 0;
                            if (data.getSalaryEndList().getList().size() > 0) {
                                for (int i = 0; i < data.getSalaryEndList().getList().size(); i++) {
                                    if (data.getSalaryEndList().getList().get(i).getContractType() != 3) {
                                        incomeTaxSum += Double.valueOf(data.getSalaryEndList().getList().get(i).getIncomeTax());
                                    }
                                }
                            }
                            // The left title panes are revealed only once data has arrived.
                            View leftTitleContainer = findViewById(R.id.ds_left_title_container);
                            leftTitleContainer.setVisibility(View.VISIBLE);
                            View leftTitleContainer1 = findViewById(R.id.salary_table_left_title_container1);
                            leftTitleContainer1.setVisibility(View.VISIBLE);

                            // taxLwRow is only ever hidden here; with a non-zero sum its
                            // visibility stays as it was.
                            if (incomeTaxSum == 0) {
                                hasPayer = true;
                                taxLwRow.setVisibility(View.GONE);
                            }

                            // Each flag shows its table row when true and hides it when false, so
                            // a column appears only if some employee has a value in it.
                            if (hasNzj)
                                salaryJixiaoRow.setVisibility(View.VISIBLE);
                            else
                                salaryJixiaoRow.setVisibility(View.GONE);

                            if (hasBonus)
                                salaryJjbcjRow.setVisibility(View.VISIBLE);
                            else
                                salaryJjbcjRow.setVisibility(View.GONE);

                            if (hasBuzhu)
                                salaryLaoqinRow.setVisibility(View.VISIBLE);
                            else
                                salaryLaoqinRow.setVisibility(View.GONE);


                            if (hasFine)
                                salaryFineRow.setVisibility(View.VISIBLE);
                            else
                                salaryFineRow.setVisibility(View.GONE);

                            if (hasLaowu)
                                salaryBuzhuRow.setVisibility(View.VISIBLE);
                            else
                                salaryBuzhuRow.setVisibility(View.GONE);

                            if (hasTaxLw)
                                salaryNzjRow.setVisibility(View.VISIBLE);
                            else
                                salaryNzjRow.setVisibility(View.GONE);

                            if (hasTaxNzj)
                                salaryBcjRow.setVisibility(View.VISIBLE);
                            else
                                salaryBcjRow.setVisibility(View.GONE);

                            if (hasTaxBcj)
                                taxNzjRow.setVisibility(View.VISIBLE);
                            else
                                taxNzjRow.setVisibility(View.GONE);

                            if (hasTaxBuzhu)
                                taxBcjRow.setVisibility(View.VISIBLE);
                            else
                                taxBcjRow.setVisibility(View.GONE);


                            // The same flags are forwarded to salaryAdapter, which applies them to
                            // how it renders each row.
                            salaryAdapter.setShowSwitch(hasFine);
                            salaryAdapter.setShowCheckBox(hasNzj);
                            salaryAdapter.setDeletable(hasBuzhu);
                            salaryAdapter.setShowEdit(hasBonus);
                            salaryAdapter.setShowHeader(hasLaowu);
                            salaryAdapter.setHeaderVisible(hasTaxLw);
                            salaryAdapter.setFooterVisible(hasTaxNzj);
                            salaryAdapter.setMultiSelect(hasTaxBcj);
                            salaryAdapter.setEditable(hasTaxBuzhu);

                            // hasPayer, which is true exactly when the income tax sum is zero,
                            // switches the adapter to read-only.
                            salaryAdapter.setReadOnly(hasPayer);


                            // Rows are appended rather than replacing earlier content, so
                            // salaryList would grow if this callback ran again.
                            salaryItems = data.getSalaryEndList().getList();
                            // 刷新数据


                            salaryList.addAll(salaryItems);

                            // Shows the long-press tip when at least one row has salary status 2
                            // and status 1 and the screen is not read-only; that visibility is
                            // what later lets a long press open the deferral dialog.
                            for (int i = 0; i < salaryList.size(); i++) {
                                if (salaryList.get(i).getSalaryStatus() == 2 && salaryList.get(i).getStatus() == 1 && !isRead) {
                                    PopWindowUtils.showView(longClickTipText);
                                    break;
                                }
                            }

                            // 找到 salaryStaus = 2 并且status = 1 的 item，并将其放到原来索引 1 的位置
                            if (salaryList.size() > 1) {  // 确认列表大小大于 1，以避免索引错误
                                // Each matching row, in scan order, is removed and reinserted at
                                // index 1, shifting the rows between. With rows A, B, C where only
                                // C matches: at i = 2 C is removed, giving A, B, then inserted at
                                // 1, giving A, C, B.
                                for (int i = 0; i < salaryList.size(); i++) {
                                    if (salaryList.get(i).getSalaryStatus() == 2 && salaryList.get(i).getStatus() == 1 && !isRead) {
                                        QuerySalary_.QuerySalaryDataItem targetItem = salaryList.get(i);  // 获取目标 item
                                        salaryList.remove(i);  // 从列表中删除目标 item
                                        salaryList.add(1, targetItem);  // 在索引 1 的位置插入目标 item
                                    }
                                }
                            }

                            // One notify refreshes both panes because showRecycler and
                            // titleRecycler share salaryAdapter.
                            salaryAdapter.notifyDataSetChanged();

                            // 更新表头
                            updateHeader(data);
                        } else {
                            // Failed or non-zero responses show the generic error toast and leave
                            // the table empty.
                            Toast.makeText(DelarySalaryActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Fetches the sheet's totals and prepends them to salaryList as a synthetic row labelled 合计
     * with position '--'; failures and empty data are only logged, and the table then has no
     * totals row.
     */
    private void loadComprehensive() {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("pageNum", "1");
        bodyParams.put("pageSize", "20");
        bodyParams.put("month", month);
        bodyParams.put("batch", batch);
        bodyParams.put("userId", UserPrefs.getUserId(this));
        bodyParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, bodyParams, "https://api.service.example/manager/salaryservice-v2/findSalaryComprehensive-v2", "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // Parsed off the UI thread; the row is built and inserted on the UI thread
                        // because it changes the adapter's list.
                        FindSalaryComprehensive result = new HttpUtils<FindSalaryComprehensive>().parseResponseRetryC(response, FindSalaryComprehensive.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result == null || result.getData() == null) {
                                    Log.d("frqNET", "合计a");
                                    return;
                                }
                                // A non-zero code also leaves the table without totals.
                                if (result.getCode().intValue() == 0) {


                                    // Amounts that the row bean stores as text are converted with
                                    // String.valueOf or + "", while the others are copied as
                                    // returned.
                                    FindSalaryComprehensive.DataDTO.ComprehensiveDTO comprehensiveDTO = result.getData().getComprehensive();
                                    QuerySalary_.QuerySalaryDataItem data = new QuerySalary_.QuerySalaryDataItem();
                                    data.setNickName("合计");
                                    data.setPosition("--");
                                    data.setNetSalary(comprehensiveDTO.getNetSalary());
                                    data.setDeSalary(String.valueOf(comprehensiveDTO.getDeSalary()));
                                    data.setAcheBouns(String.valueOf(comprehensiveDTO.getAcheBouns()));
                                    data.setBouns(String.valueOf(comprehensiveDTO.getBouns()));
                                    data.setEndBonus(String.valueOf(comprehensiveDTO.getEndBonus()));
                                    data.setOtherSubsidy(String.valueOf(comprehensiveDTO.getOtherSubsidy()));
                                    data.setCompensation(String.valueOf(comprehensiveDTO.getCompensation()));
                                    data.setManpower(comprehensiveDTO.getManpower());
                                    data.setIncomeTax(comprehensiveDTO.getIncomeTax());
                                    data.setLaowuIncomeTax(comprehensiveDTO.getLaowuIncomeTax());
                                    data.setEndBounsTax(comprehensiveDTO.getEndBounsTax() + "");
                                    data.setCompensationTax(comprehensiveDTO.getCompensationTax() + "");
                                    data.setInsuranceCompanySum(comprehensiveDTO.getInsuranceCompanySum());
                                    data.setInsurancePersonSum(comprehensiveDTO.getInsurancePersonSum());
                                    data.setFine(String.valueOf(comprehensiveDTO.getFine()));
                                    data.setkSalary(String.valueOf(comprehensiveDTO.getKSalary()));
                                    data.setProvidentCompanyPay(comprehensiveDTO.getProvidentCompanyPay());
                                    data.setProvidentPersonPay(comprehensiveDTO.getProvidentPersonPay());
                                    data.setSubsidy(String.valueOf(comprehensiveDTO.getSubsidy()));


                                    // Index 0 puts totals above every employee row; a row moved to
                                    // index 1 earlier now sits at index 2.
                                    salaryList.add(0, data);
                                    salaryAdapter.notifyDataSetChanged();
                                }
                                Log.d("frqNET", "合计c");
                            }
                        });
                    }
                });
    }

    /**
     * Builds a simple payer list dialog: a click stores the chosen person in payerId and
     * chaosongId, the confirm button submits through postDesalary, and the list fills
     * asynchronously from loadCheckersList.
     */
    private void showPayerDialog() {

        View view = PopWindowUtils.inflate(this, R.layout.choose_payer);
        View cancel = view.findViewById(R.id.choose_payer_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismiss(popupDialog);
            }
        });
        View payerNoCclistGroup = view.findViewById(R.id.choose_payer_no_cclist_group);
        // The group that would appear when no copied people are listed is hidden.
        payerNoCclistGroup.setVisibility(View.GONE);
        View payerSure = view.findViewById(R.id.choose_payer_sure);
        payerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDesalary();
            }
        });
        RecyclerView recycler = view.findViewById(R.id.choose_payer_recycler);
        List<WorkerInfo_> payers = new ArrayList<>();
        // The adapter wraps payers itself, so loadCheckersList only has to add to that list and
        // notify.
        ItemAdapter adapter = new ItemAdapter(payers, 23);

        recycler.setAdapter(adapter);
        // Positions index into payers, the same list the adapter shows, so each click maps to the
        // displayed person.
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                payerId = payers.get(position).getUserId();
                chaosongId = payers.get(position).getName();
            }
        });
        loadCheckersList(payers, adapter);

        // Stored in popupDialog, which the cancel button and submitCheck dismiss.
        popupDialog = PopWindowUtils.createDialog(this, view);
    }

    /**
     * Builds the three-tab picker opened by the post-deferral button: tab 0 reviews ticked salary
     * rows, tab 1 picks the approver and tab 2 the payer. The tab views are stored in fields so
     * selectTab and applyPerson can restyle them later.
     */
    private void showApproverDialog() {
        VerticalScrollConstrainLayout chooseLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflate(this, R.layout.aite_choose_person);
        approveImg = chooseLayout.findViewById(R.id.aite_approve_img);
        payerImgView = chooseLayout.findViewById(R.id.aite_payer_img);
        payerImg = chooseLayout.findViewById(R.id.aite_payer_img);
        payerNameText = chooseLayout.findViewById(R.id.aite_payer_name);
        approveNameText = chooseLayout.findViewById(R.id.aite_approve_name);
        chaosongNameText = chooseLayout.findViewById(R.id.aite_chaosong_name);
        chooseDesalaryNameText = chooseLayout.findViewById(R.id.aite_choose_desalary_name);
        payerLine = chooseLayout.findViewById(R.id.aite_payer_line);
        approveLine = chooseLayout.findViewById(R.id.aite_approve_line);
        chaosongLine = chooseLayout.findViewById(R.id.aite_chaosong_line);
        chooseDesalaryLine = chooseLayout.findViewById(R.id.aite_choose_desalary_line);
        payerBtn = chooseLayout.findViewById(R.id.aite_payer_btn);
        approveBtn = chooseLayout.findViewById(R.id.aite_approve_btn);
        chaosongBtn = chooseLayout.findViewById(R.id.aite_chaosong_btn);
        chooseDesalaryBtn = chooseLayout.findViewById(R.id.aite_choose_desalary_btn);

        //搜索
        View search = chooseLayout.findViewById(R.id.aite_search);
        // The search box is hidden in this picker.
        search.setVisibility(View.GONE);

        //确定按钮
        View sureBtn = chooseLayout.findViewById(R.id.aite_choose_sure);
        // The confirm button has no action; progress is driven by the adapter's confirm and
        // item-select listeners instead.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //返回按钮
        View backBtn = chooseLayout.findViewById(R.id.aite_choose_person_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismiss(dialog);
            }
        });

        ViewPager viewPager = chooseLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        // This picker passes true as the second constructor argument; the other picker builders
        // use the one-argument constructor.
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this, true);
        shenpiPagerAdapter.setConfirmListener(new ChooseShenpiPagerAdapter.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Counts ticked rows across salaryList; with none ticked the pager stays put,
                // otherwise it moves to the approver tab and tab 0 shows the count, for example
                // '3人'.
                int checkedNum = 0;
                for (int i = 0; i < salaryList.size(); i++) {
                    if (salaryList.get(i).isChecked()) {
                        checkedNum++;
                    }
                }
                if (checkedNum == 0) return;
                viewPager.setCurrentItem(1);
                chooseDesalaryBtn.setAlpha(1f);
                chooseDesalaryNameText.setText(checkedNum + "人");

            }
        });
        // The adapter gets the same salaryList instance, so ticks made in the tab land on the
        // items that postDesalary reads.
        shenpiPagerAdapter.setSalaryItems(salaryList);
        viewPager.setAdapter(shenpiPagerAdapter);
        viewPager.setCurrentItem(0);
        // selectTab is called directly because the page-change listener is attached only below, so
        // setting item 0 produces no callback.
        selectTab(0);
        // With three pages, a limit of 3 keeps every page attached, so what is chosen in one tab
        // survives switching to another.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shenpiPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int position, int currentPosition, WorkerInfo_ item) {
                // A choice on tab 1 stores checkId and advances to the payer tab without closing.
                // A choice on tab 2 stores fkrId and then falls through to the shared tail, which
                // updates the tab again, closes the picker and submits. A choice on tab 0 goes
                // straight to that tail.
                if (currentPosition == 2) {
                    fkrId = item.getUserId();
                    applyPerson(item, currentPosition);
                    PopWindowUtils.dismiss(dialog);
                } else if (currentPosition == 1) {
                    checkId = item.getUserId();
                    payerBtn.setAlpha(1f);
                    applyPerson(item, currentPosition);
                    viewPager.setCurrentItem(2);
                    return;
                }
                applyPerson(item, currentPosition);
                PopWindowUtils.dismiss(dialog);
                postDesalary();
            }
        });

        // Fills the worker, approver and third lists of shenpiPagerAdapter asynchronously; the
        // dialog is created before they arrive.
        loadCheckersPage(1, 100);


        // chooseLayout needs the dialog reference, so setDialog follows creation.
        dialog = PopWindowUtils.createDialog(this, chooseLayout);
        chooseLayout.setDialog(dialog);
    }

    /**
     * The activity itself handles the click; onClick finishes on ds_back.
     */
    private void bindBackClick() {
        findViewById(R.id.ds_back).setOnClickListener(this);
    }

    /**
     * Binds the table rows, bottom buttons and the three recyclers, wires their listeners, and
     * keeps the two horizontal table panes scrolling together.
     */
    private void initViews() {
        salaryJixiaoRow = findViewById(R.id.salary_jixiao_tablerow);
        salaryJjbcjRow = findViewById(R.id.salary_jjbcj_tablerow);
        salaryLaoqinRow = findViewById(R.id.salary_laoqin_tablerow);
        salaryFineRow = findViewById(R.id.salary_fine_tablerow);
        salaryNzjRow = findViewById(R.id.salary_nzj_tablerow);
        salaryBcjRow = findViewById(R.id.salary_bcj_tablerow);
        salaryBuzhuRow = findViewById(R.id.salary_buzhu_tablerow);
        taxLwRow = findViewById(R.id.tr_tax_lw);
        taxNzjRow = findViewById(R.id.tr_tax_nzj);
        taxBcjRow = findViewById(R.id.tr_tax_bcj);
        bottomPostGroup = findViewById(R.id.ds_bottom_post_group);
        bottomGroup = findViewById(R.id.ds_bottom_group);
        cancelBtn = findViewById(R.id.ds_cancel);
        postSalaryBtn = findViewById(R.id.ds_post_salary);
        longClickTipText = findViewById(R.id.long_click_bottom_tip);
        postDesalaryBtn = findViewById(R.id.ds_post_desalary);
        delaryTopText = findViewById(R.id.delary_top);
        //底部按钮
        if (isRead) {
            // Read-only screens wire no bottom buttons and hide the tip. Post mode wires cancel
            // and post-salary to onClick; any other mode wires only the post-deferral button.
            Log.d(TAG, "isread");
            longClickTipText.setVisibility(View.GONE);
            PopWindowUtils.hideView(longClickTipText);
        } else if (isPost) {
            Log.d(TAG, "ispost");
            longClickTipText.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(this);
            postSalaryBtn.setOnClickListener(this);
            PopWindowUtils.hideView(longClickTipText);
        } else {
            Log.d(TAG, "isdesalary");
            longClickTipText.setVisibility(View.GONE);
            postDesalaryBtn.setOnClickListener(this);
        }
        // A non-empty title extra replaces the header text and hides the tip; updateHeader may
        // overwrite this text when the response arrives.
        if (!TextUtils.isEmpty(title)) {
            delaryTopText.setText(title);

            PopWindowUtils.hideView(longClickTipText);
        }

        dateText = findViewById(R.id.ds_date);
        personNumText = findViewById(R.id.ds_person_num);
        recyclerMain = findViewById(R.id.ds_recycler);

        showRecycler = findViewById(R.id.ds_recycler_show);

        titleRecycler = findViewById(R.id.salary_table_recycler_title);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerMain.setParentLayout(container, this);
        // One adapter backs both table panes, so they always show the same rows.
        salaryAdapter = new ItemAdapter(salaryList, SALARY_ITEM_TYPE);
        salaryAdapter.setOnItemCheckedListener(new ItemAdapter.OnItemCheckedListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int position, View itemView) {
            }
        });

        salaryAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // Taps are ignored unless ClickThrottle2.isDelayElapsed() reports true.
                if (!ClickThrottle2.isDelayElapsed()) {
                    return;
                }
                Intent intent = new Intent(DelarySalaryActivity.this, WorkerSalaryInfoActivity.class);
                // The detail screen receives the tapped row's salaryStaffId, taken from salaryList
                // at the adapter position, which counts the totals row once it has been inserted.
                intent.putExtra("salaryStaffId", salaryList.get(position).getSalaryStaffId());
                intent.putExtra("normal_worker", true);
                ActivityNavigator.startIntentSlideIn(intent, DelarySalaryActivity.this);
            }
        });


        recyclerMain.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 1 pixel of space to the right of each item in recyclerMain.
                outRect.right = 1;
            }
        });
        showRecycler.setParentLayout(container, this);
        LinearLayoutManager showLayoutManager = new LinearLayoutManager(this);
        showLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        showRecycler.setLayoutManager(showLayoutManager);
        showRecycler.setAdapter(salaryAdapter);

        // 设置标题
        titleRecycler.setParentLayout(container, this);
        titleRecycler.setAdapter(salaryAdapter);
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this);
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(titleLayoutManager);


        // Mirrors horizontal scrolling between the panes. The AbsListView idle constant has the
        // same value as RecyclerView's idle state, so only a pane being dragged or settling
        // forwards its movement; scrollBy does not change the other pane's scroll state, so it
        // does not send the delta back.
        showRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 如果是由用户拖动引发的滚动，则同步另一个RecyclerView的滚动
                if (recyclerView.getScrollState() != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    titleRecycler.scrollBy(dx, dy);
                }
            }
        });

        titleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 如果是由用户拖动引发的滚动，则同步另一个RecyclerView的滚动
                if (recyclerView.getScrollState() != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    showRecycler.scrollBy(dx, dy);
                }
            }
        });


        // A long press opens the deferral dialog only while the tip is visible, which initData
        // arranges when a row has salary status 2 and status 1. Returning false leaves the event
        // unconsumed.
        findViewById(R.id.sv_list).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickTipText.getVisibility() == View.VISIBLE) {
                    // A 1 millisecond vibration acknowledges the press.
                    Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vib.vibrate(1);
                    showDelayedSalaryDialog();

                }
                return false;
            }
        });
    }

    /**
     * Submits the deferral request from every ticked row in salaryList, whichever dialog ticked
     * them, together with the approver and payer ids chosen in the pickers.
     */
    private void postDesalary() {
        // 以下为请求体

        PostDesalary_ bean = new PostDesalary_();
        // Only the deferral dialog's confirm button checks that something is ticked before calling
        // this, so the picker paths can send an empty list.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < salaryList.size(); i++) {
            if (salaryList.get(i).isChecked()) {
                ids.add(salaryList.get(i).getSalaryStaffId());
            }
        }

        bean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        bean.setUserId(UserPrefs.getUserId(this));
        bean.setCheckId(checkId);
        bean.setMonth(month);
        bean.setBatch(batch);
        bean.setFukuanrenId(fkrId);
        bean.setSalaryStaffIdList(ids);

        // Gson serialises the bean; with default settings null fields such as an unpicked checkId
        // are left out of the JSON.
        String jsonString = new Gson().toJson(bean);

        HttpUtils.postRawJson(this, jsonString, "https://api.service.example/manager/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                PostSalaryResult_ result = new HttpUtils<PostSalaryResult_>().parseResponseAuth(response, PostSalaryResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On code 0 a broadcast with refresh action 4 is sent, the result screen
                        // opens and this screen closes.
                        if (result != null && result.getCode() == 0) {
                            Intent intent = new Intent(DelarySalaryActivity.this, MainActivity.class);
                            intent.putExtra("refresh_main_ui.action", 4);
                            sendBroadcast(intent);


                            // The result screen gets the workflow id returned by the server and a
                            // fixed business type of 41.
                            Intent resultIntent = new Intent(DelarySalaryActivity.this, ResultNoDiscussionActivity.class);
                            resultIntent.putExtra("workflowId", result.getData().getWorkFlowId());
                            resultIntent.putExtra("bussType",41);
                            // billReason takes the number after the first '-' in month: a month
                            // part of '05' parses to 5 and gives '5月工资表'. A month without '-'
                            // throws here.
                            resultIntent.putExtra("billReason", Integer.parseInt(month.split("-")[1])+"月工资表");
                            ActivityNavigator.startIntentSlideIn(resultIntent, DelarySalaryActivity.this);


                            // finish runs after the result screen is started, so the user lands on
                            // that screen.
                            finish();
                        } else {
                            // A non-zero code shows the server's message; a null result shows the
                            // generic text.
                            Toast.makeText(DelarySalaryActivity.this, result != null ? result.getMsg() : "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Builds the deferral dialog from the rows eligible for deferral. A select-all box and per-row
     * ticks keep the count and total labels in step, the confirm button submits, and two pickers
     * fill checkId and fkrId.
     */
    private void showDelayedSalaryDialog() {
        checkedList = new ArrayList<>();

        // Candidates are rows with salary status 2 and status 1, the same test that shows the
        // long-press tip; on a read-only screen the list stays empty.
        for (int i = 0; i < salaryList.size(); i++) {
            if (salaryList.get(i).getSalaryStatus() == 2 && salaryList.get(i).getStatus() == 1 && !isRead) {
                checkedList.add(salaryList.get(i));
            }
        }

        VerticalScrollConstrainLayout dialogRootView = (VerticalScrollConstrainLayout) PopWindowUtils.inflate(this, R.layout.ppw_pay_delayed_salary);


        CheckBox checkAll = dialogRootView.findViewById(R.id.cdesalary_vp_item_check);
        TextView totalNumText = dialogRootView.findViewById(R.id.cdesalary_vp_item_total_num);
        TextView totalMoneyText = dialogRootView.findViewById(R.id.cdesalary_vp_item_total_money);


        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all ticks or unticks every listed row, then recomputes the totals from
                // scratch. Example: rows with net salaries 100.00 and 50.50 give '全选2人' and
                // '¥150.50'; unticking resets both to zero.
                boolean isChecked = checkAll.isChecked();
                if (isChecked) {
                    for (int i = 0; i < checkedList.size(); i++) {
                        checkedList.get(i).setChecked(true);
                    }

                    pendingAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < checkedList.size(); i++) {
                        checkedList.get(i).setChecked(false);
                    }
                    pendingAdapter.notifyDataSetChanged();
                }
                checkAll.setChecked(isChecked);
                if (isChecked) {

                    // Each net salary must be a numeric string, or Double.parseDouble throws in
                    // this listener.
                    checkedCount = checkedList.size();
                    totalMoney = 0;
                    for (int i = 0; i < checkedList.size(); i++) {
                        totalMoney += Double.parseDouble(checkedList.get(i).getNetSalary());
                    }
                } else {
                    checkedCount = 0;
                    totalMoney = 0;
                }
                totalNumText.setText("全选" + checkedCount + "人");
                totalMoneyText.setText("¥" + String.format("%.2f", totalMoney));
            }
        });

        RecyclerView recyclerView = dialogRootView.findViewById(R.id.choose_shenpi_item_recycler);
        dialogRootView.setRecyclerView(recyclerView);


        // The adapter wraps checkedList directly, so ticks change the shared salary items.
        pendingAdapter = new ItemAdapter(checkedList, PENDING_ITEM_TYPE);
        pendingAdapter.setPageType(5);

        recyclerView.setAdapter(pendingAdapter);

        pendingAdapter.setOnItemCheckedListener(new ItemAdapter.OnItemCheckedListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int position, View itemView) {
                // A single tick changes the count by one and the total by that row's net salary.
                // Example: with 3 rows, ticking the third after two gives count 3, and the box
                // turns on.
                if (isChecked) {
                    checkedCount++;
                    totalMoney += Double.parseDouble(checkedList.get(position).getNetSalary());
                } else {
                    checkedCount--;
                    totalMoney -= Double.parseDouble(checkedList.get(position).getNetSalary());

                }
                totalNumText.setText("全选" + checkedCount + "人");
                totalMoneyText.setText("¥" + String.format("%.2f", totalMoney));

                // setChecked on the box does not fire its click listener, so syncing it here does
                // not re-run the select-all loop.
                if (checkedCount == checkedList.size()) {
                    checkAll.setChecked(true);
                } else {
                    checkAll.setChecked(false);
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(TAG, "--------------------------------------");
                // The dialog root may scroll only while the list is at its very top: any scroll
                // first disables it, and it is enabled again when the list can no longer scroll
                // up. Mid-way or at the bottom it stays off.
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(TAG, "direction 1: true");
                    dialogRootView.setScrollable(false);
                } else {
                    dialogRootView.setScrollable(false);
                    Log.i(TAG, "direction 1: false");
                }
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(TAG, "direction -1: true");
                } else {
                    dialogRootView.setScrollable(true);
                    Log.i(TAG, "direction -1: false");
                }
            }
        });

        // Initial labels show the carried-over counters, which are zero on first opening.
        totalNumText.setText("全选" + checkedCount + "人");
        totalMoneyText.setText("¥" + String.format("%.2f", totalMoney));


        View payerSure = dialogRootView.findViewById(R.id.cdesalary_vp_item_sure);

        payerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when the list is non-empty and at least one row is ticked;
                // otherwise a toast asks the user to choose rows.
                if (checkedList.size() > 0 && checkedCount > 0)
                    postDesalary();
                else
                    PopWindowUtils.showToast(DelarySalaryActivity.this, "请选择缓发人员");
            }
        });

        // The approver picker writes checkId and the approver label; the payer picker writes fkrId
        // and the payer label.
        View chooseApprover = dialogRootView.findViewById(R.id.apply_baoxiao_approver);
        chooseApprover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initApproverPicker(0);
            }
        });
        View chooseFkr = dialogRootView.findViewById(R.id.apply_baoxiao_fk);
        chooseFkr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFkrPicker(1);
            }
        });
        // The labels are bound after the picker listeners but before any tap, and the pickers read
        // these fields at selection time.
        approverNameText = dialogRootView.findViewById(R.id.apply_baoxiao_approver_name);
        fkrNameText = dialogRootView.findViewById(R.id.apply_baoxiao_fkr_name);

        // The deferral dialog becomes the shared dialog; opening a picker afterwards replaces that
        // reference.
        dialog = PopWindowUtils.createDialog(this, dialogRootView);
        dialogRootView.setDialog(dialog);
    }

    /**
     * Strips zeros from a month fragment that starts with 0: '05' gives '5', while '10' is
     * returned unchanged. replace removes every '0', not just the first, and null or a string of
     * one character or less gives an empty string.
     */
    private String trimLeadingZero(String s) {
        if (s == null || s.length() <= 1) return "";
        String firstStr = s.substring(0, 1);
        if (firstStr.equals("0")) {
            s = s.replace("0", "");
        }
        return s;
    }

    /**
     * Highlights the tab for a pager position in blue, where 2 is the payer, 1 the approver and 0
     * the deferral list, and turns the previous tab grey with its underline hidden. Other
     * positions are ignored. It works on the tab fields bound in showApproverDialog.
     */
    private void selectTab(int position) {
        TextView selectText;
        View selectLine;
        if (position == 2) {
            selectText = payerNameText;
            selectLine = payerLine;
        } else if (position == 1) {
            selectText = approveNameText;
            selectLine = approveLine;
        } else if (position == 0) {
            selectText = chooseDesalaryNameText;
            selectLine = chooseDesalaryLine;
        } else {
            return;
        }
        // Nothing to restore on the first call, when no tab has been highlighted yet.
        if (selectedTab != null && selectedLine != null) {
            selectedTab.setTextColor(Color.parseColor("#999999"));
            selectedLine.setVisibility(View.INVISIBLE);
        }
        selectLine.setVisibility(View.VISIBLE);
        selectText.setTextColor(Color.parseColor("#4C8AFC"));
        selectedTab = selectText;
        selectedLine = selectLine;
    }

    private void attachView(View view) {

    }

    /**
     * Builds a one-list picker on a fresh layout each time. which 0 loads approvers and stores
     * checkId and the approver label; any other value loads from the payer endpoint and stores
     * fkrId.
     */
    private void initApproverPicker(int which) {
        //每次都刷新数据
        chooseLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflate(this, R.layout.aite_choose_person);

        noScrollPager = chooseLayout.findViewById(R.id.aite_choose_shenpi_viewpager);

        noScrollPager.setParentView(chooseLayout);
        noScrollPager.setScroll(scrollEnabled);

        // A new adapter each time, so earlier selections are not carried over; the field now
        // points at it, which is where loadCheckers delivers its list.
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this);

        noScrollPager.setAdapter(shenpiPagerAdapter);
        noScrollPager.setCurrentItem(0);
        noScrollPager.setOffscreenPageLimit(3);
        noScrollPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Every selection closes the picker through the shared dialog field, which this method
        // sets to the picker below.
        shenpiPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int position, int currentPosition, WorkerInfo_ item) {
                if (which == 0) {
                    checkId = item.getUserId();
                    approverNameText.setHint("");
                    approverNameText.setText(item.getName());
                } else {
                    fkrId = item.getUserId();
                }
                selectedIndex = position;
                PopWindowUtils.dismiss(dialog);
            }
        });
        if (workers == null) {
            workers = new ArrayList<>();
        } else {
            workers.clear();
        }

        shenpiPagerAdapter.setScrollLayout(chooseLayout);
        // apiPath is set before loadCheckers, which reads it to build the URL.
        if (which == 0) {
            apiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            apiPath = "/employee/getEmployeeFukuan";
        }
        loadCheckers(1, 50, workers);


        dialog = PopWindowUtils.createDialog(this, chooseLayout);
        chooseLayout.setDialog(dialog);
    }

    /**
     * Builds the same 合计 totals row as loadComprehensive, from a QuerySalary_.Comprehensive_, and
     * inserts it at index 0 of the given list; no adapter is notified.
     */
    private void addComprehensiveRow(List<QuerySalary_.QuerySalaryDataItem> list, QuerySalary_.Comprehensive_ comprehensive) {
        QuerySalary_.QuerySalaryDataItem data = new QuerySalary_.QuerySalaryDataItem();
        data.setNickName("合计");
        data.setPosition("--");
        data.setNetSalary(comprehensive.getNetSalary());
        data.setDeSalary(comprehensive.getDeSalary());
        data.setAcheBouns(comprehensive.getAcheBouns());
        data.setBouns(comprehensive.getBouns());
        data.setEndBonus(comprehensive.getEndBonus());
        data.setOtherSubsidy(comprehensive.getOtherSubsidy());
        data.setCompensation(comprehensive.getCompensation());
        data.setManpower(comprehensive.getManpower());
        data.setIncomeTax(comprehensive.getIncomeTax());
        data.setEndBounsTax("" + comprehensive.getEndBounsTax());
        data.setCompensationTax("" + comprehensive.getCompensationTax());
        data.setInsuranceCompanySum(comprehensive.getInsuranceCompanySum());
        data.setInsurancePersonSum(comprehensive.getInsurancePersonSum());
        data.setFine(comprehensive.getFine());
        data.setkSalary(comprehensive.getKSalary());
        data.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());
        data.setProvidentPersonPay(comprehensive.getProvidentPersonPay());
        data.setSubsidy(comprehensive.getSubsidy());
        list.add(0, data);
    }

    /**
     * Fetches up to 100 checkers for the current month, appends them to the given list and
     * notifies its adapter. A network failure or a non-zero code shows the generic toast.
     */
    private void loadCheckersList(List<WorkerInfo_> payers, ItemAdapter adapter) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("pageNum", "1");
        bodyParams.put("pageSize", "100");
        bodyParams.put("departmentId", "");
        bodyParams.put("month", DateUtils.getCurrentYearMonth());
        bodyParams.put("name", "");
        bodyParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        bodyParams.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, bodyParams, "https://api.service.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DelarySalaryActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                Log.d(TAG, "onFailure: " + e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        Roster_ data = new HttpUtils<Roster_>().parseResponseAuth(response, Roster_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread because the list is the one the adapter
                                // displays.
                                if (data.getCode() == 0) {
                                    payers.addAll(data.getData().getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(DelarySalaryActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Posts to the base URL plus apiPath and, on code 0, gives shenpiPagerAdapter a fresh copy of
     * the returned list as its approver list. Network failures leave the picker unfilled.
     */
    private void loadCheckers(int pageNum, int pageSize, List<WorkerInfo_> workers) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("pageNum", "" + pageNum);
        // pageNum is sent as given, but the page size is always 100 whatever pageSize is.
        bodyParams.put("pageSize", "100");
        bodyParams.put("departmentId", "");
        bodyParams.put("month", DateUtils.getCurrentYearMonth());
        bodyParams.put("name", "");
        bodyParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        bodyParams.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, bodyParams, "https://api.service.example/usermanager" + apiPath,
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String body = HttpUtils.getJsonString(response);
                        Log.d("frqOOOO", body);
                        Gson parser = new Gson();
                        Roster_ baseBean = parser.fromJson(body, Roster_.class);
                        Roster_ bean = parser.fromJson(body, Roster_.class);
                        Roster_ bean1 = parser.fromJson(body, Roster_.class);


                        // Only code 0 updates the picker; other codes leave it unchanged.
                        if (bean.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<WorkerInfo_> list = new ArrayList<>();
                                    list.addAll(bean.getData().getList());
                                    // shenpiPagerAdapter is read when the response arrives, so the
                                    // list goes to whichever picker adapter the field holds at
                                    // that moment.
                                    shenpiPagerAdapter.setApproverList(list);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fetches payer candidates from apiPath with no paging parameters and, on code 0, gives a copy
     * to fkrPagerAdapter; the method's arguments are not sent.
     */
    private void loadFkrList(int pageNum, int pageSize, List<WorkerInfo_> workers) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("name", "");
        bodyParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        bodyParams.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, bodyParams, "https://api.service.example/usermanager" + apiPath,
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String body = HttpUtils.getJsonString(response);
                        Log.d("frqOOOO", body);
                        FkrListBean bean = new Gson().fromJson(body, FkrListBean.class);


                        if (bean.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<FkrListBean.DataBean> list = new ArrayList<>();
                                    list.addAll(bean.getData());
                                    fkrPagerAdapter.setFkrList(list);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Same structure as initApproverPicker but with ChooseFkrPagerAdapter and FkrListBean items:
     * which 0 stores checkId only, any other value stores fkrId and the payer label. The deferral
     * dialog calls it with 1, selecting the payer endpoint.
     */
    private void initFkrPicker(int which) {
        //每次都刷新数据
        this.chooseLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflate(this, R.layout.aite_choose_person);

        noScrollPager = chooseLayout.findViewById(R.id.aite_choose_shenpi_viewpager);

        noScrollPager.setParentView(chooseLayout);
        noScrollPager.setScroll(scrollEnabled);

        fkrPagerAdapter = new ChooseFkrPagerAdapter(this);

        noScrollPager.setAdapter(fkrPagerAdapter);
        noScrollPager.setCurrentItem(0);
        noScrollPager.setOffscreenPageLimit(3);
        noScrollPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Closing through the shared dialog field relies on it pointing at this picker, which the
        // assignment below ensures.
        fkrPagerAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int position, int currentPosition, FkrListBean.DataBean item) {
                if (which == 0) {
                    checkId = item.getUserId();
                } else {
                    fkrId = item.getUserId();
                    fkrNameText.setHint("");
                    fkrNameText.setText(item.getName());
                }
                PopWindowUtils.dismiss(dialog);
            }
        });
        if (workers == null) {
            workers = new ArrayList<>();
        } else {
            workers.clear();
        }

        fkrPagerAdapter.setScrollLayout(chooseLayout);
        // apiPath must be assigned before loadFkrList, which builds its URL from it.
        if (which == 0) {
            apiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            apiPath = "/employee/getEmployeeFukuan";
        }
        loadFkrList(1, 50, workers);


        dialog = PopWindowUtils.createDialog(this, chooseLayout);
        chooseLayout.setDialog(dialog);
    }

    /**
     * Builds a picker with a horizontal strip of copied people and a pager whose tabs choose the
     * approver on 0 and the payer on 1; the final choice calls submitCheck.
     */
    private void initCheckPicker(int which, int bussType) {
        //每次都刷新数据
        View chooseLayout = PopWindowUtils.inflate(this, R.layout.aite_choose_person);

        attachView(chooseLayout);
        View sureBtn = chooseLayout.findViewById(R.id.aite_choose_sure);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View backBtn = chooseLayout.findViewById(R.id.aite_choose_person_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopWindowUtils.dismiss(dialog);
            }
        });

        RecyclerView recyclerView = chooseLayout.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        List<WorkerInfo_> chaosongs = new ArrayList<>();
        // The strip's adapter wraps chaosongs, so removals below show after a notify.
        ItemAdapter adapter = new ItemAdapter(chaosongs, ResultActivity.CHAOSONG_ADAPTER_TYPE);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // Removing a strip entry clears its click flag and refreshes the pager so that
                // person appears unselected again.
                chaosongs.get(position).setClick(false);
                shenpiPagerAdapter.notifyDataSetChanged();
                chaosongs.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);

        ViewPager viewPager = chooseLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this);
        viewPager.setAdapter(shenpiPagerAdapter);
        viewPager.setCurrentItem(0);
        selectTab(0);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shenpiPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int position, int currentPosition, WorkerInfo_ item) {
                // Tab 1 stores fkrId, closes the picker and falls through to the shared tail,
                // which submits.
                if (currentPosition == 1) {
                    fkrId = item.getUserId();
                    applyPerson(item, currentPosition);
                    PopWindowUtils.dismiss(dialog);
                } else if (currentPosition == 0) {
                    checkId = item.getUserId();
                    applyPerson(item, currentPosition);
                    // Only when the chosen approver is the signed-in user does the picker move on
                    // to the payer tab and stay open; any other approver closes it and submits
                    // through the tail.
                    if (UserPrefs.getUserId(DelarySalaryActivity.this).equals(checkId)) {
                        payerBtn.setAlpha(1f);
                        viewPager.setCurrentItem(1);
                        return;
                    }
                    PopWindowUtils.dismiss(dialog);
                }
                applyPerson(item, currentPosition);
                PopWindowUtils.dismiss(dialog);
                submitCheck(checkId, fkrId);
            }
        });

        loadCheckersPage(1, 100);


        dialog = PopWindowUtils.createDialog(this, chooseLayout);
    }

    /**
     * Submits the whole batch for checking with the given approver and payer ids. On code 0 it
     * closes popupDialog, opens the list screen at position 0 and finishes this one; otherwise it
     * shows the server message.
     */
    private void submitCheck(String checkId, String fkrId) {
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        params.put("batch", batch);
        params.put("month", month);
        params.put("checkId", checkId);
        params.put("fukuanrenId", fkrId);
        HttpUtils.postJson(this, params, "https://api.service.example/manager/salarySubmmitCheck/v1/submmitSalaryCheck", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                PostSalaryResult_ result = new HttpUtils<PostSalaryResult_>().parseResponseAuth(response, PostSalaryResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because it dismisses a dialog and starts an
                        // activity.
                        if (result.getCode() == 0) {
                            PopWindowUtils.dismiss(popupDialog);
                            Intent intent = new Intent(DelarySalaryActivity.this, Main2ListVerticalActivity.class);
                            intent.putExtra("position", 0);
                            ActivityNavigator.startIntentSlideIn(intent, DelarySalaryActivity.this);
                            finish();
                        } else {
                            Toast.makeText(DelarySalaryActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a chosen person's name and avatar on the tab for the given position and makes that tab
     * button fully opaque; positions other than 0, 1 and 2 change nothing.
     */
    private void applyPerson(WorkerInfo_ item, int currentPosition) {
        String name = item.getName();
        String avatar = item.getUserHead();
        if (currentPosition == 1) {
            approveBtn.setAlpha(1f);
            approveNameText.setText(name);
            GlideUtils.loadAvatar(avatar, approveImg, name, this);
        } else if (currentPosition == 2) {
            payerBtn.setAlpha(1f);
            payerNameText.setText(name);
            GlideUtils.loadAvatar(avatar, payerImgView, name, this);
        } else if (currentPosition == 0) {
            chooseDesalaryBtn.setAlpha(1f);
            chooseDesalaryNameText.setText(name);
            GlideUtils.loadAvatar(avatar, payerImg, name, this);
        }
    }

    /**
     * Fills the date, head counts and title from the salary response; the header date is set only
     * when the response carries totals.
     */
    private void updateHeader(QuerySalary_.QuerySalaryData header) {
        if (header.getComprehensive() != null) {
            this.dateText.setText(month);
        }
        // The head count is the server's totalRow, which can exceed the rows loaded on one page.
        this.personNumText.setText("合计:" + header.getSalaryEndList().getTotalRow() + "人");

        String salaryDate = month;
        findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_salary_table_total_persons)).setText("合计：" + header.getSalaryEndList().getTotalRow() + "人");
        if (salaryDate.length() == 7) {
            // Pads a one-digit current month number: 3 becomes '03'.
            StringBuilder sb = new StringBuilder(String.valueOf(DateUtils.getMonthNumber()));
            if (sb.toString().length() == 1) {
                sb.insert(0, "0");
            }
            String currentMonth = sb.toString();

            // The title is rewritten only for a seven-character month. If it equals
            // DateUtils.getYearPrefix() followed by the padded current month, substring(5) takes
            // the two characters after the separator, such as '05', and trimLeadingZero turns them
            // into '5' for '5月工资表'; any other month shows the whole month string before '工资表'.
            if (salaryDate.equals(DateUtils.getYearPrefix() + currentMonth)) {
                ((TextView) findViewById(R.id.delary_top)).setText(trimLeadingZero(salaryDate.substring(5)) + "月工资表");
            } else {
                ((TextView) findViewById(R.id.delary_top)).setText(salaryDate + "工资表");
            }

        }
    }

    /**
     * Loads the checker roster and fills three lists of shenpiPagerAdapter: workers, approvers and
     * a third list. The page size sent is always 100, and network failures are only logged.
     */
    private void loadCheckersPage(int pageNum, int pageSize) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("pageNum", "" + pageNum);
        bodyParams.put("pageSize", "100");
        bodyParams.put("departmentId", "");
        bodyParams.put("month", DateUtils.getCurrentYearMonth());
        bodyParams.put("name", "");
        bodyParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        bodyParams.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, bodyParams, "https://api.service.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String body = HttpUtils.getJsonString(response);
                        Gson jsonParser = new Gson();
                        // The body is parsed three times so each list holds its own objects, and
                        // state set on one list's items does not show in another.
                        Roster_ workerRoster = jsonParser.fromJson(body, Roster_.class);
                        Roster_ approverRoster = jsonParser.fromJson(body, Roster_.class);
                        Roster_ thirdRoster = jsonParser.fromJson(body, Roster_.class);

                        // Only code 0 updates the adapter; otherwise the server message is logged.
                        if (approverRoster.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<WorkerInfo_> list = new ArrayList<>();
                                    list.addAll(workerRoster.getData().getList());
                                    // The worker list is passed through AccountDict.removeInactive
                                    // before the adapter receives it; the approver and third lists
                                    // are not.
                                    AccountDict.removeInactive(list);
                                    shenpiPagerAdapter.setWorkerList(list);
                                    List<WorkerInfo_> approverList = new ArrayList<>();
                                    approverList.addAll(approverRoster.getData().getList());
                                    shenpiPagerAdapter.setApproverList(approverList);

                                    // workers keeps the third parse's list itself, while the
                                    // adapter receives a copy of it.
                                    workers = thirdRoster.getData().getList();
                                    List<WorkerInfo_> thirdList = new ArrayList<>();
                                    thirdList.addAll(workers);
                                    shenpiPagerAdapter.setThirdList(thirdList);
                                }
                            });
                        } else {
                            Log.d(TAG, "请求数据失败: " + approverRoster.getMsg());
                        }
                    }
                });
    }

    /**
     * Handles the back arrow and the post-deferral button: ds_back closes the screen and
     * ds_post_desalary opens the three-tab picker built by showApproverDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ds_back:
                finish();
                break;
            case R.id.ds_post_desalary:
                // 提交缓发申请
                showApproverDialog();
                break;
        }
    }
}
