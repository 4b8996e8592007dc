/*
 * Lets the user submit a batch of bills for reimbursement, bookkeeping or payment. onCreate parses
 * the batch from the launching intent, restores the last chosen tab from a local SQLite table, and
 * wires a three-page ApplyPagerAdapter whose callbacks open the approver and payer pickers, the
 * bill detail pager and the submit flow. Selecting a tab rewrites the shared fields bussType,
 * tabType, submitMode and submitPath. The pickers fill checkerId, payerId or payeeId, and
 * submitBill later reads all of these fields to build the JSON body. Network replies arrive on
 * OkHttp callback threads and switch back with runOnUiThread before touching views.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillList_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.PostBill_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.VoucherData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.pdf.BaseActivity;
import app.ui.adapter.ApplyPagerAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import app.salary.PiaoJuFragment;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TabUtils;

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
 * Keeps the state for one bill batch in instance fields: the tab listener and the pickers write
 * them, and submitBill reads them, so a submit sees only what was chosen before the button was
 * pressed.
 */
public class BillApplyActivity extends BaseActivity implements View.OnClickListener {
    //先报销
    public static int reimburseTab = 0;
    //先记账
    public static int bookkeepTab = 1;
    //先付款
    public static int paymentTab = 2;
    /**
     * Parsed from the bill_json extra in onCreate; submitBill reads its list for each bill's id
     * and amount.
     */
    private BillList_ billList;
    private String selectedName;
    private int tabType;//0为报销；1为记账；2为付款
    private double totalAmount;
    private View progressGroup;
    /**
     * Approver id set by the type 0 picker; stays null until a person is picked, and a "10" batch
     * cannot submit while it is empty.
     */
    private String checkerId;
    /**
     * Payer and payee ids set by the type 1 pickers: payerId when billClass is "10", payeeId
     * otherwise; both stay null until picked.
     */
    private String payerId;
    private String payeeId;
    private AlertDialog approverDialog;
    /**
     * Endpoint suffix for the person lists; each picker rewrites it just before its load call, and
     * the load methods read it when building the URL.
     */
    private String employeeApiPath = "/employee/getEnterpriseEmployeeCheckers";
    private ItemAdapter pendingAdapter;
    private List<WorkerInfo_> approvers;
    private ChooseShenpiPagerAdapter approverAdapter;
    private ChooseFkrPagerAdapter payerAdapter;
    private NoScrollViewPager approverPager;
    private VerticalScrollConstrainLayout personLayout;
    /**
     * Business code sent to the server: 10 reimbursement, 20 bookkeeping, 30 payment, first taken
     * from intentTag and then from the selected tab.
     */
    private int bussType = 0;
    /**
     * Class of the first bill in the batch; "10" and "11" change validation, the opening tab and
     * which ids are sent. It stays empty when the batch has no bills, which makes every equals
     * check false.
     */
    private String billClass = "";
    private List<WorkerInfo_> workers;
    private int currentTab;
    /**
     * Kept open for the whole activity so savePosition can write on every tab change.
     */
    private SQLiteDatabase db;
    private ApplyPagerAdapter billPagerAdapter;
    /**
     * Mirrors bussType for each tab; only the bookkeeping branch reads it, to pick its endpoint.
     */
    private int submitMode;
    private String[] tabTitles = new String[]{"报销", "记账", "付款"};
    private boolean scrollEnabled = false;
    //启动时传入的tag，决定bussType
    public static int intentTag;
    /**
     * Appended to the voucher service base address in submitBill.
     */
    private String submitPath = "/billSubmmit/v1/billSubmmitCheck";//默认是先报销
    private int selectedPosition=-1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_apply);


        // The version check guards setStatusBarColor, which needs Lollipop; the flags draw a light
        // status bar over a white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出会推动布局
        final Intent intent = getIntent();
        String billJson = intent.getStringExtra("bill_json");
        intentTag = intent.getIntExtra("tag", -1);
        //提交的时候就是传递的billList
        billList = new Gson().fromJson(billJson, BillList_.class);
        // The intent must carry bill_json; without it billList is null and this call fails before
        // the screen is built.
        List<Bill_> list = billList.getList();
        int size = list.size();
        if (size > 0) {
            Log.d("frqName22", "000 ");
            Bill_ bill_ = list.get(0);
            billClass = bill_.getBillClass();
        }
        //找个给bussType,bussType:20;30;10
        if (intentTag == PiaoJuFragment.MODE_CHOOSE_FIRST) {
            //先记账
            bussType = 20;
            submitPath = "/billSubmmit/v1/billSubmmitCheckJiZhang";
        } else if (intentTag == PiaoJuFragment.TAB_EXPENSE) {
            //先报销10
            bussType = 10;
            submitPath = "/billSubmmit/v1/billSubmmitCheck";
        } else if (intentTag == PiaoJuFragment.MODE_CHOOSE_SECOND) {
            //先付款30
            bussType = 30;
            submitPath = "/billSubmmit/v1/billSubmmitCheckFukuan";
        }

        // Progress overlay shown while a submit runs; registering this activity as its click
        // listener makes it clickable, so it takes taps while visible.
        progressGroup = findViewById(R.id.progressbar_wait_group);
        progressGroup.setOnClickListener(this);
        // Opens the local table that holds the last selected tab; the create call runs before
        // getWritableDatabase so the query below finds the table.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "piaoju_lc");
        databaseHelper.createPositionTable();
        db = databaseHelper.getWritableDatabase();


        TabLayout tabLayout = findViewById(R.id.pop_piaoju_handle_tab);
        final ViewPager viewPager = findViewById(R.id.aite_choose_viewpager);

        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        // These reset submitPath to the reimbursement endpoint whatever intentTag chose above,
        // while bussType keeps the intentTag value until the user selects a tab.
        tabType = reimburseTab;
        submitMode = 10;
        submitPath = "/billSubmmit/v1/billSubmmitCheck";//默认是先报销

        // Computed once and captured by the tab listener for both the selected and unselected text
        // styles.
        final int textSize = (int) getResources().getDimension(R.dimen.sp_19);
        int position = 0;
        // Walks every row and keeps the position from the last one read; with no rows the position
        // stays 0, the reimbursement tab.
        Cursor cursor = db.query("piaoju_lc", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            position = cursor.getInt(cursor.getColumnIndex("position"));
        }

        // One entry per tab, passed with the three titles so the adapter builds three pages.
        List<String> billClasses = new ArrayList<>();
        billClasses.add("ff");
        billClasses.add("ff");
        billClasses.add("ff");

        billPagerAdapter = new ApplyPagerAdapter(this, billClasses, tabTitles, billList);
        billPagerAdapter.setApplyType(billClass);

        // Routes the page callbacks: upload opens the check help page, approver and payee open the
        // two pickers, a bill item opens its detail pager, and submit goes through the billClass
        // rules.
        billPagerAdapter.setItemListener(new ApplyPagerAdapter.ApplyActionListener() {
            @Override
            public void onUploadClick(View view, int position) {
                showExamineHelp();//发票验证说明
            }

            @Override
            public void onApproverClick(View view, int position) {
                showApproverDialog(0);
            }

            @Override
            public void onPayeeClick(View view, int position) {
                showPayerDialog(1);
            }

            @Override
            public void onBillItemClick(View view, List<Bill_> bills, int position) {
                //查看凭据详情
                showBillPager(bills, position);
            }

            @Override
            public void onSubmitClick(View view, String desc, String billType, int currentTab) {
                // A "10" batch submits from any tab with billType as the reason; an "11" batch
                // submits only from tab 1 with an empty reason, and other tabs show a toast. Any
                // other billClass does nothing. The business code sent is the bussType field, not
                // this currentTab argument.
                if (billClass.equals("10")) {
                    submitBill(bussType, checkerId, selectedName, desc, billType);
                } else if (billClass.equals("11")) {

                    if (currentTab == 1) {
                        submitBill(bussType, checkerId, selectedName, desc, "");
                    } else {
                        PopWindowUtils.showShortToast(BillApplyActivity.this, "销项票不能报销、付款");
                    }


                }

            }

        });
        viewPager.setAdapter(billPagerAdapter);
        // Keeps all three pages in memory so text typed and names chosen on one page survive
        // switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Only a "10" batch restores the saved tab; any other batch opens on bookkeeping, the only
        // tab where onSubmitClick lets an "11" batch submit. Example: saved position 2 with
        // billClass "10" opens the payment page.
        if (billClass.equals("10")) {
            Log.d("frqBillClass", "h1" + position);
            TabUtils.applyTabStyle(tabLayout.getTabAt(position), this, tabTitles[position], textSize, "#4C8AFC");
            viewPager.setCurrentItem(position);
        } else {
            Log.d("frqBillClass", "h2" + position);
            viewPager.setCurrentItem(1);
            TabUtils.applyTabStyle(tabLayout.getTabAt(1), this, tabTitles[1], textSize, "#4C8AFC");
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("frqBillClass", "1");
                // The index is saved at once, so the next launch with a "10" batch reopens on this
                // tab.
                currentTab = tab.getPosition();
                TabUtils.applyTabStyle(tab, BillApplyActivity.this, tabTitles[currentTab], textSize, "#4C8AFC");
                savePosition(currentTab);
                //选中Tab，仅设置提交用的bussType、submitMode和接口路径
                switch (tab.getPosition()) {
                    case 0:
                        //先报销
                        bussType = 10;
                        tabType = reimburseTab;
                        submitMode = 10;
                        submitPath = "/billSubmmit/v1/billSubmmitCheck";
                        break;
                    case 1:
                        //记账
                        bussType = 20;
                        tabType = bookkeepTab;
                        submitMode = 20;
                        List<Bill_> dataBeans = billList.getList();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Bill_ itemBean = dataBeans.get(i);
                            if (itemBean.getBillClass().equals("11")) {

                            } else if (itemBean.getBillClass().equals("10")) {

                            }

                        }
                        if (dataBeans.size() > 0) {
                            Bill_ dataBean = dataBeans.get(0);
                            if (dataBean.getBillClass().equals("10")) {

                            }

                        }
                        // Bookkeeping picks its endpoint by billClass: "10" uses the plain
                        // bookkeeping check, any other class the -xx variant.
                        if (submitMode == 20) {
                            if (billClass.equals("10")) {
                                submitPath = "/billSubmmit/v1/billSubmmitCheckJiZhang";
                                Log.d("frqBillClass", "jx");
                            } else {
                                submitPath = "/billSubmmit/v1/billSubmmitCheckJiZhang-xx";
                                Log.d("frqBillClass", "xx");

                            }
                        }
                        break;
                    case 2:
                        //付款
                        tabType = paymentTab;
                        submitMode = 30;
                        bussType = 30;
                        submitPath = "/billSubmmit/v1/billSubmmitCheckFukuan";
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal text colour; onTabSelected applies the highlight colour to
                // the new tab.
                TabUtils.setTabTextStyle(tab, textSize, "#262626");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Opens the invoice check help in StrategyWebViewActivity, passing the page address and its
     * title as extras.
     */
    private void showExamineHelp() {
        Intent intent = new Intent(BillApplyActivity.this, StrategyWebViewActivity.class);
        intent.putExtra("url", "http://www.bookkeeping.example/examine.html");
        intent.putExtra("top", "发票自动查验说明");
        ActivityNavigator.startIntentSlideIn(intent, BillApplyActivity.this);
    }

    /**
     * Shows the tapped bill list in a swipeable pager inside a dialog, starting at the tapped
     * bill; the dialog is kept in pagerDialog and also handed to the adapter.
     */
    private void showBillPager(final List<Bill_> bills, int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.paper_view_pager, null);
        pagerDialog = PopWindowUtils.showDialogHeight80(this, rootView, (ScrollView) rootView.findViewById(R.id.paper_info_scroll));
        final ViewPager paperViewPager = rootView.findViewById(R.id.paper_viewpager);

        PaperInfoPagerAdapter infoPagerAdapter = new PaperInfoPagerAdapter(bills, true, this, pagerDialog);
        infoPagerAdapter.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
            }
        });
        paperViewPager.setAdapter(infoPagerAdapter);
        paperViewPager.setCurrentItem(position);

        pagerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                int size = bills.size();
            }
        });
    }

    private AlertDialog pagerDialog;

    /**
     * Inserts the tab index with CONFLICT_REPLACE; onCreate reads back the last row, so each tab
     * change becomes the next saved default.
     */
    private void savePosition(int position) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        db.insertWithOnConflict("piaoju_lc", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Broadcasts refresh_main_ui.action with the given tag; submitBill sends tag 2 and then tag 1
     * after a successful submit.
     */
    private void sendRefreshBroadcast(int tag) {
        Intent intentBroadcast = new Intent("refresh_main_ui.action");
        intentBroadcast.putExtra("refresh_tag", tag);
        sendBroadcast(intentBroadcast);
    }

    /**
     * bussType is the business code, checkId the approver id, name the purpose id set on every
     * detail and on the whole post, subsidy the description text and billReason the bill type or
     * an empty string.
     */
    private void submitBill(int bussType, String checkId, String
            name, String subsidy, String billReason) {
        // Only a "10" batch needs an approver; an "11" batch may go out with a null checkId.
        if (billClass.equals("10")) {
            if (TextUtils.isEmpty(checkId)) {
                PopWindowUtils.showShortToast(this, "请选择审批人");
                return;
            }
        }

        final String userId = UserPrefs.getUserId(this);
        // Reset on every submit so a retry does not add onto the previous total.
        totalAmount = 0;
        List<Bill_> billList = this.billList.getList();
        final PostBill_ billPost = new PostBill_();
        billPost.setBillList(new ArrayList<PostBill_.PostBillDetail_>());
        // Adding 0.10 and 0.20 as BigDecimal gives 0.30 exactly, where doubles give
        // 0.30000000000000004, so the total sent is "0.3" and matches the bill amounts.
        BigDecimal bigDecimal = new BigDecimal(0);
        double totalAmt = 0d;

        // Two totals are kept. The BigDecimal sum feeds totalAmount, which is what gets sent as
        // totalAmt; the double sum is only accumulated.
        for (int i = 0; i < billList.size(); i++) {
            //billList里面每一个billDetail都带上开支类型id
            PostBill_.PostBillDetail_ billDetail = new PostBill_.PostBillDetail_();
            Bill_ dataBean = billList.get(i);
            // Each detail's amount is the bill amount as a double turned into text, so 12.5
            // becomes "12.5"; an empty batch sends an empty list with a total of "0.0".
            double billSum = dataBean.getAmountInFiguers().doubleValue();
            billDetail.setBillAmt(billSum + "");
            billDetail.setBillId(dataBean.getId() + "");
            billDetail.setPurposeId(name);
            billPost.getBillList().add(billDetail);
            bigDecimal = bigDecimal.add(dataBean.getAmountInFiguers());
            totalAmt += billSum;
        }

        for (int j = 0; j < billPost.getBillList().size(); j++) {
            String purposeId = billPost.getBillList().get(j).getPurposeId();
            Log.d("frqPostBill", purposeId + " ");
        }

        totalAmount = bigDecimal.doubleValue();
        Log.d("frqPostDouble", totalAmount + "");
        //设置整体的PurposeId
        billPost.setPurposeId(name);
        billPost.setCheckId(checkId);
        billPost.setTotalAmt(totalAmount + "");
        billPost.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        billPost.setUserId(userId);
        billPost.setSubsidy(subsidy);
        billPost.setBillReason(billReason);
        //设置bussType
        billPost.setBussType(bussType);
        // The payer id goes out for every batch, null if none was picked; the payee id is added
        // only for "11" batches.
        billPost.setFukuanrenId(payerId);
        if (billClass.equals("11")) {
            billPost.setShoukuanrenId(payeeId);
        }
        String newJson = new Gson().toJson(billPost);
        Log.d("frqPost11", newJson);
        // The overlay stays up until one of the callbacks hides it on the UI thread.
        PopWindowUtils.setProgressVisible(progressGroup, true);
        // Posts to the voucher service at the path chosen by the latest tab selection; both
        // callbacks run off the main thread, so they post their UI work back.
        HttpUtils.postLoginToken(this, newJson, "https://api.bookkeeping.example/voucher" + submitPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.setProgressVisible(progressGroup, false);
                        Toast.makeText(BillApplyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Read here on the network thread; an OkHttp body can be read only once, so the
                // same string is reused for the fallback Result_ parse.
                final String responseBody = response.body().string();
                final VoucherData_ voucher = new HttpUtils<VoucherData_>().parseJsonAuth(responseBody, VoucherData_.class);
                // A missing voucher or data list means the reply has an error shape, so it is read
                // again as Result_ to show its message.
                if (voucher == null || voucher.getData() == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PopWindowUtils.setProgressVisible(progressGroup, false);
                            Result_ result_ = new HttpUtils<Result_>().parseJsonAuth(responseBody, Result_.class);
                            String msg = result_ == null ? null : result_.getMsg();
                            // A message about a missing voucher gets a hint to choose the bill
                            // purpose first; any non-zero code also toasts the raw message, so
                            // both toasts can appear.
                            if (msg != null && msg.contains("没有凭证")) {
                                PopWindowUtils.showShortToast(BillApplyActivity.this, "没有凭证，请先尝试选择票据用途");
                            }
                            if (result_ != null && result_.getCode() != 0) {
                                PopWindowUtils.showShortToast(BillApplyActivity.this, result_.getMsg());
                            }

                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.setProgressVisible(progressGroup, false);
                        int status = voucher.getCode();
                        // Code 0 sets result 10 for the caller; with a non-empty data list it then
                        // finishes every activity held in MyApplication.activities, opens the main
                        // list at position 0, sends both refresh broadcasts and finishes this
                        // screen.
                        if (status == 0) {
                            setResult(10);
                            if (voucher == null || voucher.getData().size() == 0 || voucher.getData() == null) {
                                //创建失败
                            } else {
                                //关闭已记录的Activity，再结束本页面
                                for (int i = 0; i < MyApplication.activities.size(); i++) {
                                    Activity act = MyApplication.activities.get(i);
                                    if (act == null) {
                                        continue;
                                    }
                                    act.finish();
                                }
                                Intent intent = new Intent(BillApplyActivity.this, Main2ListVerticalActivity.class);
                                intent.putExtra("position", 0);
                                ActivityNavigator.startIntentSlideIn(intent, BillApplyActivity.this);
                                sendRefreshBroadcast(2);
                                sendRefreshBroadcast(1);

                                BillApplyActivity.this.finish();
                            }
                        } else {
                            // A non-zero code with a data list present shows the server message
                            // and leaves the form open for another try.
                            Toast.makeText(BillApplyActivity.this, voucher.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the approver list from employeeApiPath, which showApproverDialog sets just before
     * calling. The request asks for page pageNum with 100 rows for the current month, enterprise
     * and user. On code 0 the rows are copied into a new list and handed to the adapter on the UI
     * thread; failures and non-zero codes show nothing.
     */
    private void loadApprovers(int pageNum, int pageSize, final List<WorkerInfo_> dataSet) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.bookkeeping.example/usermanager" + employeeApiPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String responseBody = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", responseBody);
                Roster_ result_ = new Gson().fromJson(responseBody, Roster_.class);
                final Roster_ result = new Gson().fromJson(responseBody, Roster_.class);

                Roster_ result2 = new Gson().fromJson(responseBody, Roster_.class);

                if (result.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> cacheArray = new ArrayList<>();
                            cacheArray.addAll(result.getData().getList());
                            //我在这里进行分离的时候切记不要改变dataSet
                            approverAdapter.setApproverList(cacheArray);
                        }
                    });

                }

            }
        });
    }

    /**
     * Builds a fresh picker dialog on every call; type 0 fills the approver, any other type fills
     * the payer for "10" batches or the payee otherwise. The approver button calls it with 0.
     */
    private void showApproverDialog(final int type) {
        personLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(BillApplyActivity.this, R.layout.aite_choose_person);
        approverPager = personLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        approverPager.setParentView(personLayout);
        approverPager.setScroll(scrollEnabled);
        approverAdapter = new ChooseShenpiPagerAdapter(BillApplyActivity.this);
        approverPager.setAdapter(approverAdapter);
        approverPager.setCurrentItem(0);
        approverPager.setOffscreenPageLimit(3);
        approverPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        approverAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int selectedTab, int selectedPage, WorkerInfo_ dataBean) {


                // The chosen id lands in a field that submitBill reads later, and the chosen name
                // goes to the apply pager so the page shows who was picked.
                if (type == 0) {
                    checkerId = dataBean.getUserId();
                } else {
                    //收款人或者付款人
                    if (billClass.equals("10")) {
                        payerId = dataBean.getUserId();
                    } else {
                        payeeId = dataBean.getUserId();
                    }
                }
                selectedPosition = selectedTab;
                Log.d("frqName2", dataBean.getName() + " ");
                String userId = UserPrefs.getUserId(BillApplyActivity.this);
                // approverDialog holds whichever picker opened last, so this closes the dialog the
                // pick came from.
                PopWindowUtils.dismissDialog(approverDialog);
                if (type == 0) {

                    billPagerAdapter.setPage0Name(dataBean.getName());
                } else {
                    billPagerAdapter.setPage0Payee(dataBean.getName());
                }
            }
        });

        // The list is only reset here; the load call does not fill it, and the adapter receives
        // its own copy of the rows.
        if (approvers == null) {
            approvers = new ArrayList<>();
        } else {
            approvers.clear();
        }
        approverAdapter.setScrollLayout(personLayout);
        // Must be set before loadApprovers runs, because the load builds its URL from this shared
        // field.
        if (type == 0) {
            employeeApiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            employeeApiPath = "/employee/getEmployeeFukuan";
        }
        loadApprovers(1, 50, approvers);
        // The dialog opens right after the request starts, so the list appears whenever the reply
        // arrives.
        approverDialog = PopWindowUtils.showDraggableDialog(this, personLayout);
        personLayout.setDialog(approverDialog);
    }

    /**
     * Same picker layout as the approver dialog, but backed by ChooseFkrPagerAdapter and
     * loadPayers; the payee button calls it with type 1, so a pick sets payerId for "10" batches
     * and payeeId otherwise. It reuses personLayout, approverPager and approverDialog.
     */
    private void showPayerDialog(final int type) {
        personLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(BillApplyActivity.this, R.layout.aite_choose_person);
        approverPager = personLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        approverPager.setParentView(personLayout);
        approverPager.setScroll(scrollEnabled);
        payerAdapter = new ChooseFkrPagerAdapter(BillApplyActivity.this);
        approverPager.setAdapter(payerAdapter);
        approverPager.setCurrentItem(0);
        approverPager.setOffscreenPageLimit(3);
        approverPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        payerAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int selectedTab, int selectedPage, FkrListBean.DataBean dataBean) {

                if (type == 0) {
                    checkerId = dataBean.getUserId();
                } else {
                    //收款人或者付款人
                    if (billClass.equals("10")) {
                        payerId = dataBean.getUserId();
                    } else {
                        payeeId = dataBean.getUserId();
                    }
                }
                selectedPosition = selectedTab;

                PopWindowUtils.dismissDialog(approverDialog);
                if (type == 0) {

                    billPagerAdapter.setPage0Name(dataBean.getName());
                } else {
                    billPagerAdapter.setPage0Payee(dataBean.getName());
                }
            }
        });

        if (approvers == null) {
            approvers = new ArrayList<>();
        } else {
            approvers.clear();
        }
        payerAdapter.setScrollLayout(personLayout);
        // With type 1 this selects the payer list endpoint, which loadPayers reads from the field.
        if (type == 0) {
            employeeApiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            employeeApiPath = "/employee/getEmployeeFukuan";
        }
        loadPayers(1, 50, approvers);
        approverDialog = PopWindowUtils.showDraggableDialog(this, personLayout);
        personLayout.setDialog(approverDialog);
    }

    /**
     * Posts only the name filter and enterpriseId to employeeApiPath. On code 0 the data list is
     * copied and handed to payerAdapter on the UI thread, followed by notifyDataSetChanged;
     * failures show nothing.
     */
    private void loadPayers(int pageNum, int pageSize, final List<WorkerInfo_> dataSet) {
        Map<String, String> params = new HashMap<>();
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.bookkeeping.example/usermanager" + employeeApiPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String responseBody = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", responseBody);
                final FkrListBean fkrList = new Gson().fromJson(responseBody, FkrListBean.class);

                if (fkrList.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<FkrListBean.DataBean> cacheArray = new ArrayList<>();
                            cacheArray.addAll(fkrList.getData());
                            //我在这里进行分离的时候切记不要改变dataSet
                            payerAdapter.setFkrList(cacheArray);
                            payerAdapter.notifyDataSetChanged();
                        }
                    });

                }

            }
        });
    }

    /**
     * Receives taps on the progress overlay and ignores them.
     */
    @Override
    public void onClick(View v) {
    }

}
