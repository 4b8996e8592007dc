/*
 * Shows a short profile of the employee whose user and enterprise ids arrive in the launching
 * intent. onCreate reads the ids, then posts them to the employee-info endpoint. On code 0, the
 * returned record is kept as workerInfo and as JSON, and fillViews fills the fields and wires
 * modify. Modify opens AddWorkerByHandActivity with that JSON in edit mode.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.util.AccountDict;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class WorkerSimpleInfoActivity extends BaseActivity implements View.OnClickListener {

    public String json;
    /**
     * Both come from the intent and are sent as-is in the request body; either may be null if the
     * extra is missing.
     */
    public String userId,enterpriseId;
    public WorkerInfo_ workerInfo;
    public InterceptTouchConstrainLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_simple_info);
        findViewById(R.id.worker_simple_info_back).setOnClickListener(this);
        // initData must run first, because loadData builds its request from the ids it sets.
        initData();
        loadData();
    }

    private void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        enterpriseId = intent.getStringExtra("enterpriseId");
    }

    private void loadData() {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("enterpriseId",enterpriseId);
        String url = "https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo-userid";
        HttpUtils.postJson(this, map, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<WorkerInfoData_> httpUtils = new HttpUtils<>();
                WorkerInfoData_ infoData = httpUtils.parseResponseAuth(response, WorkerInfoData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any code other than 0 shows the shared server-error toast and leaves the
                        // screen unfilled.
                        if (infoData.getCode() == 0) {
                            WorkerInfo_ data = infoData.getData();
                            // The JSON is stored first so that the modify tap, enabled inside
                            // fillViews, always has the same record that is shown.
                            json = new Gson().toJson(data);
                            workerInfo = data;
                            fillViews();
                        } else {
                            PopWindowUtils.showServerErrorToast(WorkerSimpleInfoActivity.this);
                        }
                    }
                });
            }
        });
    }

    private void fillViews() {
        // The modify button is wired only once a record has loaded, so an earlier tap has no
        // effect.
        findViewById(R.id.worker_simple_info_modify).setOnClickListener(this);
        TextView nameView = findViewById(R.id.worker_simple_info_name);
        nameView.setText(workerInfo.getName());
        TextView phoneView = findViewById(R.id.worker_simple_info_phone);
        phoneView.setText(workerInfo.getMobile());
        TextView positionView = findViewById(R.id.worker_simple_info_position_name);
        positionView.setText(workerInfo.getPostName());
        TextView departView = findViewById(R.id.worker_simple_info_department);
        departView.setText(workerInfo.getDepartmentName());
        TextView education = findViewById(R.id.worker_simple_info_education);
        education.setText(AccountDict.educationLevelName(workerInfo.getEducation()));
        TextView schoolView = findViewById(R.id.worker_simple_info_school);
        schoolView.setText(workerInfo.getSchool());
        TextView phoneNumber = findViewById(R.id.worker_simple_info_phone);
        phoneNumber.setText(workerInfo.getMobile());
        phoneNumber.setText(workerInfo.getMobile());
        // The container gets its activity only here, so it is set only after a successful load.
        container = findViewById(R.id.worker_simple_info_container);
        container.setActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.worker_simple_info_back:
                WorkerSimpleInfoActivity.this.finish();
                break;
            case R.id.worker_simple_info_modify:
                // The screen is started with startActivity and not for a result, so this screen
                // does not reload after an edit.
                Intent intent = new Intent(WorkerSimpleInfoActivity.this, AddWorkerByHandActivity.class);
                intent.putExtra("json",json);
                intent.putExtra("modify",true);
                startActivity(intent);
                break;
        }
    }
}
