/*
 * Loads the come-and-go entries that can be offset under one workflow, lets the user pick among
 * them, and posts the picks as a ChongDiPayBean. The "json" extra is sent unchanged as the query
 * body and also supplies workFlowId. The "type" extra chooses between an income list, with one
 * checkbox per row, and a grouped payout list, whose child rows toggle detail ids and whose
 * pay-type choice marks a group as paid. Picks live in chosen, keyed by row or group position, and
 * every successful reload clears them together with dataList.
 */
package com.zenvevia.jizhang.jizhang.message.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.message.bean.ChongDiPayBean;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagResultBean;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pdf.BaseActivity;
import app.ui.adapter2.OffsetIncomeAdapter;
import app.ui.adapter2.OffsetOutputGroupAdapter;
import app.util.ApiEndpoints;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 核销冲账：按 "json"（QueryCagBean）查询往来款，type "1" 列出收款往来，type "2" 列出支出分组；
 * 确定后按所选提交冲抵，成功后发 "refreshOffset" 让详情页刷新。
 */
public class OffsetActivity extends BaseActivity implements View.OnClickListener {

    public static final String BASE_URL = "https://api.ledger.example/voucher";

    public String logTag = "OffsetActivity";
    public String queryJson;
    public String type;
    public String workFlowId;
    /**
     * Both adapters get this list by reference; queryComeAndGo refills it in place and notifies,
     * so the adapter sees the new rows.
     */
    public List<QueryCagResultBean.DataDTO> dataList = new ArrayList<>();
    /** Chosen entries by row position of dataList. */
    public Map<Integer, ChongDiPayBean.ChongdiListDTO> chosen = new HashMap<>();
    public RecyclerView recyclerView;
    public OffsetIncomeAdapter incomeAdapter;
    public OffsetOutputGroupAdapter outputAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offset);
        queryJson = getIntent().getStringExtra("json");
        type = getIntent().getStringExtra("type");
        // Gson returns null for a null "json" extra, and this line then throws when it reads the
        // workflow id.
        workFlowId = new Gson().fromJson(queryJson, com.zenvevia.jizhang.jizhang.message.bean.QueryCagBean.class).getWorkFlowId();

        findViewById(R.id.offset_back).setOnClickListener(this);
        findViewById(R.id.offset_sure).setOnClickListener(this);
        recyclerView = findViewById(R.id.offset_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any type other than "1", null included, gets the grouped payout list.
        if ("1".equals(type)) {
            incomeAdapter = new OffsetIncomeAdapter(this, dataList);
            incomeAdapter.setClickListener(new OffsetIncomeAdapter.IncomeItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The box carries "1" once checked and "0" once cleared.
                    if ("1".equals(view.getTag())) {
                        // Income rows are always offset ("1") with no pay type, so buildEntry sets
                        // the offset amount to the full subject balance.
                        chosen.put(position, buildEntry(dataList.get(position), "1", ""));
                    } else {
                        chosen.remove(position);
                    }
                }
            });
            recyclerView.setAdapter(incomeAdapter);
        } else {
            outputAdapter = new OffsetOutputGroupAdapter(this, dataList);
            outputAdapter.setClickListener(new OffsetOutputGroupAdapter.OutputGroupClickListener() {
                @Override
                public void onItemClick(View view, int groupPosition, int position) {
                    // A child row reports its group and its own position: the detail at that row
                    // is applied to that group only.
                    for (int i = 0; i < dataList.size(); i++) {
                        QueryCagResultBean.DataDTO group = dataList.get(i);
                        // In effect only the group at groupPosition is handled, and only when it
                        // allows offsetting; for any other group the click changes nothing.
                        if (i != groupPosition || !"1".equals(group.getIsCanChongDi())) {
                            continue;
                        }
                        List<QueryCagResultBean.DataDTO.ComeAndGoDTO.DetailListDTO> details = group.getComeAndGo().getDetailList();
                        // A group without details, or a child position past its end, is ignored.
                        if (details == null || position >= details.size()) {
                            continue;
                        }
                        // The group's entry is created on its first click. An uncheck on a group
                        // with no entry creates one and then removes it again, because the empty
                        // detail list below drops it.
                        ChongDiPayBean.ChongdiListDTO entry = chosen.get(i);
                        if (entry == null) {
                            entry = buildEntry(group, "1", "");
                            chosen.put(i, entry);
                        }
                        String detailId = details.get(position).getId();
                        if ("1".equals(view.getTag())) {
                            // Checking the same detail twice still adds its id only once.
                            if (!entry.getCagDetailList().contains(detailId)) {
                                entry.getCagDetailList().add(detailId);
                            }
                        } else {
                            entry.getCagDetailList().remove(detailId);
                            // Clearing the last checked detail drops the group's entry altogether.
                            if (entry.getCagDetailList().isEmpty()) {
                                chosen.remove(i);
                            }
                        }
                    }
                }

                // Here position is the group index. The new entry replaces anything the group had,
                // detail picks included, with a payment entry whose detail list is empty and whose
                // offset amount is "0".
                @Override
                public void onItemClickWithCode(View view, int code, int position) {
                    // 1 personal transfer, 2 cash, 3 enterprise bank: the group is paid, not offset.
                    chosen.put(position, buildEntry(dataList.get(position), "0", "" + code));
                }
            });
            recyclerView.setAdapter(outputAdapter);
        }
        queryComeAndGo();
    }

    /**
     * An isChongDi of "1" offsets the subject balance, and any other value records "0" as the
     * offset amount. payAmt is billTotalAmt turned into a string; every bill id of the row goes
     * into billList, a null bill list gives an empty one, and cagDetailList always starts empty
     * for the child clicks to fill.
     */
    private ChongDiPayBean.ChongdiListDTO buildEntry(QueryCagResultBean.DataDTO data, String isChongDi, String payType) {
        ChongDiPayBean.ChongdiListDTO entry = new ChongDiPayBean.ChongdiListDTO();
        entry.setCgId(data.getComeAndGo().getCgId());
        entry.setIsChongDi(isChongDi);
        entry.setPayType(payType);
        entry.setPayAmt("" + data.getBillTotalAmt());
        entry.setChongdiAmt("1".equals(isChongDi) ? data.getComeAndGo().getSubjectBalance() : "0");
        List<String> bills = new ArrayList<>();
        if (data.getBillList() != null) {
            for (QueryCagResultBean.DataDTO.BillListDTO bill : data.getBillList()) {
                bills.add(bill.getId());
            }
        }
        entry.setBillList(bills);
        entry.setCagDetailList(new ArrayList<String>());
        return entry;
    }

    private void queryComeAndGo() {
        // Sends queryJson unchanged as the body; the parsed result is applied on the UI thread
        // through runOnUiThread.
        HttpUtils.postLoginToken(this, queryJson, BASE_URL + ApiEndpoints.queryCagPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure is only logged, and the list stays as it was.
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final QueryCagResultBean result = new HttpUtils<QueryCagResultBean>().parseResponseRetryB(response, QueryCagResultBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result, a missing code or any code other than 0 shows the server
                        // message, or a fixed text when nothing parsed, and keeps the old rows and
                        // picks.
                        if (result == null || result.getCode() == null || result.getCode() != 0) {
                            PopWindowUtils.showShortToast(OffsetActivity.this, result == null ? "查询失败" : result.getMsg());
                            return;
                        }
                        dataList.clear();
                        // Picks are keyed by position, so they are cleared together with the rows
                        // they pointed at.
                        chosen.clear();
                        if (result.getData() != null) {
                            dataList.addAll(result.getData());
                        }
                        // getAdapter returns whichever of the two adapters onCreate installed.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void submitOffset() {
        // With no picks nothing is sent.
        if (chosen.isEmpty()) {
            PopWindowUtils.showShortToast(this, "请选择冲抵项");
            return;
        }
        ChongDiPayBean payBean = new ChongDiPayBean();
        // Entries are copied into a new list in HashMap order, which need not match row order.
        payBean.setChongdiList(new ArrayList<>(chosen.values()));
        payBean.setRemark("");
        payBean.setUserId(UserPrefs.getUserId(this));
        payBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        payBean.setWorkFlowId(workFlowId);
        String json = new Gson().toJson(payBean);
        HttpUtils.postLoginToken(this, json, BASE_URL + ApiEndpoints.chongdiPayPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // As with the query, a failed submit is only logged, and the screen stays open
                // with its picks.
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final DeleteAttendancePlace result = new HttpUtils<DeleteAttendancePlace>().parseResponseRetryB(response, DeleteAttendancePlace.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 counts as success: the "refreshOffset" event is posted and
                        // then the screen closes. Otherwise it stays open with its picks kept, so
                        // submitting again sends the same entries.
                        if (result != null && result.getCode() != null && result.getCode() == 0) {
                            EventBus.getDefault().post(new EventBusRefreshBean("refreshOffset"));
                            finish();
                        } else {
                            PopWindowUtils.showShortToast(OffsetActivity.this, result == null || TextUtils.isEmpty(result.getMsg()) ? "提交失败" : result.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.offset_back) {
            finish();
        } else if (id == R.id.offset_sure) {
            submitOffset();
        }
    }
}
