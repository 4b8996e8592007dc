/*
 * Lists one month's company bills, loads them page by page from the bill query service, and opens
 * a swipeable dialog on the tapped bill. onCreate sets the current month, creates the bills list
 * and hands that same list to ItemAdapter, so later in-place changes appear after
 * notifyDataSetChanged. Tapping the date view, or long-pressing the background or the list, opens
 * a month picker. The picker's choice updates monthNumber for the title and is passed to
 * loadBills. loadBills calls itself through the pageNum field until a short page arrives, and the
 * chain leaves pageNum at 1 for the next query.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyPaper;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.PaperInfoPagerAdapter2;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.WheelDialogUtils;

import app.pdf.BaseActivity2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CompanyPaperActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Serves as both the requested page size and the test for another page: a reply with exactly
     * this many bills triggers the next request.
     */
    public int pageSize = 20;
    /**
     * The page the next request sends. It starts at 1, goes up after each full page, and is reset
     * to 1 after a short page or a failed reply.
     */
    public int pageNum = 1;
    /**
     * monthNumber is the month without a leading zero and is used only in the title. month is the
     * zero-padded current month sent on first load. selectedDate keeps the last long-click choice.
     */
    public String monthNumber, month, selectedDate;
    /**
     * Passed to ItemAdapter as the row type for every bill row.
     */
    public static int viewType = 13;
    public AlertDialog dialog;//这个好像没用？
    public View noPaperGroup;
    public TextView dateView, hintView, titleView;
    public InScrollViewRecyclerView recyclerView;
    /**
     * Shared by reference with the list adapter and the pager dialog, so it is cleared and
     * refilled in place and never replaced.
     */
    public List<Bill_> bills;
    public List<Voucher> vouchers;
    public ItemAdapter adapter;
    public InterceptTouchConstrainLayout container, infoContainer;
    public PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_paper);

        // initMonth must run before initViews because the title reads monthNumber, and initData
        // must run before initViews because the adapter is built on bills.
        initMonth();
        initData();
        initViews();
        // The first query uses the current month in padded form.
        loadBills(month);
    }

    private void initData() {
        bills = new ArrayList<>();
    }

    /**
     * Builds the query month as year, dash and two-digit month: March gives the suffix "-03" with
     * monthNumber "3", and November gives "-11" with "11".
     */
    private void initMonth() {
        monthNumber = "" + DateUtils.getCurrentMonth();
        month = DateUtils.getCurrentYear() + "-" + DateUtils.getCurrentMonth();
        if (DateUtils.getCurrentMonth() < 10) {
            month = DateUtils.getCurrentYear() + "-0" + DateUtils.getCurrentMonth();
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.company_paper_top);
        // This heading is replaced by the bill heading once a load succeeds.
        titleView.setText(monthNumber + "月 记账凭证");
        // Long-pressing the background opens the month picker through onLongClick.
        findViewById(R.id.v_bg).setOnLongClickListener(this);
        findViewById(R.id.company_paper_back).setOnClickListener(this);

        noPaperGroup = findViewById(R.id.no_paper_group);

        findViewById(R.id.cp_date).setOnClickListener(this);
        container = findViewById(R.id.company_paper_container);
        container.setActivity(this);
        recyclerView = findViewById(R.id.company_paper_recycler);
        adapter = new ItemAdapter(bills, viewType, true);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // Passes the whole list plus the tapped index, so the pager opens on that bill and
                // can swipe to the others.
                showPaperDialog(bills, position);
            }

        });

        recyclerView.setAdapter(adapter);
        // A long press on the list opens the same month picker as the background.
        recyclerView.setOnLongClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cp_date:
                // The picker spans the last ten years up to the current year. The chosen month is
                // queried as given, and monthNumber follows it without a leading zero.
                new WheelDialogUtils().showDatePickerSimple(this, false, "", DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, true, new WheelDialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        String selectedMonth = year + "-" + month;
                        monthNumber = month.startsWith("0") ? month.substring(1) : month;
                        loadBills(selectedMonth);
                    }
                });
                break;
            case R.id.company_paper_back:
                finish();
                break;
            case R.id.paper_info_back:
                PopWindowUtils.dismissPopupChecked(popupWindow);
                break;
        }
    }

    /**
     * Requests page pageNum of pageSize items; a full page is followed by the next one, so every
     * bill of the month is fetched, and pageNum starts again at 1 once the last page is in.
     */
    private void loadBills(String month) {
        // The request body carries the month filter, the user and enterprise ids from UserPrefs,
        // and the paging pair.
        Map<String, String> map = new HashMap<>();
        map.put("month", month);
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pageNum);

        HttpUtils.postJson(CompanyPaperActivity.this, map, "https://api.service.example/voucher/enterpriseBill/v1/queryEnterpriseBill", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // Parsing may yield null, and the check below treats that as a failure.
                final QueryCompanyPaper companyPaper = new HttpUtils<QueryCompanyPaper>().parseResponseRetryC(response, QueryCompanyPaper.class);
                // The list and the views are changed only on the UI thread, where the adapter also
                // reads bills.
                CompanyPaperActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply counts as good only if it is non-null, has data and has code 0.
                        // Anything else resets paging and shows the server message, or an empty
                        // one when nothing was parsed.
                        if (companyPaper != null && companyPaper.getData() != null && companyPaper.getCode() == 0) {

                            // Clear only after a good first page, so a failed refresh keeps the
                            // previous month visible.
                            if (pageNum == 1) {
                                bills.clear();
                            }

                            // The paging decision below uses the size of this raw list, not the
                            // number of bills kept after filtering.
                            List<Bill_> billList = companyPaper.getData().getBillList();
                            // Walks the server list backwards so the newest bill is shown first; a later
                            // page holds newer bills, so its bills go before the earlier pages' ones.
                            int at = 0;
                            for (int i = billList.size() - 1; i >= 0; i--) {//倒序遍历，最新的显示在前面
                                Bill_ bill_ = billList.get(i);
                                //在这边过滤状态，不显示重复的以及状态为10或者11的
                                if (bill_.getIsRepeat() != 1 && bill_.getResult() != 10 && bill_.getResult() != 11) {
                                    // For a page [A, B, C] and an existing list [X], the insert
                                    // index runs 0, 1, 2, so the list becomes [C, B, A, X].
                                    bills.add(at++, bill_);
                                }
                            }
                            adapter.notifyDataSetChanged();

                            // The empty view is shown only when nothing passed the filter in the
                            // pages loaded so far.
                            if (bills.size() == 0) {
                                noPaperGroup.setVisibility(View.VISIBLE);
                            } else {
                                noPaperGroup.setVisibility(View.GONE);
                            }
                            container.requestLayout();

                            titleView.setText(monthNumber + "月 公司票据");
                            // With pageSize 20, a page of 20 moves pageNum from 1 to 2 and fetches
                            // again, while a page of 7 sets it back to 1 and ends the chain. A
                            // month with exactly 40 bills takes a third request that returns an
                            // empty page.
                            pageNum = billList.size() == pageSize ? pageNum + 1 : 1;
                            if (pageNum > 1) {
                                // Each follow-up request reuses this call's month argument, so all
                                // pages query the same month.
                                loadBills(month);
                            }
                        } else {
                            // Resetting here makes the next month choice start from the first
                            // page.
                            pageNum = 1;
                            PopWindowUtils.showShortToast(CompanyPaperActivity.this, "获取数据失败:" + (companyPaper != null ? companyPaper.getMsg() : ""));
                        }
                    }
                });

            }


        });

    }


    @Override
    public boolean onLongClick(View view) {
        // A 10 ms vibration gives feedback for the long press before the picker opens.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(10L);
        new WheelDialogUtils().showDatePickerWithTitle(this, true, "", DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, false, true, new WheelDialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // selectedDate keeps the picker's month text unchanged, so the query gets the
                // padded form.
                selectedDate = year + "-" + month;

                // A one-character month leaves monthNumber at its previous value.
                if (month.length() > 1) {
                    if (month.substring(0, 1).equals("0")) {  //截取字符串第0个字符0    0表示一个字符串的首位置（0,1）表示截取位

                        // For example, "07" becomes "7" for the title.
                        monthNumber = month.replace("0", "");
                    } else {
                        monthNumber = month;
                    }
                }
                loadBills(selectedDate);
            }
        });
        // Returning false reports the long press as not consumed.
        return false;
    }


    /**
     * Fetches one bill's details by id, appends its vouchers to the vouchers field and refreshes
     * the given adapter. Any code other than 0 shows the generic server-error toast.
     */
    private void loadBillVouchers(final ItemAdapter adapter, String billId) {
        Map<String, String> map = new HashMap<>();
        map.put("billId", billId);
        HttpUtils.postJson(CompanyPaperActivity.this, map, "https://api.service.example/voucher/bill/v1/queryBillInfo", new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                final BillInfoData_ data = new HttpUtils<BillInfoData_>().parseResponseAuth(response, BillInfoData_.class);
                CompanyPaperActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 with a non-null voucher list changes vouchers, and repeated
                        // calls append without clearing.
                        if (data.getCode() == 0) {
                            List<Voucher> loadedVouchers = data.getData().getVoucher();
                            if (loadedVouchers != null) {
                                vouchers.addAll(loadedVouchers);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(CompanyPaperActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Opens a ViewPager over the same bills list inside a dialog from showDialogHeight80, starting
     * at the tapped position.
     */
    private void showPaperDialog(List<Bill_> bills, int currentItem) {
        View v = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager viewPager = v.findViewById(R.id.paper_viewpager);
        ScrollView scrollView = v.findViewById(R.id.paper_info_scroll);
        final AlertDialog paperDialog = PopWindowUtils.showDialogHeight80(CompanyPaperActivity.this, v, scrollView);

        PaperInfoPagerAdapter2 paperInfoPagerAdapter = new PaperInfoPagerAdapter2(bills, this, true, paperDialog);
        paperInfoPagerAdapter.setChangeListener(new PaperInfoPagerAdapter2.OnBillChangedListener() {
            @Override
            public void onBillChanged() {
                // When the pager reports a changed bill, the dialog closes, which fires the
                // dismiss listener below.
                PopWindowUtils.dismissAlertDialog(paperDialog);
            }
        });
        viewPager.setAdapter(paperInfoPagerAdapter);
        viewPager.setCurrentItem(currentItem);

        paperDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal refreshes the rows, so changes made to bills in the pager show
                // in the list.
                adapter.notifyDataSetChanged();
            }
        });

    }


}
