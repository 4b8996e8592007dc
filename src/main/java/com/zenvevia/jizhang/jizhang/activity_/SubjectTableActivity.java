/*
 * Shows a month's subject balance table as a four-tab pager, with the month taken from an optional
 * "month" intent extra or else the current month. onCreate reads the extra, builds the title, tabs
 * and pager, then requests the enterprise's info. The first balance load runs inside that
 * request's success branch, because the report endpoint depends on accountingStandard. The date
 * button and, when no month was passed, a long press on the pager pick a new year-month and
 * reload. Every load hands its parsed data to pagerAdapter.updateSubjects on the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateInputSubjectData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.InterceptViewPager;

import app.pdf.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.SubjectPagerAdapter;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.TabUtils;
import app.util.WheelDialogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SubjectTableActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {

    public static final int ITEM_TYPE_SUBJECT = 76;
    public static final int ITEM_TYPE_SUBJECT_SEARCH = 77;
    public static final int ITEM_TYPE_SUBJECT_DETAIL = 78;

    private TextView titleView;
    private InterceptViewPager viewPager;
    private SubjectPagerAdapter pagerAdapter;
    private InterceptTouchConstrainLayout containerLayout;
    private TabLayout tabLayout;
    private int titleTextSize;
    /**
     * Year-month string from the intent, split on "-" for the title; empty or absent means the
     * current month is used and the long-press picker is enabled.
     */
    private String month;

    /**
     * Titles for both the pager adapter and the tabs; the tab loop adds one tab per entry, so the
     * count here sets the number of tabs.
     */
    private String[] balanceTabTitles = {"期初余额", "本期发生",  "本年累计", "期末余额"};
    private Dialog searchDialog;

    private int selectedIndex = -1;

    /**
     * Year-month most recently requested, either "yyyy-MM" from the clock or year + "-" + month
     * from a picker.
     */
    private String currentDate;

    private String lastDate;

    private String[] subjectCategories = {"资产", "负债", "权益", "成本", "损益", "共同", "净资产", "收入费用"};

    private ItemAdapter subjectAdapter;
    private ItemAdapter searchAdapter;
    private ItemAdapter detailAdapter;
    private List<QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_> subjectDetails;
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ selectedSubject;
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ parentSubject;
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ editingSubject;
    private SwipeRefreshLayout refreshLayout;
    private List<View> pageViews;
    private AlertDialog editDialog;
    private AlertDialog confirmDialog;
    private boolean isLoading;
    private boolean isRefreshing;
    private boolean hasMore;

    private void initData() {
        Intent intent = getIntent();
        month = intent.getStringExtra("month");
    }

    private static final String logTag = "jyl_InputSubjectBalanceActivity";
    /**
     * Parsed from the company info and passed to ApiEndpoints to choose the report URL; it stays 0
     * until that response arrives.
     */
    private int accountingStandard;

    /**
     * Fetches the user's enterprise info and then starts the first balance load, so no table data
     * appears until this request succeeds.
     */
    private void loadCompanyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(SubjectTableActivity.this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(SubjectTableActivity.this));

        HttpUtils.postJsonLogin(SubjectTableActivity.this, params, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure is only logged, so the table stays empty and no balance
                // request is made.
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<QueryMyCompanyInfo> myCompanyInfoHttpUtils = new HttpUtils<>();
                // Parsing happens on the OkHttp callback thread; only the field updates and the
                // follow-up request are posted to the UI thread.
                final QueryMyCompanyInfo queryMyCompanyInfo = myCompanyInfoHttpUtils.parseResponseAuth(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if (queryMyCompanyInfo != null && queryMyCompanyInfo.getCode() == 0) {

                            // The standard arrives as a string and is parsed to an int before it
                            // is used to pick the endpoint.
                            accountingStandard = Integer.parseInt(queryMyCompanyInfo.getData().getAccountingstandard());
                            // The first load uses the month the intent carried (the one the
                            // title shows), else the current month, e.g. "2024-03".
                            currentDate = TextUtils.isEmpty(month) ? DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM") : month;
                            loadSubjectBalance(currentDate);
                        } else {
                            // Shown both when parsing returned null and when the server returned a
                            // nonzero code.
                            Toast.makeText(SubjectTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }






    private void initViews() {

        titleView = findViewById(R.id.input_subject_title);
        // With no month, the title shows only the month number, e.g. "2024-03" gives parts[1]
        // "03", parsed to 3, so "3月 科目余额表".
        if (TextUtils.isEmpty(month)) {

            String monthStr = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM");
            String[] monthParts = monthStr.split("-");

            titleView.setText(Integer.parseInt(monthParts[1]) + "月 科目余额表");
        } else {
            String[] monthParts = month.split("-");
            // A passed month such as "2023-11" gives "2023年11月 科目余额表", and the lctips view is
            // hidden.
            titleView.setText(monthParts[0] + "年" + monthParts[1] + "月 科目余额表");
            findViewById(R.id.lctips).setVisibility(View.GONE);
        }
        findViewById(R.id.input_subject_back).setOnClickListener(this);

        containerLayout = findViewById(R.id.input_subject_container);
        findViewById(R.id.isb_date_btn).setOnClickListener(this);
        findViewById(R.id.isb_search_btn).setOnClickListener(this);


        // getDimension returns pixels as a float; the cast truncates them for the tab text size.
        titleTextSize = (int) getResources().getDimension(R.dimen.x12);


        viewPager = findViewById(R.id.input_subject_viewpager);

        pagerAdapter = new SubjectPagerAdapter(this, balanceTabTitles);
        // The long-press month picker is wired only when the screen was opened without a fixed
        // month.
        if (TextUtils.isEmpty(month)) {
            viewPager.setOnLongClickListener(this);
        }
        // A limit of 4 keeps every page of the four-tab pager alive, so updateSubjects reaches all of
        // them without rebuilding pages on swipe.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setConstrainLayout(containerLayout, this);
        tabLayout = findViewById(R.id.input_subject_tab);
        // Every tab is first styled in the normal grey; the loop index matches the title index.
        for (int i = 0; i < balanceTabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(balanceTabTitles[i]));
            TabUtils.applyTabStyle(tabLayout.getTabAt(i), SubjectTableActivity.this, balanceTabTitles[i], titleTextSize, "#262626");
        }

        // Tab 0 starts selected, so it is restyled in the highlight colour after the loop.
        TabUtils.applyTabStyle(tabLayout.getTabAt(0), SubjectTableActivity.this, balanceTabTitles[0], titleTextSize, "#4C8AFC");


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TabLayout.Tab selectedTab = tabLayout.getTabAt(position);

                // The position indexes balanceTabTitles, so tabs and titles must stay the same
                // length.
                TabUtils.applyTabStyle(selectedTab, SubjectTableActivity.this, balanceTabTitles[position], titleTextSize, "#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Deselected tabs go back to black through setTabTextStyle, not the grey used when
                // the tabs were built.
                TabUtils.setTabTextStyle(tab, titleTextSize, "#000000");
            }
        });
        // Links tab taps and pager swipes so that each follows the other.
        tabLayout.setupWithViewPager(viewPager);

        containerLayout.setActivity(this);
        // Pages after the first keep the container from scrolling while they are touched
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (viewPager.getCurrentItem() == 0) {
                    containerLayout.setScrollable(true);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        containerLayout.setScrollable(false);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        containerLayout.setScrollable(true);
                    }
                }
                // Returning false leaves the event to the pager, so swiping still works after the
                // scroll flag is set.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_subject_back:
                finish();
                break;
            case R.id.isb_date_btn:
        WheelDialogUtils dateDialog = new WheelDialogUtils();

        // The year range runs from ten years before the current year up to the current year.
        dateDialog.showYearMonthDayPicker(SubjectTableActivity.this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, false, new WheelDialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // Replaces currentDate and reloads the pager; the title text is not changed on
                // this path.
                currentDate = year + "-" + month;
                loadSubjectBalance(currentDate);
            }
        });

        break;
            case R.id.isb_search_btn:

                // The search layout is inflated fresh on every tap, so each dialog gets its own
                // EditText.
                View searchLayout = PopWindowUtils.inflateLayout(SubjectTableActivity.this, R.layout.pop_search);
                EditText searchEdit = searchLayout.findViewById(R.id.pop_search_edit);
                searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            // The Done key closes the dialog; returning false leaves the IME's
                            // default handling in place.
                            PopWindowUtils.dismissDialog(searchDialog);
                        }
                        return false;
                    }
                });

                searchLayout.findViewById(R.id.pop_search_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissDialog(searchDialog);
                    }
                });
                // The listeners above read searchDialog only when they fire, by which time this
                // assignment has set it to the dialog just shown.
                searchDialog = DialogUtils.showDraggableDialogAdjust(SubjectTableActivity.this, searchLayout);
                searchDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        // Cancelling by back or an outside tap hides the soft keyboard the delayed
                        // call opened.
                        PopWindowUtils.hideKeyboard(SubjectTableActivity.this);
                    }
                });


                // The keyboard is requested 250 ms after the dialog is shown rather than straight
                // away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showKeyboard(searchEdit);

                    }
                }, 250);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_table);

        // initData must run before initViews, which reads month to choose the title and whether to
        // enable long press.
        initData();
        initViews();

        // Runs last, because its callback ends in loadSubjectBalance, which uses the pagerAdapter
        // built in initViews.
        loadCompanyInfo();
    }


    @Override
    public boolean onLongClick(View v) {
        // A 10 ms vibration marks that the long press was recognised.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(10);

        WheelDialogUtils dateDialog = new WheelDialogUtils();
        dateDialog.showLinkedDatePicker(SubjectTableActivity.this,true,"", DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, false,true, new WheelDialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                currentDate = year + "-" + month;
                Log.d("frq期初余额",""+currentDate+" "+year+" "+month);
                loadSubjectBalance(currentDate);
                // The title drops the year and keeps the month number, e.g. month "07" gives "7月
                // 科目余额表".
                titleView.setText(Integer.parseInt(month) + "月 科目余额表");
            }
        });
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private int pageSize = 30;
    private int pageNum = 1;
    private int initialPage = 1;
    private int subjectCount;
    private int selectedPosition;
    private int listPosition;
    private int topSpace;
    private String subjectName;
    private String searchKeyword;
    private String subjectCode;

    private List<QuerySubject_.QuerySubjectData_> subjectDataList;

    /**
     * Requests one month's balances by sending the same date as beginDate and endDate.
     */
    private void loadSubjectBalance(String date) {

        Map<String, String> balanceParams = new HashMap<>();
        balanceParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        balanceParams.put("beginDate", date);
        balanceParams.put("endDate", date);

        // Builds the endpoint path from accountingStandard and report code 40; before the company
        // info arrives the standard is still 0.
        String interfaceId = ApiEndpoints.getReportDataUrl(accountingStandard, 40);

        HttpUtils.postJson(this, balanceParams, "https://api.bookkeeping.example/manager" + interfaceId, new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                HttpUtils<QuerySubject_> subjectHttpUtils = new HttpUtils<>();
                final QuerySubject_ subjectResult = subjectHttpUtils.parseResponseAuth(response, QuerySubject_.class);
                // A null result or null data returns early without a toast, so the pager keeps its
                // previous contents.
                if (subjectResult == null || subjectResult.getData() == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (subjectResult != null && subjectResult.getCode() == 0) {
                            // Replaces the content of the pager pages with the new list of subject
                            // rows.
                            pagerAdapter.updateSubjects(subjectResult.getData());
                        }
                    }
                });
            }
        });
    }
}
