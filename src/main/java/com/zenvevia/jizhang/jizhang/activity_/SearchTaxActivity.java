/*
 * Shows a tax summary for one accounting period and opens the related ledger, statement and filing
 * screens. onCreate reads the month, quarter and year extras, binds the views and sets the period
 * kind from the stored company-nature value. Each onResume hands two jobs in order to a new
 * single-thread executor: queryReportInit checks whether the ledger has been set up and shows or
 * hides the setup prompt, and loadTaxData posts the period and fills the amount fields on the UI
 * thread. The last requested period is kept in taxMonth and taxQuarter, so a later resume reloads
 * the same period. All clicks go through one throttled switch in onClick, and long presses open a
 * year-month picker.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxData_;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.tax.activity.SubLedgerActivity;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.ui.wheel.WheelChangeListener;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.WheelDialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

/**
 * One instance serves as both the click and the long-click listener for every view wired in
 * bindViews, so onClick must tell its views apart by id.
 */
public class SearchTaxActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Passed as the second argument of every ItemAdapter built here.
     */
    public static final int REQUEST_CODE = 0x45;

    /**
     * Tag used by the Log.d calls in the period lists and the tax-way popup.
     */
    private String logTag = "dev_TaxFragment" ;

    /**
     * Kept as a field so the history dialog's cancel button and its item clicks can dismiss it.
     * Both listeners read the field at click time, after it has been assigned.
     */
    private AlertDialog recordDialog;
    private int layoutId = R.layout.fragment_tax;
    private ImageView expandBtnImg;
    private TextView titleView;
    private View tableExpandGroup;
    private TextView addValueView, incomeTaxView, othersTaxView, totalAmountView, xiaoxiangTaxView, jinxiangTaxView,
            incomeMoneyView, spendingView;
    private View cashTableBtn;
    private View noPaperIncomeBtn;
    private View inventoryBtn;
    private View bookingVoucherBtn;
    private View liabilityTableBtn;
    private View otherTaxGroup;
    private ImageView othersTaxImg;
    private TextView thisMonthTotalLabel;
    private View createTipsView;
    /**
     * isCreated becomes true once queryReportInit sees a set-up ledger. showCreateTips and
     * hideCreatedTips only act on the tips while isCreatedTips is false.
     */
    private boolean isCreated, isCreatedTips;
    /**
     * Holds "is_create_tax" for the post-tax click. While the key is absent,
     * Boolean.TRUE.equals(null) is false, so the screen behaves as if no ledger exists.
     */
    private Map<String, Boolean> statusMap = new HashMap<>();
    private AlertDialog unusedDialog;
    private AlertDialog specialPaperDialog;
    private View specialIdentifyBtn;
    private View postTaxBtn;
    private AlertDialog postTaxDialog;
    private InterceptTouchConstrainLayout containerLayout;
    private int index;
    /**
     * periodType is 1 for quarterly and 2 for monthly, and it picks which period list is shown.
     * queryType is the value sent to the tax query and stays 0 for any other company nature.
     */
    private int periodType;
    private int queryType;
    private View taxWayTrustBg;
    private PopupWindow popWindow;
    private PopupWindow applyingPopWindow;
    /**
     * These "" defaults are replaced in initData by whatever the launching intent holds, which is
     * null when an extra is absent.
     */
    private String month = "";
    private String quarter = "";
    private String year = "";
    /**
     * A null taxMonth means no period has been requested yet. refreshData then falls back to the
     * current month.
     */
    private String taxMonth;
    private int taxQuarter;

    public SearchTaxActivity() {
    }

    /**
     * Must run before bindViews, because the title text there is built from month, quarter and
     * year.
     */
    private void initData() {
        Intent intent = getIntent();
        quarter = intent.getStringExtra("quarter");
        year = intent.getStringExtra("year");
        month = intent.getStringExtra("month");
    }

    /**
     * 隐藏 查看模式
    * */
    private void hideCreatedTips() {
        // The preference flag is set by showCreateTips. Clearing it here means the "setup
        // complete" toast appears once, on the first check that finds a ledger after the prompt
        // was shown.
        if (UserPrefs.isCreateTax(this)) {
            UserPrefs.setCreateTax(this,false);
            Toast.makeText(this, "建账已完成", Toast.LENGTH_SHORT).show();
        }
        // The already-set-up tip only gets its dismiss listener when the create prompt was visible
        // and the user has not closed that tip before. Tapping it stores the choice so it stays
        // closed.
        if (!isCreatedTips && createTipsView.getVisibility() == View.VISIBLE) {
            if (!UserPrefs.isCloseTaxCreateTip(this)) {
                View tipsView = containerLayout.findViewById(R.id.tax_hascreated_tips);
                tipsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserPrefs.setCloseTaxCreateTip(SearchTaxActivity.this, true);
                        tipsView.setVisibility(View.GONE);
                    }
                });
            }
        }
        // The create prompt is hidden in every case, including when it was never shown.
        createTipsView.setVisibility(View.GONE);
    }

    private void refreshData() {
        // A single-thread executor runs the two tasks one after the other, off the main thread.
        // Both tasks only start HTTP calls, and their results come back through callbacks.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                queryReportInit();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Reusing the stored period means coming back from another screen keeps the period
                // the user picked, instead of jumping back to the current month.
                if (taxMonth != null) {
                    loadTaxData(taxMonth, taxQuarter);
                    return;
                }
                // Maps the current month to its quarter. Month 5 gives 5 % 3 = 2, so 5 / 3 + 1 =
                // 2. Month 6 gives 0, so 6 / 3 = 2. Month 12 gives 4.
                int quarter;
                if(DateUtils.getCurrentMonth() % 3 != 0){
                    quarter = DateUtils.getCurrentMonth() / 3 + 1;
                }else {
                    quarter = DateUtils.getCurrentMonth() / 3;
                }
                loadTaxData(DateUtils.getCurrentYearMonth(), quarter);
            }
        });
    }

    /**
     * 无账模式
    * */
    private void showCreateTips() {
        // Sets the preference flag first so that a later hideCreatedTips knows setup has just
        // finished. The prompt is routed to onClick, where tax_create_tips opens the company-info
        // screen with post_tax.
        if (!isCreatedTips) {
            //提示 设置台账
            UserPrefs.setCreateTax(this,true);
            createTipsView = containerLayout.findViewById(R.id.tax_create_tips);
            createTipsView.setOnClickListener(this);
            createTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询台账建账情况
     */
    private void queryReportInit() {
        // Posts only the user and enterprise ids. If the response cannot be parsed or has no data,
        // the method returns without touching the UI.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJson(this,
                params,
                "https://api.ledger.example/manager/report-pastdetails/reportInitQuery",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        HttpUtils<IsCreateTaxTableData> httpUtils = new HttpUtils<>();
                        IsCreateTaxTableData tax = httpUtils.parseResponseAuth(response, IsCreateTaxTableData.class);
                        if (tax == null || tax.getData() == null) {
                            return;
                        }
                        // The views may only be changed on the main thread, so the decision is
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tax.getCode() == 0) {

                                    // Only a non-null reportStates together with flag "n" counts
                                    // as "no ledger". Any other successful reply, including a null
                                    // reportStates, is treated as set up, and the flag is recorded
                                    // for the post-tax button.
                                    if (tax.getData().getReportStates() != null && tax.getData().getFlag().equals("n")) {
                                        showCreateTips();
                                    } else {
                                        hideCreatedTips();
                                        //标记为已建账
                                        isCreated = true;
                                        statusMap.put("is_create_tax", isCreated);
                                    }
                                } else {
                                    // A non-zero code shows a generic server-busy toast and leaves
                                    // the set-up state unchanged.
                                    Toast.makeText(SearchTaxActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 弹出期间选择列表
     */
    private void showPeriodList() {
        // Builds a newest-first list in a draggable dialog. Monthly mode lists the current month
        // down to 1, so in month 5 the list is 5月,4月,3月,2月,1月. Quarterly mode lists the fourth
        // quarter down to the first.
        VerticalScrollConstrainLayout contentView = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(SearchTaxActivity.this, R.layout.pop_tax_long_click);
        AlertDialog dialog = DialogUtils.showAnimatedDraggableDialog(this, contentView);
        contentView.setAlertDialog(dialog);
        contentView.findViewById(R.id.pop_rb_pull);

        RecyclerView recyclerView = contentView.findViewById(R.id.tax_record_recycler);
        int month = DateUtils.getCurrentMonth();
        Log.d(logTag, "month: " + month);
        final List<String> items = new ArrayList<>();
        //选月份
        if (periodType == 2) {
            for (int i = month; i > 0; i--) {
                items.add(i + "月");
            }
        } else if (periodType == 1) {
            items.add("第四季度");
            items.add("第三季度");
            items.add("第二季度");
            items.add("第一季度");
        }
        ItemAdapter adapter = new ItemAdapter(items,REQUEST_CODE);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                PopWindowUtils.dismissAlertDialog(dialog);
                String item = items.get(position);
                String title;
                if (periodType == 2) {
                    //月
                    title = item + "份";
                    titleView.setText(title);
                } else {
                    //季度
                    title = item;
                    titleView.setText(title);
                }
                // Because the list is descending, items.size() - position turns the row back into
                // a month number: with 5 rows, position 0 gives month 5. 4 - position gives 4 to 1
                // for the quarter rows. In monthly mode the same expression is still passed as the
                // quarter, so position 0 sends 4.
                loadTaxData(DateUtils.formatYearMonth(items.size() - position), 4 - position);
            }
        });
    }

    /**
     * 选年份
     */
    private void showYearWheel() {
        VerticalScrollConstrainLayout contentView = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(SearchTaxActivity.this, R.layout.pop_tax_long_click_month);
        WheelDialogUtils utils = new WheelDialogUtils();
        utils.initStringWheel(0, contentView, R.id.mywheel_tax_year, new ArrayList<>(), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheelView, List<?> wheelItems, int startPointIndex) {
            }
        });
    }

    /**
     * 长按 查询月或季度
     */
    @Override
    public boolean onLongClick(final View v) {
        // Vibrates for 200 ms, then opens a picker that spans from ten years before the current
        // year to the current year.
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(200);
        WheelDialogUtils utils = new WheelDialogUtils();

        utils.showYearMonthDayPicker(SearchTaxActivity.this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, false, new WheelDialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // The picked year and month are joined as "year-month" and sent with quarter 0.
                // The title view is not updated here, unlike the list selections.
                String result = year + "-" + month;
                loadTaxData(result, 0);
            }
        });

        // Returning false tells the framework the long click was not consumed.
        return false;
    }

    /**
     * 选 税务方式 ，自主纳税|委托申报
     */
    private void showTaxWayPopup() {
        // The two checkboxes work as a pair of exclusive choices. Checking either one greys the
        // other and opens the company-info screen with post_tax set.
        InterceptTouchConstrainLayout taxWayView = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(SearchTaxActivity.this, R.layout.pop_tax_way);
        final CheckBox byselfCheck = taxWayView.findViewById(R.id.tax_way_byself_check);
        final View byselfBg = taxWayView.findViewById(R.id.tax_way_byself_bg);
        final View trustBg = taxWayView.findViewById(R.id.tax_way_trust_bg);
        final CheckBox trustCheck = taxWayView.findViewById(R.id.tax_way_trust_check);

        byselfCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d(logTag, "自主选中");
                    // CompoundButton only calls its listener when the state actually changes, so
                    // re-checking here does not loop. Unchecking trustCheck fires that box's
                    // listener with false, which greys its background.
                    byselfCheck.setChecked(true);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    trustCheck.setChecked(false);
                    trustBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                    Intent intent = new Intent(SearchTaxActivity.this, CompleteCompanyInfoActivity.class);
                    intent.putExtra("post_tax", true);
                    ActivityNavigator.startIntentSlideIn(intent, SearchTaxActivity.this);
                    // Reads popWindow at click time, after showTaxWayPopup has assigned it. Only
                    // this branch dismisses the popup, and the trust branch leaves it open.
                    PopWindowUtils.dismissPopupChecked(popWindow);
                } else {
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });

        // A tap on the background toggles the box. Unchecking goes through setChecked(false),
        // whose listener greys the background. Checking triggers the listener above and opens the
        // next screen.
        byselfBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (byselfCheck.isChecked()) {
                    byselfCheck.setChecked(false);
                } else {
                    byselfCheck.setChecked(true);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    trustCheck.setChecked(false);
                    trustBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });

        trustCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d(logTag, "委托选中");
                    trustCheck.setChecked(true);
                    trustBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    byselfCheck.setChecked(false);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                    Intent intent = new Intent(SearchTaxActivity.this, CompleteCompanyInfoActivity.class);
                    intent.putExtra("post_tax", true);
                    ActivityNavigator.startIntentSlideIn(intent, SearchTaxActivity.this);
                } else {
                    trustBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });

        trustBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trustCheck.isChecked()) {
                    trustCheck.setChecked(false);
                } else {
                    trustCheck.setChecked(true);
                    trustBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    byselfCheck.setChecked(false);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });

        // Stored in the field so the checkbox listener and the layout itself can close the popup.
        popWindow = DialogUtils.showDimmedDialog(this, taxWayView);
        taxWayView.setPopWindow(popWindow);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever ClickThrottle2.isDelayElapsed returns false, which guards
        // every branch below against repeated taps.
        if (ClickThrottle2.isDelayElapsed()) {
            switch (v.getId()) {
                case R.id.applying_back:
                    applyingPopWindow.dismiss();
                    break;
                // Both the title and the setup prompt lead to the company-info screen with
                // post_tax set.
                case R.id.tax_top:
                case R.id.tax_create_tips:
                    Intent intent = new Intent(SearchTaxActivity.this, CompleteCompanyInfoActivity.class);
                    intent.putExtra("post_tax", true);
                    ActivityNavigator.startIntentSlideIn(intent, SearchTaxActivity.this);
                    break;
                case R.id.tax_detail:
                    Intent contactIntent = new Intent(SearchTaxActivity.this, ContactDetailActivity.class);
                    contactIntent.putExtra("isShow", true);
                    startActivity(contactIntent);
                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    break;
                case R.id.tax_project_balance:
                    //科目在平
                    Intent subjectIntent = new Intent(SearchTaxActivity.this, SubjectTableActivity.class);
                    // Sends the month string that came in the launching intent. Picking another
                    // period only changes taxMonth, not this field.
                    subjectIntent.putExtra("month", month);
                    ActivityNavigator.startIntentSlideIn(subjectIntent, SearchTaxActivity.this);
                    break;
                case R.id.tax_sub_ledger:
                    ActivityNavigator.startActivitySlideIn(SearchTaxActivity.this, SubLedgerActivity.class);
                    break;
                case R.id.tax_listing:
                    ActivityNavigator.startActivitySlideIn(SearchTaxActivity.this, StorageDetailActivity.class);
                    break;
                case R.id.tax_company_paper:
                    ActivityNavigator.startActivitySlideIn(SearchTaxActivity.this, CompanyPaperActivity.class);
                    break;
                case R.id.tax_nopaper_income:
                    // Both the unbilled-income and the special-paper entries only show the same
                    // "service not opened" dialog.
                    specialPaperDialog = PopWindowUtils.showInfoDialog(this, "您还没开通此服务");
                    break;
                case R.id.tax_specialpaper:
                    specialPaperDialog = PopWindowUtils.showInfoDialog(SearchTaxActivity.this, "您还没开通此服务");
                    break;
                case R.id.tax_record: {
                    //底部 查看历史记录
                    View contentView = PopWindowUtils.inflateLayout(SearchTaxActivity.this, R.layout.pop_tax_record);
                    contentView.findViewById(R.id.tax_record_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopWindowUtils.dismissAlertDialog(recordDialog);
                        }
                    });
                    RecyclerView recyclerView = contentView.findViewById(R.id.tax_record_recycler);
                    // This local month is the current calendar month and hides the month field
                    // inside this block.
                    int month = DateUtils.getCurrentMonth();
                    Log.d(logTag, "month: " + month);
                    // Unlike showPeriodList, this list runs oldest first: in month 5 monthly mode
                    // it holds 1月 to 5月, and quarterly mode holds the first to the fourth quarter.
                    final List<String> periods = new ArrayList<>();
                    //选月份
                    if (periodType == 2) {
                        for (int i = 1; i <= month; i++) {
                            periods.add(i + "月");
                        }
                    } else if (periodType == 1) {
                        periods.add("第一季度");
                        periods.add("第二季度");
                        periods.add("第三季度");
                        periods.add("第四季度");
                    }
                    final ItemAdapter each = new ItemAdapter(periods,REQUEST_CODE);
                    each.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick2(View v, int position) {
                            PopWindowUtils.dismissAlertDialog(recordDialog);
                            String item = periods.get(position);
                            String title;
                            if (periodType == 2) {
                                //月
                                title = item + "份";
                                titleView.setText(title);
                            } else {
                                //季度
                                title = item;
                                titleView.setText(title);
                            }
                            // This list runs in ascending order, from 1月 or 第一季度, so position + 1
                            // is the month or quarter number.
                            loadTaxData(periodType == 2 ? DateUtils.formatYearMonth(position + 1) : DateUtils.getCurrentYearMonth(), position + 1);
                        }
                    });
                    recyclerView.setAdapter(each);
                    // Assigned after the listeners are set. They read recordDialog only when
                    // clicked, so they dismiss this dialog.
                    recordDialog = PopWindowUtils.showDraggableDialog(SearchTaxActivity.this, contentView);
                    break;
                }
                case R.id.tax_back:
                    // Finishes the activity and lets any shared-element exit transition run first.
                    finishAfterTransition();
                    break;
                case R.id.tax_expand_btn:
                    // The arrow icon follows the group's visibility, so each tap flips both
                    // together.
                    if (tableExpandGroup.getVisibility() == View.VISIBLE) {
                        expandBtnImg.setImageResource(R.drawable.big_down);
                        tableExpandGroup.setVisibility(View.GONE);
                    } else {
                        tableExpandGroup.setVisibility(View.VISIBLE);
                        expandBtnImg.setImageResource(R.drawable.big_up);
                    }
                    break;
                case R.id.tax_inventory:
                    Toast.makeText(SearchTaxActivity.this, "正在升级中", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tax_booking_voucher:
                    //凭证
                    ActivityNavigator.startActivitySlideIn(SearchTaxActivity.this, BookingVoucherActivity.class);
                    break;
                case R.id.tax_liability_table_btn:
                    //负债表
                    Intent liabilityIntent = new Intent(SearchTaxActivity.this, LiabilitiesTableActivity.class);
                    // The same table activity opens the liability, profit or cash-flow table by
                    // table_type 10, 20 or 30, each with the month from the intent.
                    liabilityIntent.putExtra("table_type", 10);
                    liabilityIntent.putExtra("month", month);
                    ActivityNavigator.startIntentSlideIn(liabilityIntent, SearchTaxActivity.this);
                    break;
                case R.id.tax_profit_table_btn:
                    //利润表
                    Intent profitIntent = new Intent(SearchTaxActivity.this, LiabilitiesTableActivity.class);
                    profitIntent.putExtra("table_type", 20);
                    profitIntent.putExtra("month", month);
                    ActivityNavigator.startIntentSlideIn(profitIntent, SearchTaxActivity.this);
                    break;
                case R.id.tax_cash_table_btn:
                    //现金流量表
                    Intent cashIntent = new Intent(SearchTaxActivity.this, LiabilitiesTableActivity.class);
                    cashIntent.putExtra("month", month);
                    cashIntent.putExtra("table_type", 30);
                    ActivityNavigator.startIntentSlideIn(cashIntent, SearchTaxActivity.this);
                    break;
                case R.id.tax_others_tax:
                    // Same toggle pattern as the table group, using the other-tax icons.
                    if (otherTaxGroup.getVisibility() == View.VISIBLE) {
                        othersTaxImg.setImageResource(R.drawable.expand_icon_down);
                        otherTaxGroup.setVisibility(View.GONE);
                    } else {
                        otherTaxGroup.setVisibility(View.VISIBLE);
                        othersTaxImg.setImageResource(R.drawable.expand_icon_up);
                    }
                    break;
                case R.id.tax_special_identify:
                    //特殊事项
                    Intent specialIdentifyIntent = new Intent(SearchTaxActivity.this, PostTaxActivity.class);
                    specialIdentifyIntent.putExtra("tag", "special_identify");
                    ActivityNavigator.startIntentSlideIn(specialIdentifyIntent, SearchTaxActivity.this);
                    break;
                case R.id.tax_post_tax:
                    //电子申报
                    if (Boolean.TRUE.equals(statusMap.get("is_create_tax"))) {
                        postTaxDialog = PopWindowUtils.showSureTopBottomImgDialog(this, "请保证账户余额充足", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopWindowUtils.dismissDialog(postTaxDialog);
                            }
                        });
                    } else PopWindowUtils.showInfoDialog(this,"您还没开通此服务");
                    break;
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tax);
        containerLayout = findViewById(R.id.tax_container);
        containerLayout.setActivity(this);
        // View.findViewById also matches the view itself, so this returns containerLayout, and
        // long presses on the whole container open the date picker.
        View viewById = containerLayout.findViewById(R.id.tax_container);
        if (viewById != null) {
            viewById.setOnLongClickListener(this);
        }
        // Data loading is left to onResume, which follows onCreate. Here only the intent extras
        // and the view bindings are set up.
        initData();
        bindViews(containerLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the setup or filing screens re-checks the ledger
        // state and reloads the stored period.
        refreshData();
    }

    /**
     * Stores the period before sending, so the next resume repeats it even if this request fails.
     * It is called both from the executor thread and from UI click handlers.
     */
    private void loadTaxData(String month, int quarter) {
        taxMonth = month;
        taxQuarter = quarter;
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // queryType and quarter go as strings. The long-press path sends quarter "0", and a
        // company nature that is neither 1 nor 2 sends queryType "0".
        params.put("queryType", "" + this.queryType);
        params.put("month", month);
        params.put("quarter", quarter + "");
        HttpUtils.postJson(this,
                params,
                "https://api.ledger.example/manager/finance/queryTAX-v2",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        HttpUtils<QueryTaxData_> httpUtils = new HttpUtils<>();
                        QueryTaxData_ taxData = httpUtils.parseResponseAuth(response, QueryTaxData_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a parsed reply with code 0 updates the views. Otherwise the
                                // fields keep the amounts from the previous load.
                                if (taxData != null && taxData.getCode() == 0) {
                                    bindTaxData(taxData);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns without changes when the reply has no data or no tax block, so the old amounts stay
     * on screen.
     */
    private void bindTaxData(QueryTaxData_ taxData) {
        QueryTaxData_.TaxInfo_ tax;
        if (taxData.getData() == null) {
            return;
        }
        tax = taxData.getData().getTax();
        if (tax == null) {
            return;
        }
        // Expenditure, income, input tax, output tax and other taxes all pass through
        // formatTwoDecimals before display.
        spendingView.setText(TextViewUtils.formatTwoDecimals(tax.getZhichu()));//支出
        incomeMoneyView.setText(TextViewUtils.formatTwoDecimals(tax.getShouru()));
        jinxiangTaxView.setText(TextViewUtils.formatTwoDecimals(tax.getJx()));
        xiaoxiangTaxView.setText(TextViewUtils.formatTwoDecimals(tax.getXx()));
        othersTaxView.setText(TextViewUtils.formatTwoDecimals(tax.getOther()));
        new DecimalFormat("0.00");
        // The income tax and VAT strings are shown as the server sent them. The other amounts pass
        // through formatTwoDecimals first.
        incomeTaxView.setText(tax.getSuodeTax());
        addValueView.setText(tax.getVatTax());
        // The total goes through setTextNumber rather than the two-decimal formatter.
        TextViewUtils.setTextNumber(totalAmountView, tax.getNashuiTotal());

    }

    /**
     * 初始化ui
     */
    private void bindViews(View rootView) {
        //头部标题
        titleView = rootView.findViewById(R.id.tax_top);
        titleView.setOnClickListener(this);

        // Hidden at start. Only queryReportInit's "no ledger" answer shows it again through
        // showCreateTips.
        createTipsView = rootView.findViewById(R.id.tax_create_tips);
        createTipsView.setVisibility(View.GONE);
        // The scroll area gets the long-press picker as well, since it may cover most of the
        // container.
        View tax_scroll = rootView.findViewById(R.id.tax_scroll);
        if (tax_scroll != null) {
            tax_scroll.setOnLongClickListener(this);
        }

        rootView.findViewById(R.id.tax_detail).setOnClickListener(this);
        rootView.findViewById(R.id.tax_project_balance).setOnClickListener(this);
        rootView.findViewById(R.id.tax_sub_ledger).setOnClickListener(this);
        rootView.findViewById(R.id.tax_listing).setOnClickListener(this);
        rootView.findViewById(R.id.tax_company_paper).setOnClickListener(this);
        //未开票收入
        rootView.findViewById(R.id.tax_nopaper_income).setOnClickListener(this);
        //特殊纸质账簿
        rootView.findViewById(R.id.tax_specialpaper).setOnClickListener(this);
        thisMonthTotalLabel = rootView.findViewById(R.id.tax_thismonth_tatol);
        // The company-nature value sets the period: 1 means quarterly and sends queryType 1 (with
        // its quarter, as the home tax card does), and 2 means monthly and sends queryType 2. Any
        // other value leaves queryType at 0 and leaves the label text unchanged.
        periodType = UserPrefs.getCompanyNature(SearchTaxActivity.this);//2月，1季
        if (periodType == 1) {
            //季度
            queryType = 1;
            thisMonthTotalLabel.setText("本季纳税总额");
        } else if (periodType == 2) {
            //月度
            thisMonthTotalLabel.setText("本月纳税总额");
            queryType = 2;
        }
        // The history list here, together with the title, is the main way to change the period on
        // this screen.
        rootView.findViewById(R.id.tax_record).setOnClickListener(this);
        rootView.findViewById(R.id.tax_back).setOnClickListener(this);

        tableExpandGroup = rootView.findViewById(R.id.tax_table_expand_group);
        expandBtnImg = rootView.findViewById(R.id.tax_expand_btn_img);

        othersTaxImg = rootView.findViewById(R.id.tax_other_img);
        othersTaxImg.setOnClickListener(this);
        // The expand button's state is shown through tableExpandGroup and expandBtnImg, bound just
        // above.
        rootView.findViewById(R.id.tax_expand_btn).setOnClickListener(this);

        addValueView = rootView.findViewById(R.id.tax_add_value_num);
        incomeTaxView = rootView.findViewById(R.id.tax_income_tax_num);
        othersTaxView = rootView.findViewById(R.id.tax_others_tax_num);
        totalAmountView = rootView.findViewById(R.id.tax_thismonth_tatol_num);

        xiaoxiangTaxView = rootView.findViewById(R.id.tax_xiaoxiangshui_num);
        jinxiangTaxView = rootView.findViewById(R.id.tax_jinxiangshui_num);
        incomeMoneyView = rootView.findViewById(R.id.tax_income_money_num);
        spendingView = rootView.findViewById(R.id.tax_spending_num);

        cashTableBtn = rootView.findViewById(R.id.tax_cash_table_btn);
        cashTableBtn.setOnClickListener(this);
        noPaperIncomeBtn = rootView.findViewById(R.id.tax_no_paper_income);
        noPaperIncomeBtn.setOnClickListener(this);
        inventoryBtn = rootView.findViewById(R.id.tax_inventory);
        inventoryBtn.setOnClickListener(this);
        bookingVoucherBtn = rootView.findViewById(R.id.tax_booking_voucher);
        bookingVoucherBtn.setOnClickListener(this);
        liabilityTableBtn = rootView.findViewById(R.id.tax_liability_table_btn);
        liabilityTableBtn.setOnClickListener(this);
        rootView.findViewById(R.id.tax_others_tax).setOnClickListener(this);
        rootView.findViewById(R.id.tax_profit_table_btn).setOnClickListener(this);
        otherTaxGroup = rootView.findViewById(R.id.tax_other_tax_group);
        specialIdentifyBtn = rootView.findViewById(R.id.tax_special_identify);
        specialIdentifyBtn.setOnClickListener(this);
        postTaxBtn = rootView.findViewById(R.id.tax_post_tax);
        postTaxBtn.setOnClickListener(this);
        // With no quarter extra, month is split on "-", and its first two parts become
        // "<year>年<month>月 财税". With a quarter, the title reads "财税 <year>第<quarter>季度". Later
        // period picks overwrite this text.
        if (quarter == null || quarter.isEmpty()) {
            String[] strings = month.split("-");
            titleView.setText(strings[0] + "年" + strings[1] + "月 财税");
        } else {
            titleView.setText("财税 " + year + "第" + quarter + "季度");
        }
    }

    private void releaseResources() {
    }


}
