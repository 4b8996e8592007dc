/*
 * Shows the signed-in user's own employee record and lets them edit it. On start, a "json" extra
 * in the intent is parsed directly; without it, the record is fetched with the user and enterprise
 * ids stored in preferences. In both paths, workerInfo and json end up holding the same record,
 * and fillViews copies it into the views. Tapping modify sends json to AddWorkerByHand2Activity. A
 * RESULT_MODIFIED reply carries back new JSON, which replaces both fields and redraws the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.util.AccountDict;
import app.util.HttpUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkerActivity extends BaseActivity implements View.OnClickListener {

    public TextView nameView,phoneView,departmentView,positionView,identifyView,idCardView,contractTypeView,
    hukouView,hujiView,schoolView,educationView,salaryView,subsidyView,socialView,bankNameView,bankNumView
    ,joinDateView,titleView;
    public InterceptTouchConstrainLayout container;
    public WorkerInfo_ workerInfo;
    public View bottomGroup,modifyView;
    public String tag = "hmx_"+"WorkerActivity";
    /**
     * The record as a JSON string. It is kept matched to workerInfo so the edit screen always gets
     * the values currently shown.
     */
    public String json;
    /**
     * The result code the edit screen must return for onActivityResult to accept its "json" extra.
     */
    public  static final int RESULT_MODIFIED = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker);
        initData();
    }

    private void initData() {
        // The views must be bound before either branch below calls fillViews.
        initViews();
        //先判断是否有上一个界面传递来的json值，有的话就直接解析不用发送请求；没有的话就发送请求获取后再填充。
        Intent intent = getIntent();
        json = intent.getStringExtra("json");
        Log.d(tag, "initData: "+json);
        // Both a missing extra (null) and an empty string take the network path.
        if (TextUtils.isEmpty(json)) {
            //从网络获取数据。
            Map<String,String> map = new HashMap<>();
            String userId = UserPrefs.getUserId(this);
            map.put("userId",userId);
            String enterpriseId = UserPrefs.getEnterpriseId(this);
            map.put("enterpriseId",enterpriseId);
            String url = "https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo-userid";
            // Unlike postJson elsewhere, this call passes an explicit JSON content type.
            HttpUtils.postJsonLogin(this, map, url, "application/json; charset=utf-8", new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    // A failure is only logged. The views stay empty and modify stays without a
                    // listener, so the screen cannot be edited.
                    Log.d(tag, "onFailure: "+e.getMessage());
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    HttpUtils<QueryWorkInfo_> httpUtils = new HttpUtils<>();
                    // The response is parsed on OkHttp's thread; the views are touched only inside
                    // runOnUiThread below.
                    QueryWorkInfo_ queryInfo = httpUtils.parseResponseAuth(response, QueryWorkInfo_.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (queryInfo.getCode() == 0) {
                                workerInfo = queryInfo.getData();
                                // The record is turned back into JSON so that modify forwards
                                // exactly what the server returned.
                                json = new Gson().toJson(workerInfo);
                                fillViews();
                            } else {
                                Toast.makeText(WorkerActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        } else {
            // Passed-in data is parsed on the calling thread and shown at once, with no request.
            workerInfo =  new Gson().fromJson(json,WorkerInfo_.class);
            fillViews();
        }
    }

    private void initViews() {
        bottomGroup = findViewById(R.id.worker_bottom_group);
        container = findViewById(R.id.worker_container);
        container.setActivity(this);
        nameView = findViewById(R.id.worker_name);
        phoneView = findViewById(R.id.worker_phone);
        departmentView = findViewById(R.id.worker_department);
        positionView = findViewById(R.id.worker_position);
        identifyView = findViewById(R.id.worker_identify);
        idCardView = findViewById(R.id.worker_idcard);
        contractTypeView = findViewById(R.id.worker_contract_type);
        hukouView = findViewById(R.id.worker_hukou);
        hujiView = findViewById(R.id.worker_huji);
        schoolView = findViewById(R.id.worker_school);
        educationView = findViewById(R.id.worker_education_t);
        salaryView = findViewById(R.id.worker_salary);
        subsidyView = findViewById(R.id.worker_subsidy);
        socialView = findViewById(R.id.worker_social);
        bankNameView = findViewById(R.id.worker_bank_name);
        bankNumView = findViewById(R.id.worker_bank_num);
        joinDateView = findViewById(R.id.worker_join_date);
        findViewById(R.id.worker_back).setOnClickListener(this);
        findViewById(R.id.worker_post).setOnClickListener(this);
        modifyView = findViewById(R.id.worker_modify);
        titleView = findViewById(R.id.work_title);
    }

    private void fillViews() {
        // This guards both the passed-in JSON and the edit result, either of which could parse to
        // null.
        if (workerInfo == null) {
            Log.d(tag, "数据为空");
            return;
        }
        Log.d(tag, "刷新数据："+workerInfo.getMobile()+workerInfo.getEnterpriseId());
        nameView.setText(workerInfo.getName());
        titleView.setText(workerInfo.getName());
        phoneView.setText(workerInfo.getMobile());
        workerInfo.getDepartmentId();
        departmentView.setText(workerInfo.getDepartmentName());
        positionView.setText(workerInfo.getPostName());
        identifyView.setText(AccountDict.staffIdentityLabel(workerInfo));
        idCardView.setText(workerInfo.getIdNumber());
        contractTypeView.setText(workerInfo.getContractType());
        schoolView.setText(workerInfo.getSchool());
        educationView.setText(AccountDict.educationLevelName(workerInfo.getEducation()));
        salaryView.setText(workerInfo.getSalary());
        subsidyView.setText(workerInfo.getSubsidy());
        bankNameView.setText(workerInfo.getBankName());
        bankNumView.setText(workerInfo.getBankCardNum());
        String jobTime = workerInfo.getJobTime();
        // Any non-empty job time hides the bottom group. An empty or null job time leaves it as
        // the layout set it.
        if (!TextUtils.isEmpty(jobTime)) {
            bottomGroup.setVisibility(View.GONE);
        }
        joinDateView.setText(jobTime);
        hukouView.setText(AccountDict.regionNameByCode(workerInfo.getAccountNature()));
        // The province, city and county are joined with no separator between them.
        String huji = workerInfo.getCensusProvince()+workerInfo.getCensusCity()+workerInfo.getCensusCounty();
        hujiView.setText(huji);
        // The modify listener is attached only here, so the button does nothing until a record has
        // been shown.
        modifyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.worker_back:
                finish();
                break;
            case R.id.worker_modify:
                Intent intent = new Intent(this,AddWorkerByHand2Activity.class);
                intent.putExtra("modify",true);
                intent.putExtra("modifySelf",true);
                intent.putExtra("json",json);
                // Request code 0. The reply is handled in onActivityResult.
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. The returned intent's "json"
        // replaces both the cached string and the parsed record before the redraw.
        if (resultCode == WorkerActivity.RESULT_MODIFIED) {
            json = data.getStringExtra("json");
            workerInfo = new Gson().fromJson(json,WorkerInfo_.class);
            fillViews();
        }
    }
}
