/*
 * Lets the user enter opening, period and year-to-date debit and credit amounts for accounting
 * subjects, keeps them in a local SQLite table, rolls child amounts up into their parents for
 * display, and uploads the whole list. onCreate opens the database and builds a four-tab pager.
 * onResume reloads every saved row into the static tableInfos list, runs accumulateFatherBalances
 * and hands the list to the pager adapter. The add button opens a dialog that asks the server for
 * the enterprise's accounting standard and then for the subject list of the chosen category;
 * confirming amounts for a picked subject runs attachToParents, re-rolls the totals and writes
 * every entry back to the database. The post button sends tableInfos to the server and closes the
 * screen on success. The static database, tableName and tableInfos are shared with the static
 * insertSubject and deleteSubject, so those work only after onCreate has run.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateInputSubjectData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.InputSubjectPagerAdapter;
import app.pdf.BaseActivity;
import app.util.AccountDict;
import app.util.ApiEndpoints;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.TabUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;
import com.google.gson.Gson;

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

/**
 * Handles its own back, add and post buttons in onClick; the dialog's buttons get their own
 * anonymous listeners in showSubjectDialog.
 */
public class InputSubjectBalanceActivity extends BaseActivity implements View.OnClickListener {
    public static String LOG_TAG = "jyl_InputSubjectBalanceActivity";
    /**
     * View-type codes handed to ItemAdapter: TITLE_ITEM_TYPE for the dialog's category strip and
     * CHOICE_ITEM_TYPE for its subject list.
     */
    public static final int TITLE_ITEM_TYPE = 61;
    public static final int CHOICE_ITEM_TYPE = 62;
    public static final int DETAIL_ITEM_TYPE = 64;
    public static final int SAVE_REQUEST_CODE = 73;
    public static final int DELETE_REQUEST_CODE = 74;
    public static final int ACTION_REQUEST_CODE = 88;
    /**
     * Labels of the dialog's horizontal category strip; tapping index i sets subjectTypeFilter to
     * i + 1, so the eight labels map to filters 1 through 8.
     */
    public String[] categoryNames = {"资产", "负债", "权益", "成本", "损益", "共同", "净资产", "收入费用"};
    /**
     * Paging sent with every subject-list request: a single request for page 1 of up to 1000
     * subjects, and no later page is fetched.
     */
    public int pageSize = 1000;
    public int pageNum = 1;
    /**
     * Type stored on a new entry: the list tap sets 0, and a rename through the modify panel sets
     * 1.
     */
    public int subjectType = 0;
    /**
     * Position in choiceList of the subject picked in the dialog; it is -1 until a pick, and the
     * confirm handler reads choiceList at this index.
     */
    public int selectedIndex = -1;
    /**
     * fatherCode, subjectCode, subjectName and subjectId hold the picked subject from the list tap
     * until the confirm tap builds the entry.
     */
    public String fatherCode;
    public String subjectCode;
    /**
     * Static so the static insertSubject and deleteSubject can reach the table; onCreate sets it
     * before opening the database.
     */
    public static String tableName;
    public InterceptTouchConstrainLayout container;
    public String subjectName;
    public String subjectId;
    public int accountStandard;
    public AlertDialog dialog;
    public int subjectTypeFilter = 1;//1是资产，2是负债，3是权益，4是成本，5是损益
    /**
     * Working list shown in the pager, saved to SQLite and posted; static and shared with
     * deleteSubject, and recreated in initData on every onCreate.
     */
    public static List<PostSubjectTaxTable_.SubjectItemInfo> tableInfos;
    public ItemAdapter titleAdapter, choiceAdapter;
    /**
     * Subjects returned by the server for the current category; created fresh each time the dialog
     * opens and read by attachToParents and buildSubjectPath to find ancestors.
     */
    public List<QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_> choiceList;
    public ViewPager viewPager;
    public InputSubjectPagerAdapter subjectPagerAdapter;
    public List<View> pageViews;
    public String[] titles = {"期初余额", "本期发生", "本年累计", "期末余额"};
    public DatabaseHelper databaseHelper;
    /**
     * Writable handle opened in openDatabase and used by the static insertSubject and
     * deleteSubject.
     */
    public static SQLiteDatabase database;
    public SafeKeyboardHelper keyboard;
    public String subjectNameFilter;
    public TabLayout tabLayout;
    public int tempCount;
    public int rowCount;
    /**
     * dirtyFlag, nameModified and inputFlag are cleared after each confirmed entry.
     */
    public boolean dirtyFlag;
    public boolean nameModified;
    public boolean inputFlag;
    public QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ detail1;
    public QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ detail2;
    public QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ detail3;
    public int clickItemPosition;

    /**
     * Reads the accounting standard passed by the caller, 0 when absent, and creates the shared
     * list; this must run before onResume fills that list.
     */
    private void initData() {
        Intent intent = getIntent();
        accountStandard = intent.getIntExtra("accountStandard", 0);
        tableInfos = new ArrayList<>();
        pageViews = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View view = DialogUtils.inflateView(this, R.layout.isb_recycler);
            pageViews.add(view);
        }
    }

    /**
     * Wires the back, add and post buttons, the four-page pager with its tab strip, and the
     * touch-intercepting container.
     */
    private void initViews() {
        findViewById(R.id.input_subject_back).setOnClickListener(this);
        viewPager = findViewById(R.id.input_subject_viewpager);
        subjectPagerAdapter = new InputSubjectPagerAdapter(this, titles, true);
        // A limit of 3 keeps every one of the four pages alive when any one of them is shown, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(subjectPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The outer container is made scrollable only on the first page and set not
                // scrollable on the other three.
                if (position == 0) {
                    container.setScrollable(true);
                } else {
                    container.setScrollable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout = findViewById(R.id.input_subject_tab);
        int textSize = (int) getResources().getDimension(R.dimen.x12);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        // Tabs are added before the listener is registered, so no selection callback runs for the
        // initial first tab and its selected style is applied here by hand.
        TabUtils.applyTabStyle(tabLayout.getTabAt(0), this, titles[0], textSize, "#4C8AFC");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The newly selected tab gets the blue selected style while onTabUnselected puts
                // the old one back to black text at the same size.
                TabUtils.applyTabStyle(tabLayout.getTabAt(position), InputSubjectBalanceActivity.this, titles[position], textSize, "#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.setTabTextStyle(tab, textSize, "#000000");
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The page listener above reads container only when a page changes, which happens after
        // this assignment.
        container = findViewById(R.id.input_subject_container);
        container.setActivity(this);
        findViewById(R.id.isb_add_subject_btn).setOnClickListener(this);
        findViewById(R.id.isb_post_btn).setOnClickListener(this);
    }

    /**
     * Sends the whole of tableInfos, tagged with the enterprise id and the current year-month
     * index, as one raw JSON body; the list is posted as it stands, including the display fields
     * set by accumulateFatherBalances.
     */
    private void postSubjectBalances() {
        PostSubjectTaxTable_ postSubjectTable = new PostSubjectTaxTable_();
        postSubjectTable.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        postSubjectTable.setReportDate(DateUtils.getYearMonthIndex());
        postSubjectTable.setReportList(tableInfos);
        // The endpoint path depends on accountStandard, which fetchEnterpriseInfo overwrites with
        // the server's value once the add dialog has been opened.
        HttpUtils.postRawJson(this, new Gson().toJson(postSubjectTable), "https://api.ledger.example/manager" + ApiEndpoints.getInputTableUrl(accountStandard, 40), new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // The response arrives off the main thread, so it is parsed here and all dialog
                // and finish calls are moved onto the UI thread.
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a parsed result with code 0 closes the dialog and the screen; a
                        // null result or any other code shows the server-error toast and leaves
                        // the screen open.
                        if (result != null && result.getCode() == 0) {
                            PopWindowUtils.dismissAlertDialog(dialog);
                            finish();
                        } else {
                            PopWindowUtils.showServerErrorToast(InputSubjectBalanceActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * For each entry, sums the amounts of every entry whose fatherCode equals its subjectCode and
     * writes the non-zero sums into the entry's _show fields, clearing its own raw amounts. Each
     * child contributes its raw amount plus its _show amount, so a child's roll-up counts toward
     * its parent only if the child was processed first. Every amount string read here must parse
     * as a BigDecimal, or new BigDecimal throws NumberFormatException.
     */
    private void accumulateFatherBalances() {

        //查看某一个科目是否有子科目，如果有子科目，将子科目的数据进行累加，然后直接设置
        for (int k = tableInfos.size() - 1; k >= 0; k--) {
            // The outer loop walks from the end; when children sit after their parent in the list,
            // as attachToParents places them, grandchildren are rolled into children before
            // children are rolled into the parent.
            PostSubjectTaxTable_.SubjectItemInfo tableInfo = tableInfos.get(k);
            BigDecimal qichuAmountCredit = new BigDecimal(0);
            BigDecimal qichuAmountDebit = new BigDecimal(0);
            BigDecimal benqiAmountCredit = new BigDecimal(0);
            BigDecimal benqiAmountDebit = new BigDecimal(0);
            BigDecimal yearAmountCredit = new BigDecimal(0);
            BigDecimal yearAmountDebit = new BigDecimal(0);
            BigDecimal qimoAmountCredit = new BigDecimal(0);
            BigDecimal qimoAmountDebit = new BigDecimal(0);
            //查看其中有无子科目
            for (int i = tableInfos.size() - 1; i >= 0; i--/*遍历每个科目*/) {
                PostSubjectTaxTable_.SubjectItemInfo sonInfo = tableInfos.get(i);/*子科目*/
                //如果有子科目
                if (tableInfo.getSubjectCode().equals(sonInfo.getFatherCode())) {
                    Log.d(LOG_TAG, "regiveFatherData: name:" + tableInfo.getSubjectName());
                    //获取子期初借、贷方数据
                    String childQichuCredit = sonInfo.getQichuAmountCredit();
                    String childQichuDebit = sonInfo.getQichuAmountDebit();
                    //获取子本期借、贷方数据
                    String childBenqiCredit = sonInfo.getBenqiAmountCredit();
                    String childBenqiDebit = sonInfo.getBenqiAmountDebit();
                    //获取子本年借、贷方数据
                    String childYearCredit = sonInfo.getYearAmountCredit();
                    String childYearDebit = sonInfo.getYearAmountDebit();
                    //将子科目数据累加到父科目数据中
                    qichuAmountCredit = qichuAmountCredit.add(new BigDecimal(childQichuCredit)).add(new BigDecimal(sonInfo.getQichuAmountCredit_show()));
                    qichuAmountDebit = qichuAmountDebit.add(new BigDecimal(childQichuDebit)).add(new BigDecimal(sonInfo.getQichuAmountDebit_show()));
                    benqiAmountCredit = benqiAmountCredit.add(new BigDecimal(childBenqiCredit)).add(new BigDecimal(sonInfo.getBenqiAmountCredit_show()));
                    benqiAmountDebit = benqiAmountDebit.add(new BigDecimal(childBenqiDebit)).add(new BigDecimal(sonInfo.getBenqiAmountDebit_show()));
                    yearAmountCredit = yearAmountCredit.add(new BigDecimal(childYearCredit)).add(new BigDecimal(sonInfo.getYearAmountCredit_show()));
                    yearAmountDebit = yearAmountDebit.add(new BigDecimal(childYearDebit)).add(new BigDecimal(sonInfo.getYearAmountDebit_show()));
                    // If the running sums are all still zero after this child, the child's _show
                    // values are added once more before moving on.
                    if (qichuAmountCredit.doubleValue() == 0 &&
                            qichuAmountDebit.doubleValue() == 0 &&
                            benqiAmountCredit.doubleValue() == 0 &&
                            benqiAmountDebit.doubleValue() == 0 &&
                            yearAmountCredit.doubleValue() == 0 &&
                            yearAmountDebit.doubleValue() == 0) {
                        //第一级
                        qichuAmountCredit = qichuAmountCredit.add(new BigDecimal(sonInfo.getQichuAmountCredit_show()));
                        qichuAmountDebit = qichuAmountDebit.add(new BigDecimal(sonInfo.getQichuAmountDebit_show()));
                        benqiAmountCredit = benqiAmountCredit.add(new BigDecimal(sonInfo.getBenqiAmountCredit_show()));
                        benqiAmountDebit = benqiAmountDebit.add(new BigDecimal(sonInfo.getBenqiAmountDebit_show()));
                        yearAmountCredit = yearAmountCredit.add(new BigDecimal(sonInfo.getYearAmountCredit_show()));
                        yearAmountDebit = yearAmountDebit.add(new BigDecimal(sonInfo.getYearAmountDebit_show()));
                        Log.d(LOG_TAG, "第一级qichuAmountCredit:" + qichuAmountCredit);
                        Log.d(LOG_TAG, "第一级qichuAmountDebit:" + qichuAmountDebit);
                    }
                    // Closing sums are recomputed from the running opening and period sums after
                    // each matching child, so the last child leaves the totals; e.g. opening
                    // credit 100 and period credit 50 give a closing credit of 150.
                    qimoAmountCredit = qichuAmountCredit.add(benqiAmountCredit);
                    qimoAmountDebit = qichuAmountDebit.add(benqiAmountDebit);
                    //父科目自身金额清零，只保留累加后的显示数据
                    tableInfo.setQimoAmountDebit("0");
                    tableInfo.setQimoAmountCredit("0");
                    tableInfo.setYearAmountDebit("0");
                    tableInfo.setYearAmountCredit("0");
                    tableInfo.setBenqiAmountDebit("0");
                    tableInfo.setBenqiAmountCredit("0");
                    tableInfo.setQichuAmountDebit("0");
                    tableInfo.setQichuAmountCredit("0");
                }
            }
            Log.d(LOG_TAG, "qichuAmountCredit:" + qichuAmountCredit);
            Log.d(LOG_TAG, "qichuAmountDebit:" + qichuAmountDebit);
            // Each _show field is written only when its sum is non-zero, so a zero sum leaves any
            // earlier _show value in place.
            if (qichuAmountCredit.doubleValue() != 0)
                tableInfo.setQichuAmountCredit_show("" + qichuAmountCredit);
            if (qichuAmountDebit.doubleValue() != 0)
                tableInfo.setQichuAmountDebit_show("" + qichuAmountDebit);
            if (benqiAmountCredit.doubleValue() != 0)
                tableInfo.setBenqiAmountCredit_show("" + benqiAmountCredit);
            if (benqiAmountDebit.doubleValue() != 0)
                tableInfo.setBenqiAmountDebit_show("" + benqiAmountDebit);
            if (yearAmountCredit.doubleValue() != 0)
                tableInfo.setYearAmountCredit_show("" + yearAmountCredit);
            if (yearAmountDebit.doubleValue() != 0)
                tableInfo.setYearAmountDebit_show("" + yearAmountDebit);
            if (qimoAmountCredit.doubleValue() != 0)
                tableInfo.setQimoAmountCredit_show("" + qimoAmountCredit);
            if (qimoAmountDebit.doubleValue() != 0) {
                tableInfo.setQimoAmountDebit_show("" + qimoAmountDebit);
            }
        }
    }


    /**
     * Back closes the screen, add opens the subject dialog, post uploads the current list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_subject_back:
                finish();
                break;
            case R.id.isb_add_subject_btn:
                showSubjectDialog();
                break;
            case R.id.isb_post_btn:
                postSubjectBalances();
                break;

        }
    }

    /**
     * tableName must be set before initData and openDatabase, because openDatabase creates the
     * table under that name and the static helpers read it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_subject_balance);
        tableName = AccountDict.accountPrefix(40, this);
        initData();
        openDatabase(tableName);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the pager defers the reload until the views are attached, and it repeats on
        // every resume so returning from another screen shows what is saved.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                List<PostSubjectTaxTable_.SubjectItemInfo> loadedSubjects = loadSubjects(tableName, 40);
                // Clearing and refilling keeps the same static list object that deleteSubject
                // removes from, rather than replacing it.
                tableInfos.clear();
                tableInfos.addAll(loadedSubjects);
                accumulateFatherBalances();
                subjectPagerAdapter.updateItems(tableInfos);
            }
        });
    }

    /**
     * Requests the subject list for the current accounting standard and category filter, then
     * replaces choiceList with it and marks parent subjects as not selectable. Any failed or
     * non-zero result leaves the old list shown.
     */
    private void fetchSubjectList() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("accountingCriterion", accountStandard + "");
        headerParams.put("pageSize", pageSize + "");
        headerParams.put("pageNum", pageNum + "");
        headerParams.put("subjectType", subjectTypeFilter + "");
        // subjectNameFilter is put as it stands, so a name filter is sent only if this field has
        // been given a value.
        headerParams.put("subjectName", subjectNameFilter);
        HttpUtils.postJson(this, headerParams, "https://api.ledger.example/platform/admin/subject/getSubjectList", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                QueryCreateInputSubjectData_ httpResult = new HttpUtils<QueryCreateInputSubjectData_>().parseResponseAuth(response, QueryCreateInputSubjectData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (httpResult != null) {
                            if (httpResult.getCode() == 0) {
                                choiceList.clear();
                                // choiceList is emptied and refilled in place because
                                // choiceAdapter was built on this same list object.
                                choiceList.addAll(httpResult.getData().getList());
                                for (int i = 0; i < choiceList.size(); i++) {
                                    QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ subjectDetailInfo_ = choiceList.get(i);
                                    // A fatherCode of "0" marks a top-level subject with no parent
                                    // to block.
                                    if (!subjectDetailInfo_.getFatherCode().equals("0")) {
                                        //父级科目不能添加
                                        for (int j = i; j >= 0; j--) {
                                            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ fatherInfo = choiceList
                                                    .get(j);
                                            if (subjectDetailInfo_.getFatherCode().equals(fatherInfo.getSubjectCode())) {
                                                choiceList.get(j).setClickable(false);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // One refresh after the whole pass, so the adapter redraws with
                                // every parent already blocked.
                                choiceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the add-subject dialog: a category strip, a subject list, an amount panel that
     * appears after a pick, an optional rename panel, and a custom keypad for the eight amount
     * fields. The subject list is filled only after fetchEnterpriseInfo and then fetchSubjectList
     * both succeed.
     */
    private void showSubjectDialog() {
        VerticalScrollConstrainLayout bigLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateView(this, R.layout.pop_input_subject_choose);
        EditText qichuDebitEdit = bigLayout.findViewById(R.id.pop_isc_qichu_debit_edit);
        EditText qichuCreditEdit = bigLayout.findViewById(R.id.pop_isc_qichu_credit_edit);
        EditText bennianDebitEdit = bigLayout.findViewById(R.id.pop_isc_bennian_debit_edit);
        EditText bennianCreditEdit = bigLayout.findViewById(R.id.pop_isc_bennian_credit_edit);
        EditText benqiDebitEdit = bigLayout.findViewById(R.id.pop_isc_benqi_debit_edit);
        EditText benqiCreditEdit = bigLayout.findViewById(R.id.pop_isc_benqi_credit_edit);
        EditText qimoDebitEdit = bigLayout.findViewById(R.id.pop_isc_qimo_debit_edit);
        EditText qimoCreditEdit = bigLayout.findViewById(R.id.pop_isc_qimo_credit_edit);
        TextView nameTxt = bigLayout.findViewById(R.id.pop_isc_name);
        // Confirm reads the amounts, builds an entry for the picked subject, places it and any
        // missing ancestors into tableInfos, re-rolls the totals, refreshes the pager and saves
        // every entry.
        bigLayout.findViewById(R.id.pop_isc_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qichuDebit = qichuDebitEdit.getText().toString();
                String qichuCredit = qichuCreditEdit.getText().toString();
                String bennianDebit = bennianDebitEdit.getText().toString();
                String bennianCredit = bennianCreditEdit.getText().toString();
                String benqiDebit = benqiDebitEdit.getText().toString();
                String benqiCredit = benqiCreditEdit.getText().toString();
                String qimoDebit = qimoDebitEdit.getText().toString();
                String qimoCredit = qimoCreditEdit.getText().toString();
                // Six of the fields are normalised before parsing; the closing amounts are then
                // computed rather than typed, closing debit being period debit plus opening debit,
                // e.g. opening 100 and period 30 give 130, and the same for credit.
                qichuDebit = TextViewUtils.defaultZeroIfDash(qichuDebit);
                qichuCredit = TextViewUtils.defaultZeroIfDash(qichuCredit);
                bennianDebit = TextViewUtils.defaultZeroIfDash(bennianDebit);
                bennianCredit = TextViewUtils.defaultZeroIfDash(bennianCredit);
                benqiDebit = TextViewUtils.defaultZeroIfDash(benqiDebit);
                benqiCredit = TextViewUtils.defaultZeroIfDash(benqiCredit);
                //期末余额借方数据
                String closingDebit = new BigDecimal(benqiDebit).add(new BigDecimal(qichuDebit)).toString();
                //期末余额贷方数据
                String closingCredit = new BigDecimal(benqiCredit).add(new BigDecimal(qichuCredit)).toString();
                PostSubjectTaxTable_.SubjectItemInfo tableInfo = new PostSubjectTaxTable_.SubjectItemInfo();
                tableInfo.setQichuAmountCredit(qichuCredit);
                tableInfo.setQichuAmountDebit(qichuDebit);
                tableInfo.setBenqiAmountCredit(benqiCredit);
                tableInfo.setBenqiAmountDebit(benqiDebit);
                tableInfo.setYearAmountCredit(bennianCredit);
                tableInfo.setYearAmountDebit(bennianDebit);
                tableInfo.setQimoAmountCredit(closingCredit);
                tableInfo.setQimoAmountDebit(closingDebit);
                tableInfo.setSubjectCode(subjectCode);
                tableInfo.setSubjectId(subjectId + "");
                tableInfo.setSubjectName(subjectName);
                tableInfo.setFatherCode(fatherCode);
                tableInfo.setSubjectType(subjectType);
                // Reads choiceList at selectedIndex, so a subject must have been picked; the
                // amount panel only becomes visible after a pick.
                attachToParents(tableInfo, choiceList.get(selectedIndex));
                accumulateFatherBalances();
                subjectPagerAdapter.updateItems(tableInfos);
                // Editing flags are cleared once the entry is placed, before saving.
                dirtyFlag = false;
                nameModified = false;
                inputFlag = false;
                // Every entry is written, not just the new one, because attachToParents may also
                // have added ancestors or changed an existing entry's amounts; rows are written
                // with replace-on-conflict.
                for (int i = 0; i < tableInfos.size(); i++) {
                    insertSubject(tableInfos.get(i));
                }
                PopWindowUtils.dismissAlertDialog(dialog);

            }
        });
        View input = bigLayout.findViewById(R.id.pop_isc_input_container);
        View modify = bigLayout.findViewById(R.id.pop_isc_modify_container);
        EditText modifyEdit = bigLayout.findViewById(R.id.pop_isc_modify_edit);
        // Rename is offered only for subjects whose name contains "*" and needs a non-empty name;
        // it hides the rename panel, rebuilds the label and marks both the pending entry and the
        // chosen list item with type 1.
        bigLayout.findViewById(R.id.pop_isc_modify_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = modifyEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(InputSubjectBalanceActivity.this, "名称不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                modify.setVisibility(View.GONE);
                subjectName = name;
                String path = buildSubjectPath(fatherCode);
                subjectType = 1;
                nameTxt.setText(subjectCode + path + ("-") + subjectName);
                choiceList.get(selectedIndex).setSubjectType(1);
            }
        });
        // Giving the amount panel a click listener makes it clickable, so taps on its empty area
        // are taken by the panel instead of reaching the views beneath it.
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Hides the amount panel to return to the subject list without saving anything.
        bigLayout.findViewById(R.id.pop_isc_laststep_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setVisibility(View.GONE);
            }
        });
        bigLayout.findViewById(R.id.pop_isc_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        // Horizontal strip of category labels built from categoryNames in order, so a label's
        // position matches its filter value minus one.
        RecyclerView titleRecycler = bigLayout.findViewById(R.id.pop_isc_title_recycler);
        LinearLayoutManager titleManager = new LinearLayoutManager(this);
        titleManager.setOrientation(RecyclerView.HORIZONTAL);
        titleRecycler.setLayoutManager(titleManager);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            strings.add(categoryNames[i]);
        }
        titleAdapter = new ItemAdapter(strings, TITLE_ITEM_TYPE);
        titleAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // Example: tapping the second label, position 1, sets the filter to 2 and
                // refetches the list for that category.
                subjectTypeFilter = position + 1;
                fetchSubjectList();
            }
        });
        titleRecycler.setAdapter(titleAdapter);
        RecyclerView choiceRecycler = bigLayout.findViewById(R.id.pop_isc_choose_recycler);
        // A new list and adapter are made on every dialog open, so a previous dialog's choices do
        // not carry over.
        choiceList = new ArrayList<>();
        choiceAdapter = new ItemAdapter(choiceList, CHOICE_ITEM_TYPE);
        ScrollView scrollBox = bigLayout.findViewById(R.id.pop_isc_scroll);
        choiceAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {

                // Stores the pick in fields that the confirm and rename handlers read later, and
                // shows the amount panel with a label of code, ancestor path and name.
                QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ chosenSubject = choiceList.get(position);
                selectedIndex = position;
                subjectName = chosenSubject.getSubjectName();
                fatherCode = chosenSubject.getFatherCode();
                subjectCode = chosenSubject.getSubjectCode();
                subjectId = chosenSubject.getId();
                subjectType = 0;
                String path = buildSubjectPath(fatherCode);
                nameTxt.setText(subjectCode + path + ("-") + subjectName);
                input.setVisibility(View.VISIBLE);
                // Only subjects whose name contains "*" show the rename panel.
                if (subjectName.contains("*")) {
                    modify.setVisibility(View.VISIBLE);
                }
            }
        });

        choiceRecycler.setAdapter(choiceAdapter);
        // The dialog is created before the layout is given it, its scroll view and its recycler,
        // which the layout uses for its scroll handling.
        dialog = DialogUtils.showDialogHeightRatio(this, bigLayout, scrollBox);
        bigLayout.setDialog(dialog);
        bigLayout.setContentScrollView(scrollBox);
        bigLayout.setRecyclerView(choiceRecycler);
        LinearLayout keyboardPlace = bigLayout.findViewById(R.id.keyboardPlace);
        // Amounts are typed on a custom keypad placed in keyboardPlace; the done key only hides
        // the keypad and does not confirm the entry.
        keyboard = new SafeKeyboardHelper(getApplicationContext(), keyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, bigLayout, input, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int keyCode) {
                if (keyCode == SafeKeyboard.KEYCODE_DONE) {
                    keyboard.hideKeyboard();
                }
            }
        });
        keyboard.putEditText(qichuDebitEdit);
        keyboard.putEditText(qichuCreditEdit);
        keyboard.putEditText(bennianDebitEdit);
        keyboard.putEditText(bennianCreditEdit);
        keyboard.putEditText(benqiDebitEdit);
        keyboard.putEditText(benqiCreditEdit);
        keyboard.putEditText(qimoDebitEdit);
        keyboard.putEditText(qimoCreditEdit);
        // Starts the chain that fills the subject list: enterprise info first, then the subject
        // list with the returned standard.
        fetchEnterpriseInfo();
    }

    /**
     * Asks the server for the enterprise's details and takes its accounting standard, which
     * replaces the value from the intent before the subject list is requested. A network failure
     * is only logged, leaving the subject list empty.
     */
    private void fetchEnterpriseInfo() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("userId", UserPrefs.getUserId(this));
        headerParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, headerParams, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(LOG_TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryMyCompanyInfo httpResult = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (httpResult != null && httpResult.getCode() == 0) {
                            // The standard arrives as a string; Integer.parseInt throws
                            // NumberFormatException if it is not a whole number.
                            accountStandard = Integer.parseInt(httpResult.getData().getAccountingstandard());
                            fetchSubjectList();
                        } else {
                            PopWindowUtils.showServerErrorToast(InputSubjectBalanceActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 将子科目数据按照等级添加到tableInfos中，缺少的父科目一并补上。
     */
    private void attachToParents(PostSubjectTaxTable_.SubjectItemInfo tableInfo, QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ detailInfo) {

        // An entry that matches an existing one on both subjectId and subjectName is not added
        // again; the existing entry takes the new amounts and a toast reports that the subject
        // exists.
        for (int i = 0; i < tableInfos.size(); i++) {
            PostSubjectTaxTable_.SubjectItemInfo existingInfo = tableInfos.get(i);
            if (existingInfo.getSubjectId().equals(tableInfo.getSubjectId()) && existingInfo.getSubjectName().equals(tableInfo.getSubjectName())) {
                //计算期末余额（需要考虑添加多个同一个科目的时候期末余额出现负数的情况）
                Double qimoAmount = AccountDict.computeBalance(tableInfo.getQichuAmountCredit(), tableInfo.getQichuAmountDebit(), tableInfo.getBenqiAmountCredit(), tableInfo.getBenqiAmountDebit());
                if (qimoAmount > 0)
                    existingInfo.setQimoAmountDebit(qimoAmount + "");
                else
                    existingInfo.setQimoAmountCredit(Math.abs(qimoAmount) + "");
                existingInfo.setYearAmountDebit(tableInfo.getYearAmountDebit());
                existingInfo.setYearAmountCredit(tableInfo.getYearAmountCredit());
                existingInfo.setBenqiAmountDebit(tableInfo.getBenqiAmountDebit());
                existingInfo.setBenqiAmountCredit(tableInfo.getBenqiAmountCredit());
                existingInfo.setQichuAmountDebit(tableInfo.getQichuAmountDebit());
                existingInfo.setQichuAmountCredit(tableInfo.getQichuAmountCredit());
                existingInfo.setQimoAmountCredit(tableInfo.getQimoAmountCredit());
                existingInfo.setQimoAmountDebit(tableInfo.getQimoAmountDebit());
                Toast.makeText(this, "科目已存在", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // temp holds the new entry and, at its front, each ancestor added later, so it is always
        // inserted parent-first. Top-level subjects, whose father code is shorter than 3
        // characters, are appended at the end.
        List<PostSubjectTaxTable_.SubjectItemInfo> temp = new ArrayList<>();
        //存放待添加的科目及其父科目
        temp.add(tableInfo);
        //父科目编码少于3位时直接添加
        if (detailInfo.getFatherCode().length() < 3) {
            tableInfos.add(tableInfo);
            return;
        }else
            Log.d(LOG_TAG, "4级 fathercode：" + tableInfo.getFatherCode());
        //父科目或同级科目已在列表中时，插入到其后面
        for (int i = tableInfos.size() - 1; i >= 0; i--) {
            // Searching from the end, the entry goes right after the last entry that is its parent
            // or a sibling sharing its father code, keeping it grouped under that parent.
            PostSubjectTaxTable_.SubjectItemInfo tableInfo_ = tableInfos.get(i);

            if (tableInfo_.getSubjectCode().equals(tableInfo.getFatherCode()) || tableInfo_.getFatherCode()
                    .equals(tableInfo.getFatherCode())) {
                tableInfos.addAll(i + 1, temp);
                return;
            }
        }
        //否则从choiceList中找到父科目，一并添加，
        //再按照上述操作判断父科目的父科目

        PostSubjectTaxTable_.SubjectItemInfo fatherInfo = null;
        // Otherwise the parent is taken from choiceList and staged in front of the entry; this
        // relies on the parent being in choiceList, since fatherInfo is used below without a null
        // check.
        for (int i = 0; i < choiceList.size(); i++) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ subjectDetailInfo = choiceList.get(i);
            if (detailInfo.getFatherCode().equals(subjectDetailInfo.getSubjectCode())) {
                fatherInfo = toSubjectItem(subjectDetailInfo);
                // Staged ancestors carry copies of the new entry's amounts instead of zeros.
                copyAmounts(tableInfo, fatherInfo);
                // The loop does not stop at the first match, so every choiceList entry with that
                // code is staged.
                temp.add(0, fatherInfo);
            }
        }
            Log.d(LOG_TAG, "3级 fathercode：" + fatherInfo.getFatherCode());
        // If the parent is top-level, parent and entry go to the start of the list.
        if (fatherInfo.getFatherCode().length() < 3) {
            tableInfos.addAll(0, temp);
            Log.d(LOG_TAG, "进入三级1，完成");
            return;
        } else {
            // Otherwise the pair goes after the last entry that is the grandparent or shares the
            // parent's father code. Example: picking 10010101 under 100101 under 1001, with 1001
            // at index 2 and no 100101 yet, inserts [100101, 10010101] at index 3.
            for (int i = tableInfos.size() - 1; i >= 0; i--) {
                PostSubjectTaxTable_.SubjectItemInfo tableInfo_ = tableInfos.get(i);
                if (tableInfo_.getSubjectCode().equals(fatherInfo.getFatherCode())||tableInfo_.getFatherCode().equals(fatherInfo.getFatherCode())) {
                    tableInfos.addAll(i + 1, temp);
                    Log.d(LOG_TAG, "进入三级2，完成");
                    return;
                }
            }
        }
        // No place found yet, so the grandparent is staged too and the same placement is tried one
        // level up.
        PostSubjectTaxTable_.SubjectItemInfo grandfatherInfo = null;
        for (int i = 0; i < choiceList.size(); i++) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ detailInfo_ = choiceList.get(i);
            if (fatherInfo.getFatherCode().equals(detailInfo_.getSubjectCode())) {
                grandfatherInfo = toSubjectItem(detailInfo_);
                copyAmounts(tableInfo, grandfatherInfo);
                temp.add(0, grandfatherInfo);
            }
        }
            Log.d(LOG_TAG, "2级 fathercode：" + grandfatherInfo.getFatherCode());
        // A top-level grandparent puts the staged chain at the start of the list.
        if(grandfatherInfo.getFatherCode().length()<3){
            tableInfos.addAll(0,temp);
            return;
        }else {
            for (int i = tableInfos.size() - 1; i >= 0; i--) {
                PostSubjectTaxTable_.SubjectItemInfo tableInfo_ = tableInfos.get(i);
                if (tableInfo_.getSubjectCode().equals(grandfatherInfo.getFatherCode())||tableInfo_.getFatherCode().equals(grandfatherInfo.getFatherCode())) {
                    tableInfos.addAll(i + 1, temp);
                    return;
                }
            }
        }
        // Last level: the great-grandparent is staged and the whole chain is appended at the end
        // without a further search.
        PostSubjectTaxTable_.SubjectItemInfo greatGrandfatherInfo = null;
        for (int i = 0; i < choiceList.size(); i++) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ detailInfo_ = choiceList.get(i);
            if (grandfatherInfo.getFatherCode().equals(detailInfo_.getSubjectCode())) {
                greatGrandfatherInfo = toSubjectItem(detailInfo_);
                copyAmounts(tableInfo, greatGrandfatherInfo);
                temp.add(0, greatGrandfatherInfo);
            }
        }
            Log.d(LOG_TAG, "1级 fathercode：" + greatGrandfatherInfo.getFatherCode());
        tableInfos.addAll(temp);
    }

    /**
     * Builds a "-"-separated chain of ancestor names for a subject code by looking each code up in
     * choiceList and recursing on its father code. Example: for "100101" with father "1001" whose
     * father is "0", it returns "-name of 1001-name of 100101". Codes of 2 characters or fewer,
     * and codes not in choiceList, end the chain with "".
     */
    private String buildSubjectPath(String subject) {
        if(subject.length()>2)
        for (int i = 0; i < choiceList.size(); i++) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ tableInfo_ = choiceList.get(i);
            if (tableInfo_.getSubjectCode().equals(subject)) {
                String name = tableInfo_.getSubjectName() + "";
                return buildSubjectPath(tableInfo_.getFatherCode()) + "-" + name;
            }
        }
        return "";
    }

    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ resolveSelectedParent(QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ qDetail) {
        String fatherCode_ = qDetail.getFatherCode();
        if (fatherCode_.length() < 1)
            return null;
        int index = this.selectedIndex;
        if (index > 0) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ mDetail = choiceList.get(index);
            String code = mDetail.getSubjectCode();
            if (code.equals(fatherCode_)) {
                if (AccountDict.isShortLength(code)) {
                    detail1 = mDetail;
                    resolveSelectedParent(mDetail);
                } else if (AccountDict.isLongLength(code)) {
                    detail2 = mDetail;
                    resolveSelectedParent(mDetail);
                } else if (AccountDict.isMidLength(code)) {
                    detail3 = mDetail;
                }
            }
        }
        return null;
    }

    /**
     * Copies only the identity fields into a new entry; its amount fields stay unset until
     * copyAmounts fills them.
     */
    private PostSubjectTaxTable_.SubjectItemInfo toSubjectItem(QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ d) {
        PostSubjectTaxTable_.SubjectItemInfo fatherNode = new PostSubjectTaxTable_.SubjectItemInfo();
        fatherNode.setFatherCode(d.getFatherCode());
        fatherNode.setSubjectCode(d.getSubjectCode());
        fatherNode.setSubjectName(d.getSubjectName());
        fatherNode.setSubjectId(d.getId() + "");
        return fatherNode;
    }

    /**
     * Gives an ancestor placed by attachToParents the opening, period and year amounts of the
     * entry being added, and sets one closing side from computeBalance.
     */
    private void copyAmounts(PostSubjectTaxTable_.SubjectItemInfo source, PostSubjectTaxTable_.SubjectItemInfo target) {
        target.setQichuAmountDebit(source.getQichuAmountDebit());
        target.setQichuAmountCredit(source.getQichuAmountCredit());
        target.setBenqiAmountDebit(source.getBenqiAmountDebit());
        target.setBenqiAmountCredit(source.getBenqiAmountCredit());
        target.setYearAmountDebit(source.getYearAmountDebit());
        target.setYearAmountCredit(source.getYearAmountDebit());
        // A positive balance goes to the closing debit and zero or negative goes to the closing
        // credit as its absolute value, e.g. 80 gives debit "80.0" and -20 gives credit "20.0";
        // the other closing side is left as it was.
        Double qimoAmount = AccountDict.computeBalance(source.getQichuAmountCredit(), source.getQichuAmountDebit(), source.getBenqiAmountCredit(), source.getBenqiAmountDebit());
        if (qimoAmount > 0)
            target.setQimoAmountDebit(qimoAmount + "");
        else target.setQimoAmountCredit(Math.abs(qimoAmount) + "");
    }


    /**
     * Reads every row of the subject table into new entries, one per row, with the raw amount
     * columns and no _show values. No ordering is asked for, so the list comes back in whatever
     * order the query returns, and accumulateFatherBalances depends on that order.
     */
    private List<PostSubjectTaxTable_.SubjectItemInfo> loadSubjects(String tableName, int accountingStandard) {
        List<PostSubjectTaxTable_.SubjectItemInfo> tableInfos = new ArrayList<>();
        DatabaseHelper dbHelper = new DatabaseHelper(this, tableName);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The query goes to the table named by DatabaseHelper.tableName, not to the tableName
        // argument, which is used only to build the helper.
        Cursor cursor = db.query(DatabaseHelper.tableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String qichuAmountCredit = cursor.getString(cursor.getColumnIndex("qichuAmountCredit"));
            String qichuAmountDebit = cursor.getString(cursor.getColumnIndex("qichuAmountDebit"));
            String benqiAmountCredit = cursor.getString(cursor.getColumnIndex("benqiAmountCredit"));
            String benqiAmountDebit = cursor.getString(cursor.getColumnIndex("benqiAmountDebit"));
            String yearAmountCredit = cursor.getString(cursor.getColumnIndex("yearAmountCredit"));
            String yearAmountDebit = cursor.getString(cursor.getColumnIndex("yearAmountDebit"));
            String qimoAmountCredit = cursor.getString(cursor.getColumnIndex("qimoAmountCredit"));
            String qimoAmountDebit = cursor.getString(cursor.getColumnIndex("qimoAmountDebit"));
            String fatherCode = cursor.getString(cursor.getColumnIndex("fatherCode"));
            String subjectCode = cursor.getString(cursor.getColumnIndex("subjectCode"));
            String subjectId = cursor.getString(cursor.getColumnIndex("subjectId"));
            String subjectName = cursor.getString(cursor.getColumnIndex("subjectName"));
            int subjectType = cursor.getInt(cursor.getColumnIndex("subjectType"));
            PostSubjectTaxTable_.SubjectItemInfo tableInfo = new PostSubjectTaxTable_.SubjectItemInfo();
            tableInfo.setQichuAmountCredit(qichuAmountCredit);
            tableInfo.setQichuAmountDebit(qichuAmountDebit);
            tableInfo.setBenqiAmountCredit(benqiAmountCredit);
            tableInfo.setBenqiAmountDebit(benqiAmountDebit);
            tableInfo.setYearAmountCredit(yearAmountCredit);
            tableInfo.setYearAmountDebit(yearAmountDebit);
            tableInfo.setQimoAmountCredit(qimoAmountCredit);
            tableInfo.setQimoAmountDebit(qimoAmountDebit);
            tableInfo.setFatherCode(fatherCode);
            tableInfo.setSubjectCode(subjectCode);
            tableInfo.setSubjectId(subjectId);
            tableInfo.setSubjectName(subjectName);
            tableInfo.setSubjectType(subjectType);
            tableInfos.add(tableInfo);
        }
        return tableInfos;
    }

    /**
     * Keeps the writable database in the static field for the static helpers and has the helper
     * create the subject table.
     */
    private void openDatabase(String dbName) {
        databaseHelper = new DatabaseHelper(this, dbName);
        database = databaseHelper.getWritableDatabase();
        databaseHelper.createSubjectTable();
    }

    /**
     * Writes one entry's raw amounts and identity as a row; the _show fields are not stored, so
     * they are rebuilt by accumulateFatherBalances after each load. Needs database and tableName
     * set by onCreate.
     */
    public static void insertSubject(PostSubjectTaxTable_.SubjectItemInfo tableInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("qichuAmountCredit", tableInfo.getQichuAmountCredit());
        contentValues.put("qichuAmountDebit", tableInfo.getQichuAmountDebit());
        contentValues.put("benqiAmountCredit", tableInfo.getBenqiAmountCredit());
        contentValues.put("benqiAmountDebit", tableInfo.getBenqiAmountDebit());
        contentValues.put("yearAmountCredit", tableInfo.getYearAmountCredit());
        contentValues.put("yearAmountDebit", tableInfo.getYearAmountDebit());
        contentValues.put("qimoAmountCredit", tableInfo.getQimoAmountCredit());
        contentValues.put("qimoAmountDebit", tableInfo.getQimoAmountDebit());
        contentValues.put("fatherCode", tableInfo.getFatherCode());
        contentValues.put("subjectCode", tableInfo.getSubjectCode());
        contentValues.put("subjectId", tableInfo.getSubjectId());
        contentValues.put("subjectName", tableInfo.getSubjectName());
        contentValues.put("subjectType", Integer.valueOf(tableInfo.getSubjectType()));
        Log.d(LOG_TAG, "tableInfo.getSubjectType(): " + tableInfo.getSubjectType());
        Log.d(LOG_TAG, "tableInfo.getSubjectName(): " + tableInfo.getSubjectName());
        // With CONFLICT_REPLACE a row that breaks a uniqueness constraint of the table replaces
        // the old row instead of failing; without such a conflict a new row is added.
        database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes the rows for a subject code and then the list entry at the given position, which
     * must be that same subject's index in tableInfos.
     */
    public static void deleteSubject(String subjectCode, int clickItemPosition) {
        // The code is bound as a parameter rather than joined into the SQL; every row with that
        // code is deleted, while only one list entry is removed.
        database.execSQL("delete from " + tableName + " where subjectCode=?", new Object[]{subjectCode});
        tableInfos.remove(clickItemPosition);
    }


}
