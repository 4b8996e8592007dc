/*
 * An Android screen that shows a subsidiary ledger for one year and one accounting subject,
 * fetched from a bookkeeping server. On creation it sets the year to the current year, binds
 * views, and calls loadSubjects, which posts the year and the stored enterprise and user ids,
 * selects the first returned subject and chains into loadDetails. loadDetails posts that subject's
 * code, adds a blank row and an opening row, plus monthly and yearly total rows when entries
 * exist, and gives the same row list to a scrollable right table and two left column adapters. A
 * long press opens a year picker that reloads subjects, and a subject popup reloads details for
 * the picked subject. Network callbacks hop to the UI thread before touching views, and the shared
 * subjects list links the screen title, the popup adapter and the selection flags.
 */
package com.zenvevia.jizhang.jizhang.tax.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.LedgerDetailBean;
import com.zenvevia.jizhang.jizhang.bean_.LedgerSubjectBean;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.pdf.BaseActivity2;

import app.ledger.adapter.LedgerDetailAdapter;
import app.ledger.adapter.LedgerDetailLeftAdapter;
import app.ledger.adapter.SubjectAdapter;
import app.util.ApiEndpoints;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import app.util.WheelDialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Registered as the long-click listener on several views so that any long press opens the year
 * picker; the click handler registered on the back button is replaced during view setup.
 */
public class SubLedgerActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {
    public TextView yearTitle;
    public RecyclerView rightRecycler;
    public InScrollViewRecyclerView leftRecycler;
    public RecyclerView secondLeftRecycler;
    public InterceptTouchConstrainLayout container;
    public View noPaperGroup;
    public TextView subjectTypeText;
    public ImageView expandIcon;
    /**
     * Four-digit year as a string, sent as the "year" parameter of both requests; starts at the
     * current year and is replaced by the picker.
     */
    public String year;
    /**
     * Shared subject list: cleared and refilled in place by loadSubjects, indexed by the popup
     * adapter's positions, and scanned by name to set the check flags.
     */
    public ArrayList<LedgerSubjectBean.DataDTO> subjects;
    public SubjectAdapter subjectAdapter;
    public RecyclerView popupRecycler;
    /**
     * The subject popup currently or last shown; the item click handler dismisses it.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_ledger);
        // Concatenating with an empty string turns the int year into the string form the request
        // map needs.
        year = DateUtils.getCurrentYear() + "";
        initViews();
        // Created after initViews but before loadSubjects, whose callback fills it only when it is
        // non-null; the subject-type click handler also reads its size.
        subjects = new ArrayList<>();
        loadSubjects();
    }

    @Override
    public boolean onLongClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 10 ms vibration as touch feedback before the picker opens.
        vibrator.vibrate(10);
        //调用年份选择器
        new WheelDialogUtils().showLinkedDatePicker(this,
                true,
                "",
                DateUtils.getCurrentYear() - 10,
                DateUtils.getCurrentYear(),
                true,
                false,
                false,
                true,
                new WheelDialogUtils.DateSelectListener() {
                    // The picker spans the ten years before the current one through the current
                    // year (current year Y gives Y-10..Y); only the year is kept, and month and
                    // day are ignored.
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        //获取年月之后调用方法
                        SubLedgerActivity.this.year = year;
                        // The title shows the new year at once, and the tables refresh only when
                        // the subject request succeeds.
                        yearTitle.setText(SubLedgerActivity.this.year + "年 分类明细账");
                        // 切换年份重新加载科目列表

                        loadSubjects();
                    }
                });
        // Returning false leaves the long press unconsumed, so the view's own handling still runs.
        return false;
    }

    /**
     * Fetches ledger entries for one subject code in the current year, builds the row list for
     * display and installs fresh adapters on all three tables.
     */
    private void loadDetails(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // Only the first page of up to 100 records is requested; any further entries are not
        // fetched.
        map.put("pageSize", "100");
        map.put("subjectCode", code);
        map.put("year", year);
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("userId", UserPrefs.getUserId(this));
        // The endpoint is this fixed base plus the path constant, so both requests go to the same
        // host.
        String baseUrl = "https://api.bookkeeping.example/manager";
        String endUrl = ApiEndpoints.subLedgerDetailPath;
        HttpUtils.postJsonLogin(this, map, baseUrl + endUrl, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure is only logged; the tables keep whatever adapters they already
                // had.
                Log.d("", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<LedgerDetailBean> httpUtils = new HttpUtils<>();
                LedgerDetailBean result = httpUtils.parseResponseAuth(response, LedgerDetailBean.class);
                // A reply counts as success only when it parses, carries a non-null message and
                // has code 0; anything else goes to the log branch below.
                if (result != null && result.getMsg() != null && result.getCode() == 0) {
                    // OkHttp calls back on a background thread, so the views are updated on the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LedgerDetailBean.DataDTO dataDTO = result.getData();
                            List<LedgerDetailBean.DataDTO.DataListDTO> dataList = dataDTO.getDataList();
                            // Only the first entry of dataList is used; its details list becomes
                            // the table body.
                            if (dataList.size() > 0) {
                                // 有数据
                                List<LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO> details = dataList.get(0).getDetails();
                                LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO detailsDTO = new LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO();
                                detailsDTO.setSummary(dataDTO.getAlias());
                                detailsDTO.setSubjectName("");
                                detailsDTO.setDebit(dataDTO.getQimoDebit());
                                detailsDTO.setCredit(dataDTO.getQimoCredit());
                                detailsDTO.setDebitOrCredit(dataDTO.getDebitOrCredit());
                                detailsDTO.setBalance(dataDTO.getBalance());
                                // The opening-balance row, built from the top-level alias and
                                // period-end debit/credit/balance values, is put first, then the
                                // blank row is put in front of it. For details [a, b] the result
                                // is [blank, opening, a, b, month total, year total].
                                details.add(0, detailsDTO);
                                //空白首行
                                LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO blankRow = new LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO();
                                details.add(0, blankRow);

                                //本月合计 本年累计
                                if (dataDTO.getDataList() != null && dataDTO.getDataList().size() > 0) {
                                    //本月合计
                                    LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO monthTotalRow = new LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO();
                                    LedgerDetailBean.DataDTO.DataListDTO dataListDTO = dataDTO.getDataList().get(0);
                                    monthTotalRow.setSummary("本月合计");
                                    monthTotalRow.setSubjectName("");
                                    monthTotalRow.setDebit(dataListDTO.getMonthDebit());
                                    monthTotalRow.setCredit(dataListDTO.getMonthCredit());
                                    monthTotalRow.setDebitOrCredit(dataListDTO.getMonthDebitOrCredit());
                                    monthTotalRow.setBalance(dataListDTO.getMonthBalance());
                                    // Both total rows carry the month of the first entry, the same
                                    // as the detail rows they close.
                                    monthTotalRow.setMonth(dataListDTO.getMonth());
                                    details.add(monthTotalRow);

                                    //本年累计
                                    LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO yearTotalRow = new LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO();
                                    yearTotalRow.setSummary("本年累计");
                                    yearTotalRow.setSubjectName("");
                                    yearTotalRow.setDebit(dataListDTO.getYearDebit());
                                    yearTotalRow.setCredit(dataListDTO.getYearCredit());
                                    yearTotalRow.setDebitOrCredit(dataListDTO.getYearDebitOrCredit());
                                    yearTotalRow.setBalance(dataListDTO.getYearBalance());
                                    yearTotalRow.setMonth(dataListDTO.getMonth());
                                    details.add(yearTotalRow);
                                }
                                // The same details list backs the right table and the left column,
                                // so row positions stay aligned as the two lists scroll together.
                                LedgerDetailAdapter ledgerDetailAdapter = new LedgerDetailAdapter(SubLedgerActivity.this, details);
                                ledgerDetailAdapter.setActionListener(new LedgerDetailAdapter.LedgerActionListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {

                                    }

                                    @Override
                                    public void onItemTouch(View v, boolean isTouch) {
                                        // The adapter reports touches on a row, and the outer
                                        // container's scrolling is switched on or off to match.
                                        container.setScrollable(isTouch);
                                    }
                                });
                                rightRecycler.setAdapter(ledgerDetailAdapter);
                                LedgerDetailLeftAdapter ledgerDetailLeftAdapter = new LedgerDetailLeftAdapter(SubLedgerActivity.this, details);
                                leftRecycler.setAdapter(ledgerDetailLeftAdapter);
                                // The second left table gets the very same adapter instance as the
                                // first, so both show identical rows.
                                secondLeftRecycler.setAdapter(ledgerDetailLeftAdapter);
                            } else {
                                // 无数据
                                List<LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO> storeList = new ArrayList<>();
                                //空白首行
                                LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO blankRow = new LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO();
                                storeList.add(blankRow);
                                LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO detailsDTO = new LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO();
                                detailsDTO.setSummary(dataDTO.getAlias());
                                detailsDTO.setSubjectName("");
                                detailsDTO.setDebit(dataDTO.getQimoDebit());
                                detailsDTO.setCredit(dataDTO.getQimoCredit());
                                detailsDTO.setDebitOrCredit(dataDTO.getDebitOrCredit());
                                detailsDTO.setBalance(dataDTO.getBalance());
                                storeList.add(detailsDTO);

                                LedgerDetailAdapter ledgerDetailAdapter = new LedgerDetailAdapter(SubLedgerActivity.this, storeList);
                                ledgerDetailAdapter.setActionListener(new LedgerDetailAdapter.LedgerActionListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {

                                    }

                                    @Override
                                    public void onItemTouch(View v, boolean isTouch) {
                                        container.setScrollable(isTouch);
                                    }
                                });
                                rightRecycler.setAdapter(ledgerDetailAdapter);
                                LedgerDetailLeftAdapter ledgerDetailLeftAdapter = new LedgerDetailLeftAdapter(SubLedgerActivity.this, storeList);
                                leftRecycler.setAdapter(ledgerDetailLeftAdapter);
                                secondLeftRecycler.setAdapter(ledgerDetailLeftAdapter);
                            }
                        }
                    });
                } else {
                    // 请求失败
                    Log.d("", "请求数据失败: " + (result != null ? result.getMsg() : null));
                }
            }
        });
    }

    /**
     * Fetches the subject list for the current year; on success it refills subjects, puts the
     * first subject in the title and loads its details.
     */
    private void loadSubjects() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("year", year);
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("userId", UserPrefs.getUserId(this));
        String baseUrl = "https://api.bookkeeping.example/manager";
        String endUrl = ApiEndpoints.subLedgerSubjectPath;
        HttpUtils.postJsonLogin(this, map, baseUrl + endUrl, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d("", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<LedgerSubjectBean> httpUtils = new HttpUtils<>();
                LedgerSubjectBean result = httpUtils.parseResponseAuth(response, LedgerSubjectBean.class);
                // The same success test as in loadDetails: parsed, message present, code 0.
                if (result != null && result.getMsg() != null && result.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<LedgerSubjectBean.DataDTO> subjectList = result.getData();

                            // A null or empty list is treated the same way: the empty-state branch
                            // below.
                            if (subjectList != null && subjectList.size() > 0) {
                                // 加载科目列表详细
                                findViewById(R.id.no_paper_group).setVisibility(View.GONE);
                                leftRecycler.setVisibility(View.VISIBLE);
                                findViewById(R.id.hsv).setVisibility(View.VISIBLE);
                                findViewById(R.id.v_line_right).setVisibility(View.VISIBLE);
                                // The horizontal table, its divider and the left column are shown,
                                // and both the empty-state group and the company_paper_recycler
                                // view are hidden.
                                findViewById(R.id.company_paper_recycler).setVisibility(View.INVISIBLE);

                                // Filling the existing list instead of assigning a new one keeps
                                // the popup adapter, which holds this same list, in step.
                                if (subjects != null) {
                                    subjects.clear();
                                    subjects.addAll(subjectList);

                                    String name = subjects.get(0).getSubjectName();
                                    String code = subjects.get(0).getSubjectCode();
                                    subjectTypeText.setText(name);
                                    // The first subject is auto-selected and marked checked, so
                                    // after each year change the screen opens on index 0.
                                    subjects.get(0).setCheck(true);
                                    loadDetails(code);
                                }
                            } else {
                                // Empty-state layout: the table pieces are hidden but keep their
                                // space (INVISIBLE), and v_left is removed from the layout (GONE).
                                findViewById(R.id.no_paper_group).setVisibility(View.VISIBLE);
                                leftRecycler.setVisibility(View.INVISIBLE);
                                findViewById(R.id.hsv).setVisibility(View.INVISIBLE);
                                findViewById(R.id.v_line_right).setVisibility(View.INVISIBLE);
                                findViewById(R.id.company_paper_recycler).setVisibility(View.VISIBLE);
                                findViewById(R.id.v_left).setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // 请求失败
                    Log.d("", "请求数据失败: " + (result != null ? result.getMsg() : null));
                }
            }
        });
    }

    /**
     * Binds views, wires the long-press year picker and back navigation, keeps the left and right
     * tables scrolling together, and opens the subject popup.
     */
    private void initViews() {
        yearTitle = findViewById(R.id.company_paper_top);
        // Long presses on the container, the horizontal scroller, the left table and
        // company_paper_recycler all go to onLongClick, so the picker can be reached whether or
        // not there is data.
        findViewById(R.id.company_paper_container).setOnLongClickListener(this);
        findViewById(R.id.hsv).setOnLongClickListener(this);
        rightRecycler = findViewById(R.id.rv_right);
        leftRecycler = findViewById(R.id.rv_left);
        secondLeftRecycler = findViewById(R.id.rv_left1);
        leftRecycler.setOnLongClickListener(this);
        findViewById(R.id.hsv).setOnLongClickListener(this);
        findViewById(R.id.company_paper_back).setOnClickListener(this);
        findViewById(R.id.company_paper_recycler).setOnLongClickListener(this);
        noPaperGroup = findViewById(R.id.no_paper_group);
        container = findViewById(R.id.company_paper_container);
        container.setActivity(this);
        subjectTypeText = findViewById(R.id.tv_subject_type);
        expandIcon = findViewById(R.id.iv_expand);
        //返回
        findViewById(R.id.company_paper_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offsets are passed on only while this list is being dragged or flung. scrollBy
                // does not change the other list's scroll state, so its own listener sees IDLE and
                // does not send the offset back, which would loop.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    leftRecycler.scrollBy(dx, dy);
                }
            }
        });

        leftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The mirror of the right table's listener, so a drag on either side moves both by
                // the same dy.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rightRecycler.scrollBy(dx, dy);
                }
            }
        });

        //科目类型
        findViewById(R.id.cl_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before showing the popup, every check flag is reset from the title text.
                // Matching is by subject name, so any subjects with the same name as the title are
                // all marked checked.
                if (subjects.size() > 0) {
                    String name = subjectTypeText.getText().toString();
                    for (int i = 0; i < subjects.size(); i++) {
                        if (subjects.get(i).getSubjectName().equals(name)) {
                            subjects.get(i).setCheck(true);
                        } else {
                            subjects.get(i).setCheck(false);
                        }
                    }
                    // Switches the arrow to its collapse icon; the popup's cancel listener
                    // switches it back.
                    expandIcon.setBackgroundResource(R.mipmap.shouqi_icon_hui);
                    showSubjectPopup();
                } else {
                    // With no subjects loaded (an empty year or a failed request) the user gets a
                    // short toast instead of an empty popup.
                    PopWindowUtils.showShortToast(SubLedgerActivity.this, "暂无分类明细账科目列表");
                }
            }
        });
    }

    /**
     * Required by View.OnClickListener; the back button is the only view registered with the
     * activity, and that registration is replaced in initViews.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a new popup view, adapter and dialog on every call; picking a subject reloads its
     * details and updates the title.
     */
    private void showSubjectPopup() {
        View view = LayoutInflater.from(SubLedgerActivity.this).inflate(R.layout.pop_other_payment_methods_update, null);
        // The inflated layout's root must be a VerticalScrollConstrainLayout, or this cast throws.
        // It coordinates the dialog drag with the inner ScrollView and the list.
        VerticalScrollConstrainLayout verticalScrollConstrainLayout = (VerticalScrollConstrainLayout) view;
        verticalScrollConstrainLayout.setContentScrollView((ScrollView) verticalScrollConstrainLayout.findViewById(R.id.sv));
        popupRecycler = view.findViewById(R.id.rv_list);
        verticalScrollConstrainLayout.setRecyclerView(popupRecycler);
        popupRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!popupRecycler.canScrollVertically(1)) {
                    // 拉动到最底部，即RecyclerView向下滑动的距离为0
                    verticalScrollConstrainLayout.setScrollable(false);
                }
                // This test sets the final value on every scroll: the container may drag the
                // dialog only when the list is at its top. For example, once the list has moved
                // down one row, canScrollVertically(-1) is true and drags scroll the list instead.
                if (popupRecycler.canScrollVertically(-1)) {
                    // 向上滑动的距离不为0

                    verticalScrollConstrainLayout.setScrollable(false);
                } else {
                    // 向上滑动的距离为0

                    verticalScrollConstrainLayout.setScrollable(true);
                }
            }
        });
        // The dialog reference is kept both for dismissing on selection and for the container's
        // drag handling.
        dialog = PopWindowUtils.showDraggableDialog(this, view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling (for example by back or an outside tap) restores the expand arrow.
                expandIcon.setBackgroundResource(R.mipmap.zhankai_icon_hui);
            }
        });
        verticalScrollConstrainLayout.setDialog(dialog);
        // The adapter shows the shared subjects list directly, so the check flags set before
        // opening decide which row looks selected.
        subjectAdapter = new SubjectAdapter(SubLedgerActivity.this, subjects);
        subjectAdapter.setClickListener(new SubjectAdapter.SubjectClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes subjects directly. Check flags are not changed here; the
                // next opening recomputes them from the title text set just below.
                String code = subjects.get(position).getSubjectCode();
                loadDetails(code);
                String name = subjects.get(position).getSubjectName();
                subjectTypeText.setText(name);
                // Details are already loading in the background when the popup closes; the tables
                // update when that request returns.
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        popupRecycler.setAdapter(subjectAdapter);
    }
}
