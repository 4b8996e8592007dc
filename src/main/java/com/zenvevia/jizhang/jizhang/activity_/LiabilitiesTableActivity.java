/*
 * Displays one of three financial report tables in an expandable list: the balance sheet, the
 * income statement or the cash flow statement. Which one is chosen by the "table_type" intent
 * extra, and the month by the "month" extra. onCreate reads the extras and binds the views, then
 * fetches the enterprise's accounting standard; only when that reply arrives is the
 * TableExpandableAdapter built over the shared group lists and the first loadTable issued.
 * loadTable posts the enterprise id and month to a report endpoint picked from the standard and
 * the table type. It parses the reply off the UI thread and passes it to a per-type method, which
 * refills taxGroups or cashGroups on the UI thread and notifies the adapter. The month pickers,
 * pull-to-refresh and long click all call loadTable again with the month the user chose.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryCashTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxTableData_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.pdf.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.TableExpandableAdapter;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.WheelDialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LiabilitiesTableActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Handed to the adapter alongside whichever group list matches the table type.
     */
    private List<QueryCreateTableData_.TableInfo_> subjects;
    /**
     * Balance-sheet groups; the adapter keeps a reference to this same list, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private List<QueryTaxTableData_.SubjectGroupData> taxGroups;
    /**
     * Groups for the income statement and cash flow tables, shared with the adapter the same way
     * as taxGroups.
     */
    private List<QueryCashTableData.CashData> cashGroups;
    private ExpandableListView tableList;
    private SwipeRefreshLayout refreshLayout;
    private TextView topTitle, titleLeft;
    /**
     * Set in initViews from tableType; stays null for any type other than 10, 20 or 30.
     */
    private String tableTitle;
    private TableExpandableAdapter adapter;
    private InterceptTouchConstrainLayout container;
    /**
     * 10 is the balance sheet, 20 the income statement and 30 the cash flow statement; -1 when the
     * extra is missing.
     */
    private int tableType;
    /**
     * Month passed in by the caller as year and month joined by a hyphen; null when the extra is
     * absent, since the getStringExtra result replaces the initial empty string.
     */
    private String selectedMonth = "";
    private View assetsContent, liabilitiesContent;
    /**
     * Stays 0 until the company info reply is parsed; it selects the report endpoint and is passed
     * to the adapter.
     */
    int accountingStandard;
    /**
     * Month queried by pull-to-refresh, in the same year-hyphen-month form; every month picker
     * overwrites it.
     */
    String currentMonth;

    /**
     * Must run before initViews, which branches on tableType and selectedMonth.
     */
    private void initData() {
        Intent from = getIntent();
        tableType = from.getIntExtra("table_type", -1);
        selectedMonth = from.getStringExtra("month");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liabilities_table_back:
                finish();
                break;
            case R.id.alt_liabilities_btn:
                // Any state other than GONE, INVISIBLE included, counts as shown, so the click
                // hides the section.
                if (liabilitiesContent.getVisibility() == View.GONE) {
                    liabilitiesContent.setVisibility(View.VISIBLE);
                } else {
                    liabilitiesContent.setVisibility(View.GONE);
                }
                break;
            case R.id.alt2_property_btn:
                if (assetsContent.getVisibility() == View.GONE) {
                    assetsContent.setVisibility(View.VISIBLE);
                } else {
                    assetsContent.setVisibility(View.GONE);
                }
                break;
            case R.id.alt2_date:
                // The picker offers the last ten years up to the current one. A picked month of
                // "03" becomes 3 through parseInt, so the header reads "3月" plus the table title
                // and currentMonth becomes the year plus "-03".
                new WheelDialogUtils().showYearMonthDayPicker(this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, false, (year, month, day) -> {
                    topTitle.setText(Integer.parseInt(month) + "月 " + tableTitle);
                    currentMonth = year + "-" + month;
                    loadTable(accountingStandard, currentMonth);
                });
                break;
        }
    }

    String tag = "dev_LiabilitiesTableActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews' findViewById calls. loadCompanyInfo comes
        // last because its callback uses the list view and the group lists that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liabilities_table_2);
        initData();
        initViews();
        loadCompanyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Fetches the enterprise record only to read its accounting standard. A network failure is
     * only logged, which leaves the table empty with no adapter, so later refreshes do nothing.
     */
    private void loadCompanyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        String url = "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser";
        HttpUtils.postJsonLogin(this, params, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(tag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Parsing happens on the OkHttp callback thread; everything that touches views is
                // posted to the UI thread below.
                QueryMyCompanyInfo companyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (companyInfo != null && companyInfo.getCode() == 0) {
                            // The standard arrives as a string and is parsed to an int for the
                            // adapter and the endpoint lookup.
                            accountingStandard = Integer.parseInt(companyInfo.getData().getAccountingstandard());
                            // The balance sheet binds the adapter to taxGroups; every other type,
                            // unknown ones included, binds it to cashGroups.
                            if (tableType == 10) {
                                adapter = new TableExpandableAdapter(accountingStandard, taxGroups, subjects, tableType, LiabilitiesTableActivity.this);
                            } else {
                                adapter = new TableExpandableAdapter(accountingStandard, cashGroups, subjects, tableType, LiabilitiesTableActivity.this);
                            }
                            tableList.setDivider(null);
                            tableList.setAdapter(adapter);
                            // The caller's month wins. Otherwise the current month is formatted as
                            // "yyyy-MM", the same value initViews already stored in currentMonth.
                            if (selectedMonth != null && !selectedMonth.isEmpty()) {
                                loadTable(accountingStandard, selectedMonth);
                            } else {
                                loadTable(accountingStandard, DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
                            }
                        } else {
                            // Shown both when the reply could not be parsed and when its code is
                            // non-zero; the toast says the server is having trouble and asks the
                            // user to try later.
                            Toast.makeText(LiabilitiesTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the reply's groups into taxGroups, then rebuilds each balance-sheet group's listvol
     * as a flat list of title and detail rows. For example, a group with no listvol but children A
     * and B gets one title named after the group holding [A, B]. That title's amount fields are
     * then overwritten with header labels, and listvol ends up as [title, rowA, rowB].
     */
    private void populateTaxTable(QueryTaxTableData_ tableData) {
        List<QueryTaxTableData_.SubjectGroupData> data = tableData.getData();
        taxGroups.clear();
        taxGroups.addAll(data);
        if (tableType == 10) {
            for (int i = 0; i < taxGroups.size(); i++) {
                QueryTaxTableData_.SubjectGroupData subjectGroupData = taxGroups.get(i);
                List<QueryTaxTableData_.TaxTitleTableData_> listvol = subjectGroupData.getListvol();
                // A group that has only plain child rows is wrapped in a single title named after
                // the group, so it still shows. A group with no children keeps an empty listvol
                // and is skipped below.
                if (listvol == null || listvol.size() == 0) {
                    List<QueryCreateTableData_.TableInfo_> childList = taxGroups.get(i).getList();
                    if (childList.size() == 0) {
                    } else {
                        listvol = new ArrayList<>();
                        QueryTaxTableData_.TaxTitleTableData_ title = new QueryTaxTableData_.TaxTitleTableData_();
                        title.setList(childList);
                        title.setName(taxGroups.get(i).getName());
                        listvol.add(title);
                        subjectGroupData.setListvo1(listvol);
                    }
                }
                if (listvol == null || listvol.size() == 0) {
                } else {
                    // The first title row carries the column headers
                    QueryTaxTableData_.TaxTitleTableData_ title = listvol.get(0);
                    // Overwrites whatever totals the first title held with the labels for opening
                    // balance and closing balance.
                    title.setYearAmountTotal("年初余额");
                    title.setMonthAmountTotal("期末余额");
                    // Flatten each title's child rows in after it
                    List<QueryTaxTableData_.TaxTitleTableData_> newList = new ArrayList<>();
                    for (int k = 0; k < listvol.size(); k++) {
                        QueryTaxTableData_.TaxTitleTableData_ subdata = listvol.get(k);
                        newList.add(subdata);
                        List<QueryCreateTableData_.TableInfo_> childList = subdata.getList();

                        if (childList == null || childList.size() == 0) {

                        } else {
                            for (int j = 0; j < childList.size(); j++) {
                                QueryCreateTableData_.TableInfo_ child = childList.get(j);
                                // Each child is copied into a title-type row, with its amounts,
                                // name, id, firstType and fatherId, so the flattened list holds a
                                // single element type.
                                QueryTaxTableData_.TaxTitleTableData_ taxTitleTableData_ = new QueryTaxTableData_.TaxTitleTableData_();
                                taxTitleTableData_.setYearAmountTotal(child.getYearAmount());
                                taxTitleTableData_.setMonthAmountTotal(child.getMonthAmount());
                                taxTitleTableData_.setName(child.getName());
                                taxTitleTableData_.setId(child.getId());

                                taxTitleTableData_.setFirstType(child.getFirstType());

                                taxTitleTableData_.setFatherId(child.getFatherId());
                                newList.add(taxTitleTableData_);
                            }
                        }
                    }
                    // Refilled in place; in the wrapped case this is the very list already stored
                    // on the group through setListvo1.
                    listvol.clear();
                    listvol.addAll(newList);
                }
            }
        }
        // Runs even when tableType is not 10, in which case only the copy into taxGroups happened.
        adapter.notifyDataSetChanged();
    }

    /**
     * Used for the cash flow table. It inserts a header row, labelled item, current-period amount
     * and year-to-date, at index 0 of each of the first three groups. These are the only groups
     * the click listener lets expand, and the reply must hold at least three groups. The reply's
     * own child lists are modified before the groups are copied into cashGroups.
     */
    private void showCashTable(QueryCashTableData data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QueryCashTableData.CashData> groups = data.getData();
                // Put a column header row on top of each of the first three groups
                for (int i = 0; i < 3; i++) {
                    QueryCreateTableData_.TableInfo_ header = new QueryCreateTableData_.TableInfo_();
                    header.setMonthAmount("本期金额");
                    header.setYearAmount("本年累计");
                    header.setName("项目");
                    groups.get(i).getList().add(0, header);
                }
                cashGroups.clear();
                cashGroups.addAll(groups);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Used for the income statement. It swaps in the reply's groups unchanged, with no header rows
     * added.
     */
    private void refreshCashTable(QueryCashTableData data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cashGroups.clear();
                cashGroups.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshTaxTable(QueryTaxTableData_ tableData) {

    }

    private void initViews() {
        topTitle = findViewById(R.id.liabilities_table_top);
        tableList = findViewById(R.id.query_tax_table_list);
        findViewById(R.id.liabilities_table_back).setOnClickListener(this);
        // Defaults to the current month as "yyyy-MM"; it is replaced below when the caller
        // supplied a month.
        currentMonth = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM");
        refreshLayout = findViewById(R.id.liabilities_refresh);
        // loadTable is asynchronous, so the spinner is cleared as soon as the request is sent, not
        // when the reply arrives.
        refreshLayout.setOnRefreshListener(() -> {
            loadTable(accountingStandard, currentMonth);
            refreshLayout.setRefreshing(false);

        });
        titleLeft = findViewById(R.id.liabilities_title_left);
        if (tableType == 20) {
            tableTitle = "利润表";
        } else if (tableType == 30) {
            tableTitle = "现金流量表";
        } else if (tableType == 10) {
            tableTitle = "资产负债表";
        }
        // Without a caller month, the header shows just the month number and the long-click picker
        // is enabled. With one, currentMonth adopts it, the header shows both its year and month
        // parts, and the tips view is hidden.
        if (TextUtils.isEmpty(selectedMonth)) {
            // The month part of "yyyy-MM", for example "07", parses to 7.
            topTitle.setText(Integer.parseInt(currentMonth.split("-")[1]) + "月 " + tableTitle);
            tableList.setOnLongClickListener(this);
        } else {
            String[] select = selectedMonth.split("-");
            currentMonth = selectedMonth;
            topTitle.setText(select[0] + "年" + select[1] + "月 " + tableTitle);
            findViewById(R.id.lctips).setVisibility(View.GONE);
        }
        findViewById(R.id.alt2_date).setOnClickListener(this);

        container = findViewById(R.id.alt2_container);
        // Gives the custom container a reference to this activity.
        container.setActivity(this);

        findViewById(R.id.alt2_property_btn).setOnClickListener(this);
        findViewById(R.id.alt_liabilities_btn).setOnClickListener(this);
        assetsContent = findViewById(R.id.zi_chan_he_ji_content);
        liabilitiesContent = findViewById(R.id.fu_zhai_he_ji_content);
        // Created here, before loadCompanyInfo's callback builds the adapter around them.
        taxGroups = new ArrayList<>();
        cashGroups = new ArrayList<>();
        if (tableType == 10) {
            tableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true consumes the click, so the last balance-sheet group cannot be
                    // expanded or collapsed; the others keep the default behaviour.
                    if (groupPosition == taxGroups.size() - 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        if (tableType == 30) {
            tableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Only groups 0 to 2, the ones that receive header rows in showCashTable, can
                    // expand in the cash flow table.
                    if (groupPosition > 2) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    private void loadTable(int accountingStandard, String month) {
        // Returns silently until the company info reply has created the adapter, so a refresh or
        // pick made before then does nothing.
        if (adapter == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        param.put("month", month);

        // The endpoint path comes from the accounting standard and the table type and is appended
        // to the manager base address.
        HttpUtils.postJson(this, param, "https://api.ledger.example/manager" + ApiEndpoints.getReportDataUrl(accountingStandard, tableType),
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        if (tableType == 10) {
                            // 资产负债表
                            QueryTaxTableData_ taxData = new HttpUtils<QueryTaxTableData_>().parseResponseAuth(response, QueryTaxTableData_.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any of a null reply, null or empty data, or a non-zero code
                                    // produces the same toast as a failed company lookup.
                                    if (taxData == null || taxData.getData() == null || taxData.getData().size() <= 0 || taxData.getCode() != 0) {
                                        Toast.makeText(LiabilitiesTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (tableType == 10) {
                                            // 是资产负债表
                                            populateTaxTable(taxData);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Types 20 and 30 share one response class. A null reply or null data
                            // is dropped without a toast, and types other than 20 and 30 are
                            // ignored.
                            QueryCashTableData data = new HttpUtils<QueryCashTableData>().parseResponseAuth(response, QueryCashTableData.class);
                            if (data == null || data.getData() == null) {

                            } else {
                                if (tableType == 30) {
                                    // 是现金流量表
                                    showCashTable(data);
                                } else if (tableType == 20) {
                                    // 是利润表
                                    refreshCashTable(data);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Gives a 10 ms vibration, then opens the linked year-month picker over the same ten-year
     * range. Its callback updates the header and currentMonth and reloads, exactly as the date
     * button does. It is registered only when the caller supplied no month.
     */
    @Override
    public boolean onLongClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(10);

        new WheelDialogUtils().showLinkedDatePicker(LiabilitiesTableActivity.this,
                true, "", DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, false, true,
                (year, month, day) -> {
                    topTitle.setText(Integer.parseInt(month) + "月 " + tableTitle);
                    currentMonth = year + "-" + month;
                    loadTable(accountingStandard, currentMonth);
                });
        Log.d(tag, "onLongClick: ");
        return false;
    }

    AlertDialog dialog;

    /**
     * Opens a draggable dialog built from the long-click layout, whose root is cast to
     * VerticalScrollConstrainLayout and linked to the dialog. The dialog holds a one-entry list
     * labelled "date"; tapping that entry dismisses the dialog and opens the year-month-day
     * picker, which reloads the table for the chosen month.
     */
    private void showLongClickPopup() {
        VerticalScrollConstrainLayout constrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        AlertDialog dialog = DialogUtils.showAnimatedDraggableDialog(this, constrainLayout);
        constrainLayout.setAlertDialog(dialog);

        constrainLayout.findViewById(R.id.pop_rb_pull);
        RecyclerView recyclerView = constrainLayout.findViewById(R.id.tax_record_recycler);

        int month = DateUtils.getCurrentMonth();
        Log.d(tag, "month: " + month);


        List<String> sources = new ArrayList<>();
        sources.add("日期");
        ItemAdapter itemAdapter = new ItemAdapter(sources, 69);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                PopWindowUtils.dismissAlertDialog(dialog);
                // Position 0 is the only entry in sources, so this is the date item.
                if (position == 0) {
                    new WheelDialogUtils().showYearMonthDayPicker(LiabilitiesTableActivity.this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(),
                            true, true, false, new WheelDialogUtils.DateSelectListener() {
                                @Override
                                public void onDateSelected(String year, String month, String day) {
                                    topTitle.setText(Integer.parseInt(month) + "月 " + tableTitle);
                                    currentMonth = year + "-" + month;
                                    loadTable(accountingStandard, currentMonth);
                                }
                            });
                }
            }
        });


    }

}
