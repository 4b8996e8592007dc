/*
 * Shows the enterprise's employee list and opens a per-employee record screen when a row is
 * tapped. onCreate reads the "type" extra, then initView builds the list and initData starts a GET
 * request whose parsed result arrives in onResult2. That callback switches to the UI thread, and
 * applyUserBean refills the records list that the adapter already holds. The same "type" value
 * decides the screen title and which record screen a tap opens.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.ui.adapter3.UserListAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class OverTimeEmployeeSetActivity extends BaseActivity2 implements PaymentApi.ResultListener {
    public InterceptTouchConstrainLayout touchLayout;
    public RecyclerView recyclerView;
    public ArrayList<UserBean.DataDTO.RecordsDTO> records;
    public UserListAdapter adapter;
    public NetPresenter presenter;
    public SVProgressHUD progressHud;
    /**
     * Starts as "", but getStringExtra returns null when the launching intent has no "type" extra,
     * so later code must allow for null.
     */
    public String recordType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_time_employee_set);

        // Possible values here are "leave", "CompensatoryLeave", anything else, or null; the last
        // two behave the same and open the overtime screen.
        recordType = getIntent().getStringExtra("type");

        // initView must run before initData so that records and adapter exist before any request
        // result is applied to them.
        initView();
        initData();
    }

    private void initView() {
        progressHud = new SVProgressHUD(this);
        touchLayout = findViewById(R.id.cl_group);
        touchLayout.setActivity(this);
        recyclerView = findViewById(R.id.recycler_clock_setting);
        // The constant goes first in equals, so a null recordType simply keeps the layout's
        // default title.
        if ("CompensatoryLeave".equals(recordType)) {
            TextView title = findViewById(R.id.attendance_top);
            title.setText("员工记录");
        }

        // The adapter receives this same list instance, and applyUserBean changes its contents in
        // place; assigning a new list to records would leave the adapter showing the old one.
        records = new ArrayList<>();
        adapter = new UserListAdapter(this, records, 0);
        adapter.setItemClickListener((view, position) -> {
            // The position indexes records directly, so rows and list entries must stay in the
            // same order.
            UserBean.DataDTO.RecordsDTO item = records.get(position);
            String employeeNo = item.getEmployeeNo();
            // Only "leave" and "CompensatoryLeave" go to LeaveRecordActivity and pass the type on;
            // every other value, null included, goes to OverTimeRecordActivity without it.
            if (recordType != null && (recordType.equals("leave") || recordType.equals("CompensatoryLeave"))) {
                Intent intent = new Intent(this, LeaveRecordActivity.class);
                intent.putExtra("type", recordType);
                intent.putExtra("EmployeeNo", employeeNo);
                intent.putExtra("UserId", item.getUserId());
                intent.putExtra("EmployeeName", item.getEmployeeName());
                ActivityNavigator.startIntentSlideIn(intent, this);
            } else {
                Intent intent = new Intent(this, OverTimeRecordActivity.class);
                intent.putExtra("EmployeeNo", employeeNo);
                intent.putExtra("UserId", item.getUserId());
                intent.putExtra("EmployeeName", item.getEmployeeName());
                ActivityNavigator.startIntentSlideIn(intent, this);
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.icon_back_to_bottom).setOnClickListener(v -> finish());
    }

    private void initData() {
        presenter = new NetPresenter(this);
        requestRecords();
    }

    private void requestRecords() {
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String url = "https://api.company.example/attendance" + ApiEndpoints.userPath + "?enterpriseId=" + enterpriseId;
        // No request body is sent, and the response is parsed as a UserBean, which onResult2
        // recognises by its runtime type.
        presenter.startRequest(this, null, url, UserBean.class, "GET");
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onResult2(final Object result) {
        // Posting to the UI thread keeps the adapter update on the main thread, whatever thread
        // the presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Results are told apart by runtime type; only a UserBean changes the list.
                if (result instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace resultBean = (DeleteAttendancePlace) result;
                    if (resultBean == null || resultBean.getMsg() == null) {
                        return;
                    }
                    resultBean.getCode().intValue();
                } else if (result instanceof UserBean) {
                    applyUserBean(result);
                }
            }
        });
    }

    private void applyUserBean(Object result) {
        UserBean bean = (UserBean) result;
        // Only a code of exactly 0 is accepted; the null checks come first, so the comparison
        // never unboxes a null Integer.
        if (bean == null || bean.getCode() == null || bean.getCode() != 0) {
            return;
        }
        List<UserBean.DataDTO.RecordsDTO> fetched = bean.getData().getRecords();
        // Clearing and then adding replaces the contents: three old rows and five fetched records
        // give five rows after notifyDataSetChanged.
        if (records != null) {
            records.clear();
            records.addAll(fetched);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This callback and the two after it are empty; the screen reacts only to onResult2.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
    }
}
