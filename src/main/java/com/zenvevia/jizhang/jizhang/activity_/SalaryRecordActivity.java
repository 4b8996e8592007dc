/*
 * Lists the enterprise's monthly salary records and opens a tapped one in PayrollActivity with a
 * shared-element transition. In onCreate, initViews creates records and wraps it in a
 * SalaryRecordAdapter2. onResume calls initData each time, which posts the user and enterprise ids
 * and parses the reply. On the UI thread it then replaces the contents of records, and refreshView
 * toggles the empty view and notifies the adapter.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.activity.PayrollActivity;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity2;
import app.salary.adapter.SalaryRecordAdapter2;
import app.util.ActivityNavigator;
import app.util.HttpUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SalaryRecordActivity extends BaseActivity2 {

    public List<QueryMonthSalaryList.DataDTO> records;
    public SalaryRecordAdapter2 salaryAdapter;
    public InterceptTouchConstrainLayout container;
    public ItemAdapter listAdapter;
    public InScrollViewRecyclerView recycler;

    public int pageSize = 20;
    public int pageNum = 1;
    public View emptyView;
    public static final int SALARY_RECORD_TYPE = 67;


    /**
     * A null parse result or an IOException leaves the list and the empty view as they were.
     */
    private void initData() {
        Map requsetMap = new HashMap<String, Object>();
        requsetMap.put("userId", UserPrefs.getUserId(this));
        requsetMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonWithErrors(this, requsetMap, "https://api.ledger.example/manager/salaryservice-v2/queryMonthSalaryList-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                HttpUtils<QueryMonthSalaryList> utils = new HttpUtils<>();
                QueryMonthSalaryList result = utils.parseResponseRetryB(response, QueryMonthSalaryList.class);
                if (result == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<QueryMonthSalaryList.DataDTO> infoData = result.getData();
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        // A reply with null data keeps the previous records but still refreshes,
                        // so the empty view matches what is shown.
                        if (infoData != null) {
                            records.clear();
                            records.addAll(infoData);
                        }
                        refreshView();
                    }
                });
            }

            @Override
            public void onError(IOException e) {

            }
        });
    }

    /**
     * Depends on initViews having set records, emptyView and salaryAdapter. An empty list shows
     * the no_roster_group view.
     */
    private void refreshView() {
        if (records.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        salaryAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        emptyView = findViewById(R.id.no_roster_group);
        container = findViewById(R.id.sr_container);
        container.setActivity(this);
        recycler = findViewById(R.id.sr_recycler);
        records = new ArrayList<>();
        salaryAdapter = new SalaryRecordAdapter2(this, records);
        salaryAdapter.setOnItemClickListener(new SalaryRecordAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Log.e("frqItem", "-1");
                String shenpiStatus = String.valueOf(records.get(position).getShenpiStatus());
                String batch = records.get(position).getBatch();
                String Month = String.valueOf(records.get(position).getMonth());
                List<QueryMonthSalaryList.DataDTO.BaoshuiListDTO> baoshuiList = records.get(position).getBaoshuiList();
                Integer huanfa = records.get(position).getHuanfa();
                String payStatus = "";
                // payStatus stays empty when there are no baoshui entries. Otherwise the first
                // entry's payStatus is kept only if it is 302 or 305, and any other value is
                // replaced by that entry's status.
                if (baoshuiList.size() > 0) {
                    payStatus = String.valueOf(baoshuiList.get(0).getPayStatus());
                    if (!payStatus.equals("302") && !payStatus.equals("305")) {
                        payStatus = String.valueOf(baoshuiList.get(0).getStatus());
                    }
                }
                // getMonth is read as six digits, YYYYMM. The first four become the year and the
                // rest the month, joined as YYYY-MM for the Month extra.
                String yearText = Month.substring(0, 4);
                String monthText = Month.substring(4);
                String yearMonth = yearText + "-" + monthText;
                Intent intent = new Intent(SalaryRecordActivity.this, PayrollActivity.class);
                intent.putExtra("Month", yearMonth);
                intent.putExtra("Batch", batch);
                intent.putExtra("payStatus", payStatus);
                intent.putExtra("shenpiStatus", shenpiStatus);
                // huanfa is concatenated with an empty string, so a null Integer is sent as the
                // text "null".
                intent.putExtra("huanFaStatus",huanfa+"");
                QueryMonthSalaryList.DataDTO dataDTO = records.get(position);
                String recordJson = new Gson().toJson(dataDTO);
                // Besides the separate extras, the full record travels as Gson JSON under
                // IntentData.
                intent.putExtra("IntentData", recordJson + "");
                // The tapped row view is the shared element, named "sharedView" for the transition
                // into PayrollActivity.
                ActivityNavigator.startIntentSlideInShared(intent, SalaryRecordActivity.this, view, "sharedView");
            }
        });
        recycler.setAdapter(salaryAdapter);

        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a top gap of the x8 dimension.
                outRect.top = (int) getResources().getDimension(R.dimen.x8);
            }
        });


        findViewById(R.id.sr_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_record);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground, such as after coming back from PayrollActivity.
        initData();
    }
}
