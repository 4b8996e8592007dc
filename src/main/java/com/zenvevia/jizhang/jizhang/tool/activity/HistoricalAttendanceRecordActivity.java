/*
 * Shows the enterprise's attendance submission records and lets the user open one. onCreate sets
 * up the views and HUD, then loadHistory asks NetPresenter for page 1 with a page size of 31. The
 * parsed SelectSubmitPage comes back through onResult2, and renderRecords fills the list from it.
 * Tapping a record that has staff opens EmployeeClockInActivity in query and preview mode for that
 * record's month. A failed request, or a reply without code 0, shows a fixed failure toast.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectSubmitPage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.ui.adapter3.HistoricalRecordAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.DebouncedClickListener;
import app.util.PopWindowUtils;

import java.util.List;

public class HistoricalAttendanceRecordActivity extends BaseActivity2 implements PaymentApi.ResultListener{
    public InterceptTouchConstrainLayout groupLayout;
    public RecyclerView recyclerView;
    public NetPresenter requestHelper;
    public SVProgressHUD progressHud;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_attendance_record);
        // initViews creates progressHud, so it must run before loadHistory, which shows the HUD
        // straight away.
        initViews();
        loadHistory();
    }
    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }

    private void loadHistory() {
        progressHud.show();
        // A new NetPresenter is made on each loadHistory call instead of once in onCreate.
        requestHelper = new NetPresenter(this);
        // A single request for page 1 with page size 31, so at most the first 31 records are asked
        // for.
        String params =
                "?pageNo=1" +
                        "&pageSize=31" +
                        "&enterpriseId=" + UserPrefs.getEnterpriseId(this);
        Log.d("frqPlace","https://api.bookkeeping.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath + params);
        requestHelper.startRequest(HistoricalAttendanceRecordActivity.this,null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.adminSubmitClockSubmitPage+params,SelectSubmitPage.class,"GET");
    }

    private void initViews() {
        groupLayout = findViewById(R.id.cl_group);
        groupLayout.setActivity(this);

        recyclerView = findViewById(R.id.rv_list);
        progressHud = new SVProgressHUD(this);
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows a fixed failure text and ignores msg.
     */
    @Override
    public void showMessage(String msg) {
        hideProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.showShortToast(HistoricalAttendanceRecordActivity.this, "请求失败");
            }
        });
    }

    @Override
    public void onResult2(Object o) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(o instanceof SelectSubmitPage){
                    renderRecords(o);
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Dismisses the HUD for every reply. A null result, a null code or a non-zero code shows the
     * failure toast, and no adapter is attached.
     */
    private void renderRecords(Object o) {
        hideProgress();
        SelectSubmitPage selectByTimePageBean = (SelectSubmitPage) o;
        if (null == selectByTimePageBean || null == selectByTimePageBean.getCode() || selectByTimePageBean.getCode() != 0) {
            PopWindowUtils.showShortToast(HistoricalAttendanceRecordActivity.this, "请求失败");
        } else {
            final List<SelectSubmitPage.DataDTO.RecordsDTO> records = selectByTimePageBean.getData().getRecords();
            // The empty view is only ever made visible here; with records the adapter is attached
            // and the view keeps its layout visibility.
            if(records.size() == 0)
                findViewById(R.id.no_salary_group).setVisibility(View.VISIBLE);

            HistoricalRecordAdapter adapter = new HistoricalRecordAdapter(HistoricalAttendanceRecordActivity.this,records);
            adapter.setOnItemClickListener(new HistoricalRecordAdapter.OnHistoryItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A record with a personnel count of 0 shows a toast and does not open.
                    if(records.get(position).getPersonnelCount() == 0)
                    {
                        PopWindowUtils.showShortToast(HistoricalAttendanceRecordActivity.this, "无考勤员工");
                        return;
                    }
                    // Opens the clock-in screen with query and preview set, type "1", and the
                    // record's month as "date".
                    Intent intent = new Intent(HistoricalAttendanceRecordActivity.this, EmployeeClockInActivity.class);
                    intent.putExtra("query",true);
                    intent.putExtra("type","1");
                    intent.putExtra("date",records.get(position).getMouth());
                    intent.putExtra("preview",true);
                    ActivityNavigator.startIntentSlideIn(intent, HistoricalAttendanceRecordActivity.this);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
