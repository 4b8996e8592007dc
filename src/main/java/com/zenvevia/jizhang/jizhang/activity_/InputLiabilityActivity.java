/*
 * Shows one financial statement for editing and submits it to the server: a balance sheet, a
 * profit statement or a cash-flow statement, chosen by the table_type extra. Startup chains two
 * requests. Enterprise info supplies the accounting standard, and the standard selects the report
 * template. The returned rows are reshaped and merged with amounts saved earlier in a local SQLite
 * table, then shown through ItemAdapter. For the cash-flow statement, row positions are looked up
 * by row id, and each edit runs recalcRow, which rewrites subtotal and total rows in the same
 * list. The static tableType, tableName and database are what the static saveTableInfo writes
 * with, and the post button is wired only after the table is built.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.InputTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostCashTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostLiabilityTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostProfitTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.HttpUtils;
import app.util.ApiEndpoints;
import app.util.dialog.SafeKeyboardHelper;
import app.util.AccountDict;
import app.util.DateUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles its own clicks: the back arrow always, and the post button only after buildTableAdapter
 * has registered it.
 */
public class InputLiabilityActivity extends BaseActivity implements View.OnClickListener {


    public static String LOG_TAG = "InputLiabilityActivity_jyl";
    /**
     * Report kind read from the intent: 10 shows the balance sheet, 20 the profit statement, 30
     * the cash-flow statement, and -1 means the extra was absent. It is static, so the static
     * saveTableInfo and other static callers see it, and each new instance overwrites it.
     */
    public static int tableType;
    /**
     * Derived from tableType in initData; it names both the database file opened through
     * DatabaseHelper and the table saveTableInfo inserts into.
     */
    public static String tableName;
    /**
     * Assigned only in buildTableAdapter, after assignRowIndexes has already run recalcRow on
     * every row; notifyRowChanged checks it for null for that first pass.
     */
    ItemAdapter adapter;

    /**
     * Only handed to the ItemAdapter constructor here.
     */
    public static final int REQUEST_CODE = 51;
    private InterceptTouchConstrainLayout tableContainer;
    private RecyclerView tableRecycler;
    /**
     * Filled by the initProPertyData, initProfitData and initCashFlowData builders from the label
     * arrays; the adapter shown on screen is built from tableInfoList instead.
     */
    private List<InputTable_> tableItems;
    /**
     * Null until requestTableData succeeds. The same list instance is reshaped, shown by the
     * adapter, rewritten by recalcRow and posted by postTableData, so typed amounts and computed
     * totals are exactly what gets sent.
     */
    private List<QueryCreateTableData_.TableInfo_> tableInfoList;
    private PopupWindow popupWindow;
    private View progressGroup;
    /**
     * Positions in tableInfoList of cash-flow rows, filled by assignRowIndexes. Under standard 2
     * or 22 each field holds the row id in its name (rowIndex309 holds id 309). Under standard 1
     * they are reused as slots: rowIndex108 to rowIndex203 hold ids 201 to 206, rowIndex204 to
     * rowIndex209 hold 301 to 306, and rowIndex210, 211 and 212 hold 400, 401 and 500. An id that
     * is never found leaves the default 0, pointing at the first row.
     */
    private int rowIndex101, rowIndex102, rowIndex103, rowIndex104, rowIndex105, rowIndex106, rowIndex107, rowIndex108, rowIndex109, rowIndex110, rowIndex201, rowIndex202, rowIndex203, rowIndex204, rowIndex205, rowIndex206, rowIndex207, rowIndex208, rowIndex209, rowIndex210, rowIndex211, rowIndex212, rowIndex301, rowIndex302, rowIndex303, rowIndex304, rowIndex305, rowIndex306, rowIndex307, rowIndex308, rowIndex309, rowIndex400, rowIndex500, rowIndex501, rowIndex600;
    /**
     * lastFirstType starts at 0, so the first balance-sheet row always gets a section title in
     * buildTableAdapter. accountingStandard comes from the enterprise info. Value 1 or the pair
     * 2/22 selects which index mapping and formulas apply; any other value makes recalcRow compute
     * nothing.
     */
    private int lastFirstType = 0, accountingStandard;

    /**
     * Opened in initDatabase and closed in onDestroy. It is static because saveTableInfo, a static
     * method, inserts through it.
     */
    public static SQLiteDatabase database;

    DatabaseHelper databaseHelper;

    //资产负债表
    String[] currentAssetItems = {"货币资金", "短期投资", "应收票据", "应收账款", "预付账款", "应收股利", "应收利息", "其他应收款", "存货", "    其中:原材料", "    在产品", "    库存商品", "    周转材料", "其他流动资产", "流动资产合计"};
    /**
     * Balance-sheet labels in display order, used by initProPertyData. Leading spaces mark
     * indented sub-items, and embedded newlines break long labels across lines.
     */
    String[] nonCurrentAssetItems = {"长期债券投资", "长期股权投资", "固定资产原价", "减：累计折旧", "固定资产账面价值", "在建工程", "工程物资", "固定资产清理", "生产性生物资产", "无形资产", "开发支出", "长期待摊费用", "其他非流动资产", "非流动资产合计", "资产合计"};
    String[] currentLiabilityItems = {"短期借款", "应付票据", "应付账款", "预收账款", "应付职工薪酬", "应交税费", "应付利息", "应付利润", "其他应付款", "其他流动负债", "流动负债合计"};
    String[] nonCurrentLiabilityItems = {"长期借款", "长期应付款", "递延收益", "其他非流动负债", "非流动负债合计", "负债合计", "应付利息", "应付利润", "其他应付款", "其他流动负债", "流动负债合计"};
    String[] equityItems = {"实收资本(或股本)", "资本公积", "盈余公积", "未分配利润", "所有者权益(或股东\n权益)合计", "负债和所有者权益\n(或股东权益)总计"};

    /**
     * Profit-statement labels, used by initProfitData in the order given.
     */
    String[] operatingIncomeItems = {"营业收入", "减:营业成本", "税金及附加", "其中:消费税", "营业税", "城市维护建设税", "资源税", "土地增值税", "城市土地使用税、房产税、车船税、印花税", "销售费用", "其中:商品维修费", "广告费和业务宣传费", "管理费用", "其中:开办费", "业务招待费", "研究费用", "财务费用", "其中:利息费用(收入\n以“-”填列", "加:投资收益(损失\n以“-”填入)"};
    String[] operatingProfitItems = {"营业利润(亏损以\n“-”号填列)", "加:营业外收入", "其中:政府补助", "减:营业外支出", "其中:坏账损失", "无法收回的长期债券投资损失", "无法收回的长期股权投资损失", "自然灾害等不可抗力因素造成的损失", "税收滞纳金"};
    String[] totalProfitItems = {"利润总额（亏损总额\n以“-”号填列）", "减:所得税费用"};
    String[] netProfitItems = {"净利润(净亏\n损以“-”号填列)"};

    /**
     * Cash-flow labels, used by initCashFlowData. The cashNetIncreaseItems lines are appended
     * straight after the financing labels, with no section title of their own.
     */
    String[] operatingCashItems = {"销售产成品、商品、\n提供劳务收到的现金", "收到其他与经营活动\n有关的现金", "购买原材料、商品、\n接受劳务支付的现金", "支付的职工薪酬", "支付的税费", "支付其他与经营活动有关的现金", "经营活动产生的现金流量净额"};
    String[] investingCashItems = {"收回短期投资、长期\n债券投资和长期股权\n投资收到的现金", "取得投资收益收到的\n现金", "处置固定资产、无形\n资产和其它非流动资\n产收回的现金净额", "短期投资、长期债券\n投资和长期股权投资\n支付的现金", "购建固定资产、无形\n资产和其他非流动资\n产支付的现金", "投资活动产生的现金\n流量净额"};
    String[] financingCashItems = {"取得借款收到的现金", "吸收投资者投资收到\n的现金", "偿还借款本金支付的\n现金", "偿还借款利息支付的\n现金", "分配利润支付的现金", "筹资活动产生的\n现金流量净额"};
    String[] cashNetIncreaseItems = {"四 现金净增加额", "加: 期初现金余额", "五 期末现金余额"};

    TextView topTitleView, titleCenterView, titleRightView;

    /**
     * Custom input keyboard. Scrolling and key code -6 hide it, and the adapter receives it as its
     * status callback.
     */
    private SafeKeyboardHelper keyboard;


    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Must run before initViews, which branches on tableType. The database is opened here, before
     * any request, so the static database exists by the time rows can be saved.
     */
    private void initData() {
        tableItems = new ArrayList<>();
        // A missing extra gives -1. That case is not rejected here, so a database is still opened
        // under the name derived from -1, and the activity closes only later, in requestTableData.
        tableType = getIntent().getIntExtra("table_type", -1);
        tableName = AccountDict.accountPrefix(tableType, this);


        initDatabase(tableName);
        // Starts the asynchronous chain: enterprise info, then requestTableData, then
        // buildTableAdapter, each step reached only through the previous step's success path.
        requestEnterpriseInfo();


    }

    /**
     * Posts userId and enterpriseId as JSON. A network failure is only logged, which leaves the
     * progress view showing and the post button unwired, because both are handled only in
     * buildTableAdapter.
     */
    private void requestEnterpriseInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        String url = "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser";
        String mediaType = "application/json; charset=utf-8";
        HttpUtils.postJsonLogin(this, params, url, mediaType, new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(LOG_TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryMyCompanyInfo queryMyCompanyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires a parsed body with code 0. The accountingstandard text
                        // must be an integer; otherwise parseInt throws NumberFormatException
                        // inside this runnable, and nothing here catches it.
                        if (queryMyCompanyInfo != null && queryMyCompanyInfo.getCode() == 0) {
                            accountingStandard = Integer.parseInt(queryMyCompanyInfo.getData().getAccountingstandard());
                            // The only path to requestTableData, so accountingStandard is always
                            // set before the template is fetched and before the adapter and
                            // formulas use it.
                            requestTableData(accountingStandard);
                        } else {
                            Toast.makeText(InputLiabilityActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends the balance-sheet layout to tableItems without clearing it first. Two big titles are
     * each followed by small group titles, and every label in the asset, liability and equity
     * arrays becomes one plain item beneath its group.
     */
    private void initProPertyData() {
        tableItems.add(new InputTable_().setName("资产").setBigTitle(true));
        tableItems.add(new InputTable_().setName("流动资产：").setSmallTitle(true));
        for (int i = 0; i < currentAssetItems.length; i++) {
            tableItems.add(new InputTable_().setName(currentAssetItems[i]));
        }
        tableItems.add(new InputTable_().setName("非流动资产：").setSmallTitle(true));
        for (int i = 0; i < nonCurrentAssetItems.length; i++) {
            tableItems.add(new InputTable_().setName(nonCurrentAssetItems[i]));
        }
        tableItems.add(new InputTable_().setName("负债和所有者权益").setBigTitle(true));
        tableItems.add(new InputTable_().setName("流动负债：").setSmallTitle(true));
        for (int i = 0; i < currentLiabilityItems.length; i++) {
            tableItems.add(new InputTable_().setName(currentLiabilityItems[i]));
        }
        tableItems.add(new InputTable_().setName("非流动负债：").setSmallTitle(true));
        for (int i = 0; i < nonCurrentLiabilityItems.length; i++) {
            tableItems.add(new InputTable_().setName(nonCurrentLiabilityItems[i]));
        }
        tableItems.add(new InputTable_().setName("所有者权益(或股东权益)").setSmallTitle(true));
        for (int i = 0; i < equityItems.length; i++) {
            tableItems.add(new InputTable_().setName(equityItems[i]));
        }
        Log.d(LOG_TAG, "initProPertyData: " + tableItems.size());

    }

    /**
     * Appends the profit layout: four numbered big titles, each followed by its labels as plain
     * items, with no small titles.
     */
    private void initProfitData() {
        tableItems.add(new InputTable_().setName("一、营业收入").setBigTitle(true));

        for (int i = 0; i < operatingIncomeItems.length; i++) {
            tableItems.add(new InputTable_().setName(operatingIncomeItems[i]));
        }
        tableItems.add(new InputTable_().setName("二、营业利润").setBigTitle(true));

        for (int i = 0; i < operatingProfitItems.length; i++) {
            tableItems.add(new InputTable_().setName(operatingProfitItems[i]));
        }

        tableItems.add(new InputTable_().setName("三、利润总额").setBigTitle(true));
        for (int i = 0; i < totalProfitItems.length; i++) {
            tableItems.add(new InputTable_().setName(totalProfitItems[i]));
        }
        tableItems.add(new InputTable_().setName("四、净利润").setBigTitle(true));
        for (int i = 0; i < netProfitItems.length; i++) {
            tableItems.add(new InputTable_().setName(netProfitItems[i]));
        }
    }

    /**
     * Appends the cash-flow layout: three numbered big titles with their labels, then the
     * net-increase lines with no title before them.
     */
    private void initCashFlowData() {
        tableItems.add(new InputTable_().setName("一、经营活动产生的现金流量").setBigTitle(true));

        for (int i = 0; i < operatingCashItems.length; i++) {
            tableItems.add(new InputTable_().setName(operatingCashItems[i]));
        }
        tableItems.add(new InputTable_().setName("二、投资活动产生的现金流量").setBigTitle(true));
        for (int i = 0; i < investingCashItems.length; i++) {
            tableItems.add(new InputTable_().setName(investingCashItems[i]));
        }
        tableItems.add(new InputTable_().setName("三、筹资活动产生的现金流量").setBigTitle(true));
        for (int i = 0; i < financingCashItems.length; i++) {
            tableItems.add(new InputTable_().setName(financingCashItems[i]));
        }
        for (int i = 0; i < cashNetIncreaseItems.length; i++) {
            tableItems.add(new InputTable_().setName(cashNetIncreaseItems[i]));
        }
    }


    private void initViews() {
        findViewById(R.id.input_liability_back).setOnClickListener(this);
        tableContainer = findViewById(R.id.input_table_container);
        tableRecycler = findViewById(R.id.input_liability_recycler);
        // Any scroll movement hides the custom keyboard through hideOnScroll. The keyboard field
        // is assigned a few lines below; onScrolled uses it only when a scroll actually happens,
        // not at registration.
        tableRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                keyboard.hideOnScroll();
            }
        });
        LinearLayout keyboardPlace = findViewById(R.id.keyboardPlace);
        // The helper receives both the touch-intercepting container and the recycler, plus a key
        // listener; the application context is passed rather than the activity.
        keyboard = new SafeKeyboardHelper(getApplicationContext(), keyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, tableContainer, tableRecycler, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int primaryCode) {
                switch (primaryCode) {
                    // -6 is the only key code handled in this listener, and it closes the
                    // keyboard; all other codes fall through the switch with no effect here.
                    case -6: {
                        keyboard.hideKeyboard();
                        break;
                    }
                }
            }
        });
        progressGroup = findViewById(R.id.alt2_progress_group);

        // Gives the touch-intercepting container a reference back to this activity.
        tableContainer.setActivity(this);

        topTitleView = findViewById(R.id.input_liability_top);
        // Type 10 keeps the layout's own column headers. Types 20 and 30 relabel the centre column
        // as the year-to-date total and the right column as the current-period amount. Any other
        // value leaves the top title as the layout sets it.
        if (tableType == 10) {
            topTitleView.setText("资产负债表");
        } else if (tableType == 20) {
            topTitleView.setText("利润表");
            titleCenterView = findViewById(R.id.input_liability_title_center);
            titleCenterView.setText("本年累计");
            titleRightView = findViewById(R.id.input_liability_title_right);
            titleRightView.setText("本期金额");
        } else if (tableType == 30) {
            topTitleView.setText("现金流量表");
            titleCenterView = findViewById(R.id.input_liability_title_center);
            titleCenterView.setText("本年累计");
            titleRightView = findViewById(R.id.input_liability_title_right);
            titleRightView.setText("本期金额");
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_liability_back: {
                finish();
                break;
            }
            // The listener for this view is set only at the end of buildTableAdapter, so
            // tableInfoList and accountingStandard are already set whenever this branch runs.
            case R.id.alt2_post: {
                postTableData(accountingStandard, tableInfoList);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_liability);
        // initData must come first: it reads tableType, which initViews needs. The network results
        // reach the UI only through runOnUiThread.
        initData();
        initViews();
    }

    /**
     * Opens a writable database named after the report and asks the helper to create its table.
     * The helper instance is kept so onDestroy can close it.
     */
    private void initDatabase(String dbName) {
        databaseHelper = new DatabaseHelper(this, dbName);
        database = databaseHelper.getWritableDatabase();
        databaseHelper.createStaffTable();

    }

    private void requestTableData(int accountingStandard) {
        // -1 means the table_type extra was missing. The activity closes here, only after the
        // enterprise request has already completed.
        if (tableType == -1) {
            finish();
            return;
        }
        // busType carries the report kind (10, 20 or 30) and accountingCriterion the standard,
        // both as decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("busType", tableType + "");
        params.put("accountingCriterion", accountingStandard + "");
        // The path after the base address depends on the accounting standard and comes from
        // ApiEndpoints.
        String url = "https://api.bookkeeping.example/platform" + ApiEndpoints.getQueryReportUrl(accountingStandard);
        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                QueryCreateTableData_ queryCreateTableData = new HttpUtils<QueryCreateTableData_>().parseResponseAuth(response, QueryCreateTableData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The body needs code 0 and a non-null data object. Otherwise a toast
                        // appears, the progress view stays and no adapter is built.
                        if (queryCreateTableData != null && queryCreateTableData.getCode() == 0 && queryCreateTableData.getData() != null) {
                            tableInfoList = queryCreateTableData.getData().getList();
                            // Profit statement: each top-level row (fatherId 0) gets a copy
                            // inserted right after it. For example, a header "一、营业收入" at index 3
                            // gains "营业收入" at index 4. The copy has the same id and line, level 2
                            // and fatherId 1. size() is re-read on every pass, and because the
                            // copy's fatherId is 1, the next iteration visits it and skips it, so
                            // no row is copied twice.
                            if (tableType == 20) {
                                for (int i = 0; i < tableInfoList.size(); i++) {
                                    QueryCreateTableData_.TableInfo_ tableInfo = tableInfoList.get(i);
                                    if (tableInfo.getFatherId() == 0) {
                                        QueryCreateTableData_.TableInfo_ rowCopy = new QueryCreateTableData_.TableInfo_();
                                        String name = tableInfo.getName();
                                        // The copy takes the text after the first "、", which drops
                                        // the numbering; a name without "、" is copied unchanged.
                                        if (name.contains("、")) {
                                            rowCopy.setName(name.split("、")[1]);
                                        } else {
                                            rowCopy.setName(name);
                                        }
                                        rowCopy.setId(tableInfo.getId());
                                        rowCopy.setLevel(2);

                                        rowCopy.setLine(tableInfo.getLine());
                                        rowCopy.setFatherId(1);
                                        tableInfoList.add(i + 1, rowCopy);
                                    }
                                }
                            }
                            // Cash-flow statement: only top-level rows whose names contain 四, 五 or
                            // 六 get a copy. Headers of the first three sections are not
                            // duplicated, so the later index lookups find at most one plain row
                            // per id for those sections.
                            if (tableType == 30) {
                                for (int i = 0; i < tableInfoList.size(); i++) {
                                    QueryCreateTableData_.TableInfo_ tableInfo = tableInfoList.get(i);
                                    if (tableInfo.getFatherId() == 0 && (tableInfo.getName().contains("四") || tableInfo.getName().contains("五") || tableInfo.getName().contains("六"))) {
                                        QueryCreateTableData_.TableInfo_ rowCopy = new QueryCreateTableData_.TableInfo_();
                                        String name = tableInfo.getName();
                                        if (name.contains("、")) {
                                            rowCopy.setName(name.split("、")[1]);
                                        } else {
                                            rowCopy.setName(name);
                                        }
                                        rowCopy.setId(tableInfo.getId());
                                        rowCopy.setLevel(2);

                                        rowCopy.setLine(tableInfo.getLine());

                                        if (tableInfo.getName().contains("六") || tableInfo.getName().contains("五")) {
                                            rowCopy.setLine(0);
                                        }
                                        // fatherId 1 keeps the loop from copying the copy again
                                        // when it is visited next.
                                        rowCopy.setFatherId(1);
                                        tableInfoList.add(i + 1, rowCopy);
                                    }
                                }
                            }
                            Log.d(LOG_TAG, "tableinfoList size:" + tableInfoList.size());
                            buildTableAdapter(tableInfoList);
                        } else {
                            Toast.makeText(InputLiabilityActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }


    /**
     * Runs on the UI thread after the template arrives. It merges saved amounts by id, inserts
     * balance-sheet section titles, records cash-flow row positions, then creates and attaches the
     * adapter and its edit listener.
     */
    private void buildTableAdapter(List<QueryCreateTableData_.TableInfo_> tableInfoList) {
        // Stays empty when no local table exists, in which case every row keeps the amounts sent
        // by the server.
        List<QueryCreateTableData_.TableInfo_> savedRows = new ArrayList<>();
        //判断表是否已经存在,若存在，加载数据
        boolean exists = DatabaseHelper.tableExists(new DatabaseHelper(this, tableName).getWritableDatabase(), tableName);
        if (exists) {
            List<QueryCreateTableData_.TableInfo_> dbList = loadSavedTableInfo(tableName, tableType);
            savedRows.addAll(dbList);
        }
        //组装数据
        for (int i = 0; i < tableInfoList.size(); i++) {
            QueryCreateTableData_.TableInfo_ tableInfo = tableInfoList.get(i);
            for (int j = 0; j < savedRows.size(); j++) {
                QueryCreateTableData_.TableInfo_ dbTableInfo = savedRows.get(j);
                // Matching is by id only. A header and its inserted copy share an id, so both
                // receive the same saved amounts. If several saved rows share one id, the last one
                // in cursor order wins.
                if (tableInfo.getId().equals(dbTableInfo.getId())) {
                    tableInfo.setYearAmount(dbTableInfo.getYearAmount());
                    tableInfo.setMonthAmount(dbTableInfo.getMonthAmount());
                }
            }
            int firstType = tableInfo.getFirstType();
            // Balance sheet only: top-level rows are rewritten to fatherId 1 before display and
            // posting.
            if (tableType == 10) {
                if (tableInfo.getFatherId() == 0) {
                    tableInfo.setFatherId(1);
                }
            }
            // Inserting at i pushes the current row to i+1, and the next iteration revisits it.
            // Trace rows with firstType 1, 1, 2: at i=0 the value 1 differs from 0, so "资产" is
            // inserted at 0; i=1 is the same row again, now equal, so nothing more is inserted.
            // The first row of type 2 later gets "负债和所有者权益" before it. Title rows carry id "1" and
            // line -1 and stay in the posted list.
            if (firstType != lastFirstType && tableType == 10) {
                lastFirstType = firstType;
                QueryCreateTableData_.TableInfo_ tableInfo_title = new QueryCreateTableData_.TableInfo_();
                if (firstType == 1) {
                    tableInfo_title.setName("资产"); tableInfo_title.setId("1"); tableInfo_title.setLine(-1);

                } else if (firstType == 2) {
                    tableInfo_title.setName("负债和所有者权益"); tableInfo_title.setId("1"); tableInfo_title.setLine(-1);
                }

                // A firstType other than 1 or 2 still inserts a title object, but with none of the
                // three fields set.
                tableInfoList.add(i, tableInfo_title);
            }
        }

        //计算行号，赋初始值
        assignRowIndexes(tableInfoList);
        // Built after assignRowIndexes, so during that first recalculation pass there is no
        // adapter to notify.
        adapter = new ItemAdapter(tableInfoList, REQUEST_CODE, tableType, accountingStandard);

        // Hands the adapter the keyboard helper as its status callback, and the touch-intercepting
        // container as its header view.
        adapter.setStatusCallback(keyboard);
        adapter.headerView = tableContainer;
        tableRecycler.setAdapter(adapter);


        // Called by the adapter after a row's amount changes. The first recalcRow updates only the
        // totals that depend directly on that row, and the extra calls push the change up to the
        // grand totals. For table types other than 30, recalcRow returns at once and nothing is
        // recomputed.
        adapter.setTableInfoListener(new ItemAdapter.OnTableInfoClickListener() {
            @Override
            public void onTableInfoChanged(QueryCreateTableData_.TableInfo_ tableInfo, int position) {
                try {
                    recalcRow(tableInfo, position);

                    // Standard 1: editing a detail row such as id 101 updates only its section
                    // total (107) in the first call. Recalculating row 400 then sums the three
                    // section totals into 400 and sets 500 = 400 + 401; recalculating row 500
                    // repeats that last step.
                    if (accountingStandard == 1) {
                        recalcRow(tableInfoList.get(rowIndex210), rowIndex210);
                        recalcRow(tableInfoList.get(rowIndex212), rowIndex212);
                    } else if (accountingStandard == 22 || accountingStandard == 2) {
                        Log.d(LOG_TAG, "onChangeTableInfo: ");
                        recalcRow(tableInfoList.get(rowIndex309), rowIndex309);
                        recalcRow(tableInfoList.get(rowIndex500), rowIndex500);
                        recalcRow(tableInfoList.get(rowIndex600), rowIndex600);
                    }
                } catch (NumberFormatException e) {
                    // 金额不是数字时不重新计算
                }
            }
        });

        // The only place the progress view is hidden and the post button wired, so both happen
        // only after a successful template load.
        progressGroup.setVisibility(View.GONE);
        findViewById(R.id.alt2_post).setOnClickListener(this);
        PopWindowUtils.dismissPopupChecked(popupWindow);
    }

    /**
     * Writes one row into the table named by the static tableName, through the static database, so
     * initDatabase must have run. A null row, or one whose month or year amount is "-", is
     * skipped; both amounts must be non-null, because equals is called on each. CONFLICT_REPLACE
     * replaces an existing row only when a unique constraint of the helper's table is hit;
     * otherwise a new row is added.
     */
    public static void saveTableInfo(QueryCreateTableData_.TableInfo_ tableInfo) {
        if (tableInfo == null|| tableInfo.getMonthAmount().equals("-")||tableInfo.getYearAmount().equals("-")) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("fatherId", tableInfo.getFatherId());
        values.put("firstType", tableInfo.getFirstType());
        values.put("id", tableInfo.getId());
        values.put("line", tableInfo.getLine());
        values.put("monthAmount", tableInfo.getMonthAmount());
        values.put("name", tableInfo.getName());
        values.put("yearAmount", tableInfo.getYearAmount());
        database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Opens its own helper and queries the table named by DatabaseHelper.tableName, returning
     * every stored row. fatherId, firstType and line are parsed with Integer.parseInt, so text
     * that is not an integer throws NumberFormatException to the caller; the amounts and name are
     * kept as text.
     */
    private List<QueryCreateTableData_.TableInfo_> loadSavedTableInfo(String tableName, int tableType) {
        List<QueryCreateTableData_.TableInfo_> saveList = new ArrayList<>();
        DatabaseHelper dbHelper = new DatabaseHelper(this, tableName);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // 该函数的返回值Cursor:指向数据库中指定数据表的游标
        Cursor cursor = database.query(DatabaseHelper.tableName, null, null, null, null, null, null);

        // Reads columns by name on each pass, so the stored column order does not matter, only the
        // seven column names.
        while (cursor.moveToNext()) {
            String fatherId = cursor.getString(cursor.getColumnIndex("fatherId"));
            String firstType = cursor.getString(cursor.getColumnIndex("firstType"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String line = cursor.getString(cursor.getColumnIndex("line"));
            String monthAmount = cursor.getString(cursor.getColumnIndex("monthAmount"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String yearAmount = cursor.getString(cursor.getColumnIndex("yearAmount"));
            QueryCreateTableData_.TableInfo_ saveMessage = new QueryCreateTableData_.TableInfo_();
            saveMessage.setFatherId(Integer.parseInt(fatherId));
            saveMessage.setFirstType(Integer.parseInt(firstType));
            saveMessage.setId(id);
            saveMessage.setLine(Integer.parseInt(line));
            saveMessage.setMonthAmount(monthAmount);
            saveMessage.setYearAmount(yearAmount);
            saveMessage.setName(name);
            saveList.add(saveMessage);
        }

        return saveList;
    }

    /**
     * Wraps the whole displayed list in the request type for the current report, including
     * balance-sheet title rows and the inserted header copies, and sets the enterprise id and the
     * record date from DateUtils. For any table type other than 10, 20 or 30, reqJson stays null
     * when it is handed to postRawJson.
     */
    private void postTableData(int accountingStandard, List<QueryCreateTableData_.TableInfo_> tableList) {
        String reqJson = null;
        // The endpoint path depends on both the accounting standard and the table type.
        String url = "https://api.bookkeeping.example/manager" + ApiEndpoints.getInputTableUrl(accountingStandard, tableType);
        String enterpriseId = UserPrefs.getEnterpriseId(InputLiabilityActivity.this);
        String dateStr = DateUtils.getYearMonthIndex();
        if (tableType == 10) {
            PostLiabilityTaxTable_ postLiabilityTaxTable = new PostLiabilityTaxTable_();
            postLiabilityTaxTable.setRecordDate(dateStr);
            postLiabilityTaxTable.setAssetliabilityList(tableList);
            postLiabilityTaxTable.setEnterpriseId(enterpriseId);
            reqJson = new Gson().toJson(postLiabilityTaxTable);
        } else if (tableType == 20) {
            PostProfitTaxTable_ postProfitTaxTable = new PostProfitTaxTable_();
            postProfitTaxTable.setEnterpriseId(enterpriseId);
            postProfitTaxTable.setRecordDate(dateStr);
            postProfitTaxTable.setProfitVoList(tableList);
            reqJson = new Gson().toJson(postProfitTaxTable);
        } else if (tableType == 30) {
            PostCashTaxTable_ postCashTaxTable = new PostCashTaxTable_();
            postCashTaxTable.setRecordDate(dateStr);
            postCashTaxTable.setEnterpriseId(enterpriseId);
            postCashTaxTable.setCashFlowVoList(tableList);
            reqJson = new Gson().toJson(postCashTaxTable);
        }
        Log.d(LOG_TAG, "postTableData: " + reqJson);
        HttpUtils.postRawJson(this, reqJson, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Success needs a parsed result with code 0. On failure the toast appends
                        // the server message when a result was parsed, and nothing when it was
                        // not.
                        if (result != null && result.getCode() == 0) {
                            Toast.makeText(InputLiabilityActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(InputLiabilityActivity.this, "服务器开小差，请稍后再试:" + (result != null ? result.getMsg() : ""), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }


    /**
     * Closes the helper created in initDatabase and the static database; both null checks cover a
     * teardown before initDatabase ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        if (database != null) {
            database.close();
        }
    }

    /**
     * RecyclerView throws IllegalStateException if notifyItemChanged is called while it is
     * computing a layout, so the call is skipped then. The new amount is already in the list and
     * appears when that row is next bound. A null adapter, as during assignRowIndexes, is also
     * skipped.
     */
    private void notifyRowChanged(int position) {
        if (tableRecycler.isComputingLayout()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Only the cash-flow statement has formulas, so other types return right after logging. The
     * first pass records where each row id sits in the list. The second pass calls recalcRow on
     * every row, so totals match the loaded amounts. An unparsable amount skips only the formulas
     * of the row being processed.
     */
    private void assignRowIndexes(List<QueryCreateTableData_.TableInfo_> tableinfoList) {
        Log.d(LOG_TAG, "获取数据位置tableinfoList size:" + tableinfoList.size());
        if (tableType != 30) {
            return;
        }
        // 记录各行ID在列表中的位置，再逐行重新计算合计
        for (int i = 0; i < tableinfoList.size(); i++) {
            QueryCreateTableData_.TableInfo_ tableInfo = tableinfoList.get(i);
            // Standard 1 reuses the fields as slots. Ids 101 to 107 keep their own names, but from
            // id 201 onward the field names no longer match the ids they hold.
            if (accountingStandard == 1) {
                if (tableInfo.getId().equals("101")) {
                    rowIndex101 = i;
                } else if (tableInfo.getId().equals("102")) {
                    rowIndex102 = i;
                } else if (tableInfo.getId().equals("103")) {
                    rowIndex103 = i;
                } else if (tableInfo.getId().equals("104")) {
                    rowIndex104 = i;
                } else if (tableInfo.getId().equals("105")) {
                    rowIndex105 = i;
                } else if (tableInfo.getId().equals("106")) {
                    rowIndex106 = i;
                }else if (tableInfo.getId().equals("107")) {
                    rowIndex107 = i;
                } else if (tableInfo.getId().equals("201")) {
                    rowIndex108 = i;
                } else if (tableInfo.getId().equals("202")) {
                    rowIndex109 = i;
                } else if (tableInfo.getId().equals("203")) {
                    rowIndex110 = i;
                } else if (tableInfo.getId().equals("204")) {
                    rowIndex201 = i;
                } else if (tableInfo.getId().equals("205")) {
                    rowIndex202 = i;
                } else if (tableInfo.getId().equals("206")) {
                    rowIndex203 = i;
                }
                // Ids 301 to 306 fill rowIndex204 to rowIndex209 in order. This is a separate
                // if-chain, so every row is tested against both groups.
                if (tableInfo.getId().equals("301")) {
                    rowIndex204 = i;
                } else if (tableInfo.getId().equals("302")) {
                    rowIndex205 = i;
                } else if (tableInfo.getId().equals("303")) {
                    rowIndex206 = i;
                } else if (tableInfo.getId().equals("304")) {
                    rowIndex207 = i;
                } else if (tableInfo.getId().equals("305")) {
                    rowIndex208 = i;
                } else if (tableInfo.getId().equals("306")) {
                    rowIndex209 = i;
                }
                // Ids 400 and 500 can each appear twice: the header and its inserted copy. Only
                // the header keeps "、" in its name, so the copy is the row recorded. Id 401 has no
                // copy and is matched directly.
                if(tableInfo.getId().equals("400")&&!tableInfo.getName().contains("、")) {
                    rowIndex210=i;
                }else if(tableInfo.getId().equals("401")){
                    rowIndex211=i;
                }else if(tableInfo.getId().equals("500")&&!tableInfo.getName().contains("、")) {
                    rowIndex212=i;
                }

            } else if (accountingStandard == 2 || accountingStandard == 22) {
                // Standard 2 or 22 uses matching names: rowIndexNNN holds id NNN. The groups are
                // separate if-chains, so each row id is checked against every group on every pass.
                if (tableInfo.getId().equals("101")) {
                    rowIndex101 = i;
                } else if (tableInfo.getId().equals("102")) {
                    rowIndex102 = i;
                } else if (tableInfo.getId().equals("103")) {
                    rowIndex103 = i;
                } else if (tableInfo.getId().equals("104")) {
                    rowIndex104 = i;
                }
                if (tableInfo.getId().equals("105")) {
                    rowIndex105 = i;
                } else if (tableInfo.getId().equals("106")) {
                    rowIndex106 = i;
                } else if (tableInfo.getId().equals("107")) {
                    rowIndex107 = i;
                } else if (tableInfo.getId().equals("108")) {
                    rowIndex108 = i;
                } else if (tableInfo.getId().equals("109")) {
                    rowIndex109 = i;
                } else if (tableInfo.getId().equals("110")) {
                    rowIndex110 = i;
                }

                if (tableInfo.getId().equals("201")) {
                    rowIndex201 = i;
                } else if (tableInfo.getId().equals("202")) {
                    rowIndex202 = i;
                } else if (tableInfo.getId().equals("203")) {
                    rowIndex203 = i;
                } else if (tableInfo.getId().equals("204")) {
                    rowIndex204 = i;
                } else if (tableInfo.getId().equals("205")) {
                    rowIndex205 = i;
                } else if (tableInfo.getId().equals("206")) {
                    rowIndex206 = i;
                }

                if (tableInfo.getId().equals("207")) {
                    rowIndex207 = i;
                } else if (tableInfo.getId().equals("208")) {
                    rowIndex208 = i;
                } else if (tableInfo.getId().equals("209")) {
                    rowIndex209 = i;
                } else if (tableInfo.getId().equals("210")) {
                    rowIndex210 = i;
                } else if (tableInfo.getId().equals("211")) {
                    rowIndex211 = i;
                } else if (tableInfo.getId().equals("212")) {
                    rowIndex212 = i;
                }

                if (tableInfo.getId().equals("301")) {
                    rowIndex301 = i;
                } else if (tableInfo.getId().equals("302")) {
                    rowIndex302 = i;
                } else if (tableInfo.getId().equals("303")) {
                    rowIndex303 = i;
                } else if (tableInfo.getId().equals("304")) {
                    rowIndex304 = i;
                } else if (tableInfo.getId().equals("305")) {
                    rowIndex305 = i;
                } else if (tableInfo.getId().equals("306")) {
                    rowIndex306 = i;
                } else if (tableInfo.getId().equals("307")) {
                    rowIndex307 = i;
                } else if (tableInfo.getId().equals("308")) {
                    rowIndex308 = i;
                } else if (tableInfo.getId().equals("309")) {
                    rowIndex309 = i;
                } else if (tableInfo.getId().equals("400") && !tableInfo.getName().contains("、")) {
                    rowIndex400 = i;
                } else if (tableInfo.getId().equals("500") && !tableInfo.getName().contains("、")) {
                    rowIndex500 = i;
                } else if (tableInfo.getId().equals("501")) {
                    rowIndex501 = i;
                } else if (tableInfo.getId().equals("600") && !tableInfo.getName().contains("、")) {
                    rowIndex600 = i;
                }

            }
        }
        // Runs once per row after all the indexes are recorded, so every formula reads the row
        // positions that belong to it.
        for (int i = 0; i < tableinfoList.size(); i++) {
            // Index i here is the row's own position, which also satisfies recalcRow's range
            // check.
            try {
                recalcRow(tableinfoList.get(i), i);
            }catch (NumberFormatException e){

            }

        }


    }

    /**
     * Recomputes, in place, only the totals that depend on the row whose id is given. Amounts are
     * parsed with new BigDecimal, so empty or non-numeric text throws NumberFormatException for
     * the callers to catch. Results are stored back as BigDecimal's string form and repainted
     * through notifyRowChanged. The guard requires i to be a valid index into tableInfoList.
     */
    private void recalcRow(QueryCreateTableData_.TableInfo_ tableInfo, int i) {
        // 只有现金流量表需要重新计算合计行
        if (tableType != 30 || tableInfoList.size() < i + 1) {
            Log.d(LOG_TAG, "不是现金流量表:" + tableInfoList.size() + "," + (i + 1));
            return;
        }
        Log.d(LOG_TAG, "tableInfo: " + tableInfo.getName());

        // Standard 1: operating, investing and financing totals, then their sum into 400 and 400 +
        // 401 into 500, all through the slot fields described on the rowIndex declaration.
        if (accountingStandard == 1) {
            // Row 107 = 101 + 102 - 103 - 104 - 105 - 106; the inner parentheses do not change the
            // result. With 100, 20, 30, 10, 5 and 5 this gives 70. Because id 107 itself is in the
            // list, a value typed directly into 107 is overwritten by the sum.
            if (tableInfo.getId().equals("101") || tableInfo.getId().equals("102") || tableInfo.getId().equals("103") || tableInfo.getId().equals("104") || tableInfo.getId().equals("105") || tableInfo.getId().equals("106") || tableInfo.getId().equals("107")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex101).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex102).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex103).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex104).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex105).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex106).getMonthAmount())));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex101).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex102).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex103).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex104).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex105).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex106).getYearAmount())));
                Log.d(LOG_TAG, "ya.toString(): " + ya.toString());
                Log.d(LOG_TAG, "ma.toString(): " + ma.toString());
                tableInfoList.get(rowIndex107).setMonthAmount(ma.toString());
                tableInfoList.get(rowIndex107).setYearAmount(ya.toString());
                notifyRowChanged(rowIndex107);
            } else if (tableInfo.getId().equals("201") || tableInfo.getId().equals("202") || tableInfo.getId().equals("203") || tableInfo.getId().equals("204") || tableInfo.getId().equals("205") || tableInfo.getId().equals("206")) {
                // Row 206 (slot rowIndex203) = 201 + 202 + 203 - 204 - 205, read through slots
                // rowIndex108 to rowIndex202. With 50, 10, 0, 30 and 5 this gives 25.
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex108).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex109).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex110).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex201).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex202).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex108).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex109).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex110).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex201).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex202).getYearAmount()));
                tableInfoList.get(rowIndex203).setMonthAmount(ma.toString());
                tableInfoList.get(rowIndex203).setYearAmount(ya.toString());
                notifyRowChanged(rowIndex203);
            } else if (tableInfo.getId().equals("301") || tableInfo.getId().equals("302") || tableInfo.getId().equals("303") || tableInfo.getId().equals("304") || tableInfo.getId().equals("305") || tableInfo.getId().equals("306")) {
                // Row 306 (slot rowIndex209) = 301 + 302 - 303 - 304 - 305, read through slots
                // rowIndex204 to rowIndex208.
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex204).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex205).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex206).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex207).getMonthAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex208).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex204).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex205).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex206).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex207).getYearAmount())).subtract(new BigDecimal(tableInfoList.get(rowIndex208).getYearAmount()));
                tableInfoList.get(rowIndex209).setMonthAmount(ma.toString());
                tableInfoList.get(rowIndex209).setYearAmount(ya.toString());
                notifyRowChanged(rowIndex209);
            }

            // Row 400 (slot rowIndex210) = 107 + 206 + 306. With the examples 70 and 25 and a
            // financing total of -5, the result is 90. Detail rows such as 101 do not reach this
            // branch, which is why the edit listener also recalculates row 400.
            if (tableInfo.getId().equals("107") || tableInfo.getId().equals("206") || tableInfo.getId().equals("306") || tableInfo.getId().equals("400")) {
                Log.d(LOG_TAG, "20=7+13+19: " + tableInfo.getId());
                Log.d(LOG_TAG, "20=7+13+19 tableInfo_position_19: " + tableInfoList.get(rowIndex209).getName());
                Log.d(LOG_TAG, "20=7+13+19 tableInfo_position_19: " + tableInfoList.get(rowIndex209).getMonthAmount());
                Log.d(LOG_TAG, "20=7+13+19 tableInfo_position_19: " + tableInfoList.get(rowIndex209).getYearAmount());

                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex107).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex203).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex209).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex107).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex203).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex209).getYearAmount()));

                tableInfoList.get(rowIndex210).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex210).setYearAmount("" + ya);
                notifyRowChanged(rowIndex210);
            }
            // Row 500 (slot rowIndex212) = 400 + 401; with 400 = 90 and 401 = 10 it becomes 100.
            // Row 500 is in the trigger list, so recalculating it alone refreshes the value.
            if (tableInfo.getId().equals("400") || tableInfo.getId().equals("401") || tableInfo.getId().equals("500")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex210).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex211).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex210).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex211).getYearAmount()));
                // If the slot for 500 is past the end of the list, a toast appears (it shows the
                // 400 slot's value) and row 500 is left unchanged.
                if (rowIndex212 > tableInfoList.size() - 1) {
                    Toast.makeText(this, "22=20+21越界:" + rowIndex210, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    tableInfoList.get(rowIndex212).setMonthAmount("" + ma);
                    tableInfoList.get(rowIndex212).setYearAmount("" + ya);
                    notifyRowChanged(rowIndex212);
                }

            }

        } else if (accountingStandard == 2 || accountingStandard == 22) {
            // Standard 2 or 22, operating section: 104 = 101 + 102 + 103, then 110 = 104 - 109.
            // With 200, 30 and 20, 104 becomes 250; with 109 = 180, 110 becomes 70. A value typed
            // into 104 is replaced by the sum.
            if (tableInfo.getId().equals("101") || tableInfo.getId().equals("102") || tableInfo.getId().equals("103") || tableInfo.getId().equals("104")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex101).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex102).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex103).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex101).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex102).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex103).getYearAmount()));

                tableInfoList.get(rowIndex104).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex104).setYearAmount("" + ya);
                notifyRowChanged(rowIndex104);
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex104).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex109).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex104).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex109).getYearAmount()));
                tableInfoList.get(rowIndex110).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex110).setYearAmount("" + yb);
                notifyRowChanged(rowIndex110);
            }
            // 109 = 105 + 106 + 107 + 108, followed by the same 110 = 104 - 109 step, so either
            // subtotal change refreshes the operating net amount.
            if (tableInfo.getId().equals("105") || tableInfo.getId().equals("106") || tableInfo.getId().equals("107") || tableInfo.getId().equals("108") || tableInfo.getId().equals("109")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex105).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex106).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex107).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex108).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex105).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex106).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex107).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex108).getYearAmount()));
                tableInfoList.get(rowIndex109).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex109).setYearAmount("" + ya);
                notifyRowChanged(rowIndex109);
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex104).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex109).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex104).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex109).getYearAmount()));
                tableInfoList.get(rowIndex110).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex110).setYearAmount("" + yb);
                notifyRowChanged(rowIndex110);
            }
            // Runs after the branches above when they match, recomputing 110 once more. A value
            // typed directly into 110 is always replaced by 104 - 109.
            if (tableInfo.getId().equals("104") || tableInfo.getId().equals("109") || tableInfo.getId().equals("110")) {
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex104).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex109).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex104).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex109).getYearAmount()));
                tableInfoList.get(rowIndex110).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex110).setYearAmount("" + yb);
                notifyRowChanged(rowIndex110);
            }
            // Investing section: 206 = 201 + 202 + 203 + 204 + 205, then 212 = 206 - 211. With 206
            // = 50 and 211 = 60, 212 becomes -10.
            if (tableInfo.getId().equals("201") || tableInfo.getId().equals("202") || tableInfo.getId().equals("203") || tableInfo.getId().equals("204") || tableInfo.getId().equals("205") || tableInfo.getId().equals("206")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex201).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex202).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex203).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex204).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex205).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex201).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex202).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex203).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex204).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex205).getYearAmount()));
                tableInfoList.get(rowIndex206).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex206).setYearAmount("" + ya);
                notifyRowChanged(rowIndex206);
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex206).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex211).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex206).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex211).getYearAmount()));
                tableInfoList.get(rowIndex212).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex212).setYearAmount("" + yb);
                notifyRowChanged(rowIndex212);
            }
            // 211 = 207 + 208 + 209 + 210, followed by 212 = 206 - 211.
            if (tableInfo.getId().equals("207") || tableInfo.getId().equals("208") || tableInfo.getId().equals("209") || tableInfo.getId().equals("210") || tableInfo.getId().equals("211")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex207).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex208).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex209).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex210).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex207).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex208).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex209).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex210).getYearAmount()));
                tableInfoList.get(rowIndex211).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex211).setYearAmount("" + ya);
                notifyRowChanged(rowIndex211);
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex206).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex211).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex206).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex211).getYearAmount()));
                tableInfoList.get(rowIndex212).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex212).setYearAmount("" + yb);
                notifyRowChanged(rowIndex212);
            }
            // Recomputes 212 from its two subtotals, so a value typed into 212 is replaced.
            if (tableInfo.getId().equals("206") || tableInfo.getId().equals("211") || tableInfo.getId().equals("212")) {
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex206).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex211).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex206).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex211).getYearAmount()));
                tableInfoList.get(rowIndex212).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex212).setYearAmount("" + yb);
                notifyRowChanged(rowIndex212);
            }

            // Financing section: 304 = 301 + 302 + 303, then 309 = 304 - 308. With 304 = 25 and
            // 308 = 20, 309 becomes 5.
            if (tableInfo.getId().equals("301") || tableInfo.getId().equals("302") || tableInfo.getId().equals("303") || tableInfo.getId().equals("304")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex301).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex302).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex303).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex301).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex302).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex303).getYearAmount()));
                tableInfoList.get(rowIndex304).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex304).setYearAmount("" + ya);
                notifyRowChanged(rowIndex304);
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex304).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex308).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex304).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex308).getYearAmount()));
                tableInfoList.get(rowIndex309).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex309).setYearAmount("" + yb);
                notifyRowChanged(rowIndex309);
            }
            // 308 = 305 + 306 + 307, followed by 309 = 304 - 308.
            if (tableInfo.getId().equals("305") || tableInfo.getId().equals("306") || tableInfo.getId().equals("307") || tableInfo.getId().equals("308")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex305).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex306).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex307).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex305).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex306).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex307).getYearAmount()));
                tableInfoList.get(rowIndex308).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex308).setYearAmount("" + ya);
                notifyRowChanged(rowIndex308);
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex304).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex308).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex304).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex308).getYearAmount()));
                tableInfoList.get(rowIndex309).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex309).setYearAmount("" + yb);
                notifyRowChanged(rowIndex309);
            }
            // Recomputes 309 from its two subtotals, so a value typed into 309 is replaced.
            if (tableInfo.getId().equals("304") || tableInfo.getId().equals("308") || tableInfo.getId().equals("309")) {
                BigDecimal mb = new BigDecimal(tableInfoList.get(rowIndex304).getMonthAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex308).getMonthAmount()));
                BigDecimal yb = new BigDecimal(tableInfoList.get(rowIndex304).getYearAmount()).subtract(new BigDecimal(tableInfoList.get(rowIndex308).getYearAmount()));
                tableInfoList.get(rowIndex309).setMonthAmount("" + mb);
                tableInfoList.get(rowIndex309).setYearAmount("" + yb);
                notifyRowChanged(rowIndex309);
            }

            // 500 = 110 + 212 + 309. With 70, -10 and 5 from the examples above, the result is 65.
            // Any change to a section net amount, or recalculating row 500 itself, refreshes it.
            if (tableInfo.getId().equals("500") || tableInfo.getId().equals("110") || tableInfo.getId().equals("212") || tableInfo.getId().equals("309")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex110).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex212).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex309).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex110).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex212).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex309).getYearAmount()));
                tableInfoList.get(rowIndex500).setMonthAmount("" + ma);
                tableInfoList.get(rowIndex500).setYearAmount("" + ya);
                notifyRowChanged(rowIndex500);
            }
            // 600 = 400 + 500 + 501; with 400 = 100, 500 = 65 and 501 = 0 it becomes 165. If the
            // 600 position is past the end of the list, the sums are computed but nothing is
            // written, and no toast is shown.
            if (tableInfo.getId().equals("600") || tableInfo.getId().equals("400") || tableInfo.getId().equals("500") || tableInfo.getId().equals("501")) {
                BigDecimal ma = new BigDecimal(tableInfoList.get(rowIndex400).getMonthAmount()).add(new BigDecimal(tableInfoList.get(rowIndex500).getMonthAmount())).add(new BigDecimal(tableInfoList.get(rowIndex501).getMonthAmount()));
                BigDecimal ya = new BigDecimal(tableInfoList.get(rowIndex400).getYearAmount()).add(new BigDecimal(tableInfoList.get(rowIndex500).getYearAmount())).add(new BigDecimal(tableInfoList.get(rowIndex501).getYearAmount()));
                if (rowIndex600 <= tableInfoList.size() - 1) {
                    tableInfoList.get(rowIndex600).setMonthAmount("" + ma);
                    tableInfoList.get(rowIndex600).setYearAmount("" + ya);
                    notifyRowChanged(rowIndex600);
                }
            }
        }


    }

}
