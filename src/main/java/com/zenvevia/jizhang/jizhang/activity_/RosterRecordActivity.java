/*
 * Lists the enterprise's employee history for one month, chosen with a year-month picker, and
 * opens a tapped worker's details in RosterEmployeesActivity. onCreate creates the progress HUD
 * and the workers list before initViews hands that list to the adapter, then loads the current
 * month. loadRecords posts a JSON request. On a code-0 reply it moves status-2 workers to the end,
 * refills workers in place, and updates the total and the list on the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity2;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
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

public class RosterRecordActivity extends BaseActivity2 {

    public String logTag = "jyl_RosterRecordActivity";
    public InterceptTouchConstrainLayout container;
    public TextView totalText;
    public TextView dateText;
    public ItemAdapter adapter;
    public List<WorkerInfo_> workers;
    public AlertDialog dialog;
    public RecyclerView recycler;
    public SVProgressHUD progressHud;
    public static final int ROSTER_RECORD_TYPE = 92;


    /**
     * workers is created once here and afterwards only cleared and refilled, never reassigned, so
     * the adapter built in initViews keeps the same list.
     */
    private void initData() {
        workers = new ArrayList<>();
    }


    /**
     * OkHttp invokes its callbacks off the main thread, so dismissing the HUD is posted to the UI
     * thread.
     */
    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }

    private void initViews() {
        totalText = findViewById(R.id.rr_total);
        container = findViewById(R.id.roster_record_container);
        container.setActivity(this);
        recycler = findViewById(R.id.rr_recycler);
        adapter = new ItemAdapter(workers, ROSTER_RECORD_TYPE);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {

                // Returns before indexing when the list is empty.
                if (workers == null || workers.size() < 1) {
                    return;
                }
                WorkerInfo_ recordDTO = workers.get(position);
                recordDTO.getStatus();
                Intent intent = new Intent(RosterRecordActivity.this, RosterEmployeesActivity.class);
                // The whole worker record is passed as Gson JSON under "json", with fixed boolean
                // extras Save, isUser and isDismissed.
                String json = new Gson().toJson(recordDTO);
                intent.putExtra("json", json);
                intent.putExtra("Save", true);
                Log.d("frqSta", recordDTO.getStatus() + "");
                intent.putExtra("isUser", true);
                intent.putExtra("isDismissed", true);
                String userId = workers.get(position).getUserId();
                // "perfect" is added only when the tapped worker's userId equals the signed-in
                // user's id from UserPrefs.
                if (UserPrefs.getUserId(RosterRecordActivity.this).equals(userId)) {
                    intent.putExtra("perfect", true);
                }
                // "huamingce" is added only when AppFlags.loadingD is set and the current user is
                // not an admin.
                if (AppFlags.loadingD) {
                    if (!UserPrefs.isAdminUser(RosterRecordActivity.this)) {
                        intent.putExtra("huamingce", true);
                    }
                }
                ActivityNavigator.startIntentSlideIn(intent, RosterRecordActivity.this);
            }
        });
        recycler.setAdapter(adapter);


        dateText = findViewById(R.id.rr_date);
        // The label zero-pads months below 10, so month 3 shows as YYYY-03 and month 11 as
        // YYYY-11.
        if (DateUtils.getCurrentMonth() < 10) {
            dateText.setText(DateUtils.getCurrentYear() + "-0" + DateUtils.getCurrentMonth());
        } else {
            dateText.setText(DateUtils.getCurrentYear() + "-" + DateUtils.getCurrentMonth());
        }

        dateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The picker's year range runs from ten years before the current year up to the
                // current year.
                new WheelDialogUtils().showLinkedDatePicker(
                        RosterRecordActivity.this,
                        true, "",
                        DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(),
                        true, true, false, true,
                        new WheelDialogUtils.DateSelectListener() {
                            @Override
                            public void onDateSelected(final String year, final String month, String day) {
                                // The picked year and month are joined with a dash, requested, and
                                // shown in the label, so the label names the month last requested.
                                String yearMonth = year + "-" + month;
                                loadRecords(yearMonth);
                                dateText.setText(yearMonth);
                                PopWindowUtils.dismissAlertDialog(dialog);
                            }
                        });
            }
        });

        findViewById(R.id.roster_record_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_record);
        progressHud = new SVProgressHUD(this);
        initData();
        initViews();
        // progressHud must already exist here, because loadRecords shows it as its first step.
        loadRecords(DateUtils.getCurrentYearMonth());
    }


    /**
     * Requests page 1 with up to 200 rows for the given month, scoped by the user and enterprise
     * ids held in UserPrefs. Only that one page is fetched.
     */
    private void loadRecords(String month) {
        progressHud.show();
        String url = "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeHistory";
        Map map = new HashMap<String, String>();
        map.put("pageNum", 1 + "");
        map.put("pageSize", 200 + "");
        map.put("month", month);
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                hideProgress();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The HUD is hidden before parsing, so it also disappears when parsing yields null
                // or a non-zero code.
                hideProgress();
                HttpUtils<Roster_> utils = new HttpUtils<>();
                Roster_ roster = utils.parseResponseAuth(response, Roster_.class);
                // A null parse result ends handling, and the list keeps its previous contents.
                if (roster == null) return;
                if (roster.getCode() == 0) {
                    // 解析响应体并更新UI

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            List<WorkerInfo_> list = roster.getData().getList();
                            List<WorkerInfo_> infoList = new ArrayList<>();
                            // Each pass moves status-2 workers to the end and keeps the others in
                            // their order. Removing index i slides the next entry into i, which
                            // the loop then skips, so a second pass catches it. For example, [A2,
                            // B2, C0] becomes [B2, C0, A2] after one pass and [C0, B2, A2] after
                            // two.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getStatus() == 2) {
                                    WorkerInfo_ info = list.get(i);
                                    list.remove(i);
                                    list.add(info);
                                }
                            }
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getStatus() == 2) {
                                    WorkerInfo_ info = list.get(i);
                                    list.remove(i);
                                    list.add(info);
                                }
                            }

                            // workers is cleared and refilled rather than replaced, so the
                            // adapter's list stays the same object. The total label shows the new
                            // size as 合计:N人.
                            workers.clear();
                            workers.addAll(roster.getData().getList());
                            int workerCount = workers.size();
                            totalText.setText("合计:" + workerCount + "人");
                            adapter.notifyDataSetChanged();
                            // For an empty month the toast appears after the list and the total
                            // have already been reset to zero.
                            if (workerCount == 0) {
                                PopWindowUtils.showShortToast(RosterRecordActivity.this, "没有查询到数据");
                            }
                        }
                    });
                } else {
                    // Non-zero codes only log the server message. The list is left as it was.
                    Log.d(logTag, "请求数据失败: " + roster.getMsg());
                }
            }
        });
    }
}
