/*
 * Shows one reimbursement record. onCreate reads the workflow id and wires a three-column bill
 * grid; when the id is present it calls loadDetail. loadDetail posts the id with the user id and,
 * on the UI thread, fills the reason text, the amount and the shared bills list from the reply.
 * Tapping a grid cell calls showBills, which opens a pager dialog over that same list, starting at
 * the tapped bill. Because the grid adapter and every pager adapter hold the same bills object,
 * the list is refilled in place rather than replaced.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pdf.BaseActivity;
import app.ui.adapter.BillListAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import app.util.AccountDict;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 报销详情：按 "workflowId" 查询报销单，显示事由、金额和票据；点票据打开只读的票据翻页框。
 */
public class BaoXiaoActivity extends BaseActivity implements View.OnClickListener {

    public String logTag = "BaoXiaoActivity";
    public String workflowId;
    /**
     * Shared by reference with billAdapter and each PaperInfoPagerAdapter. Its contents must be
     * changed with clear/addAll followed by notifyDataSetChanged, never by assigning a new list.
     */
    public List<Bill_> bills = new ArrayList<>();
    public BillListAdapter billAdapter;
    public TextView reasonText;
    public TextView moneyText;
    /**
     * Holds the most recent pager dialog. It is reassigned on every showBills call and also handed
     * to that call's pager adapter.
     */
    public AlertDialog pagerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xiao);
        workflowId = getIntent().getStringExtra("workflowId");
        findViewById(R.id.baoxiao_back).setOnClickListener(this);
        reasonText = findViewById(R.id.baoxiao_reason);
        moneyText = findViewById(R.id.baoxiao_money);
        RecyclerView recyclerView = findViewById(R.id.baoxiao_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        billAdapter = new BillListAdapter(bills, 20);
        billAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The grid and the pager read the same list, so the tapped cell's position is also
                // that bill's page index.
                showBills(position);
            }
        });
        recyclerView.setAdapter(billAdapter);
        // Opened from a list row without a workflow id there is nothing to query.
        if (!TextUtils.isEmpty(workflowId)) {
            loadDetail();
        }
    }

    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("workflowId", workflowId);
        map.put("userId", UserPrefs.getUserId(this));
        // The request body holds the workflow id and the signed-in user's id. View updates in the
        // callback are posted with runOnUiThread.
        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // A failure is only logged, so the screen keeps its empty fields and shows
                        // no toast.
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // The reply is parsed in the callback before switching threads; only the
                        // parsed object crosses to the UI thread.
                        final QueryVoucherDetail_ detail = new HttpUtils<QueryVoucherDetail_>().parseResponseAuth(response, QueryVoucherDetail_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null reply, a non-zero code or missing data all count as
                                // failure. A null reply shows a fixed "query failed" toast; the
                                // other cases show the server's msg.
                                if (detail == null || detail.getCode() != 0 || detail.getData() == null) {
                                    PopWindowUtils.showShortToast(BaoXiaoActivity.this, detail == null ? "查询失败" : detail.getMsg());
                                    return;
                                }
                                QueryVoucherDetail_.VoucherAndWorkflow data = detail.getData();
                                if (data.getWorkflow() != null) {
                                    String bussType = data.getWorkflow().getBussType();
                                    // When bussType is set it is parsed as an int, and
                                    // AccountDict.applyTitle builds the text from it and the bill
                                    // reason; an empty type shows the bare reason.
                                    reasonText.setText(TextUtils.isEmpty(bussType) ? data.getWorkflow().getBillReason()
                                            : AccountDict.applyTitle(Integer.parseInt(bussType), data.getWorkflow().getBillReason()));
                                    // The amount is prefixed with a yen sign, so a trueMoney of
                                    // 120.5 shows as "¥120.5".
                                    moneyText.setText("¥" + data.getWorkflow().getTrueMoney());
                                }
                                // The list is cleared even when the reply has no bill list, so
                                // such a reply leaves the grid empty.
                                bills.clear();
                                if (data.getBillList() != null) {
                                    bills.addAll(data.getBillList());
                                }
                                billAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    private void showBills(int position) {
        View detailView = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager viewPager = detailView.findViewById(R.id.paper_viewpager);
        // The dialog is created first because PaperInfoPagerAdapter needs it as a constructor
        // argument; the layout's scroll view is passed along to the dialog helper.
        pagerDialog = PopWindowUtils.showDialogHeight80(this, detailView, (ScrollView) detailView.findViewById(R.id.paper_info_scroll));
        PaperInfoPagerAdapter adapter = new PaperInfoPagerAdapter(bills, true, this, pagerDialog);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the pager has pages to move to and opens on the tapped bill.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.baoxiao_back) {
            finish();
        }
    }
}
