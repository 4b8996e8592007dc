package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One month's salary table (a column per employee in salary_table_item), opened from salary
 * management, salary history and the salary remake button. The month and batch come from the
 * "Month"/"Batch" extras as in salary management; without a month the current month is shown.
 */
public class SalaryTableActivity extends BaseActivity {

    // ItemAdapter view types of this screen: the salary columns (the type the salary management
    // sheet gives its columns, SalaryManagerFragment.TYPE_SALARY_DETAIL) and the pay-way popup rows.
    public static int ADAPTER_TYPE_SALARY = 7;
    /**
     * This is the same value as ADAPTER_TYPE_SALARY, copied when the class loads.
     */
    public static int salaryTableType = ADAPTER_TYPE_SALARY;
    public static int ADAPTER_TYPE_PAYER = 121;
    public static int popItemType = ADAPTER_TYPE_PAYER;
    // The company list type of ItemAdapter (pop_company_list).
    public static int ADAPTER_TYPE_COMPANY = 38;
    // "tag" extra: the table is opened to look at the employee rows.
    public static int MODE_WORKER_LIST = 1;

    public String logTag = "dev_SalaryTableActivity";
    public List<QuerySalary_.QuerySalaryDataItem> salaryItems = new ArrayList<>();
    public ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_month);
        String month = getIntent().getStringExtra("Month");
        if (TextUtils.isEmpty(month)) {
            month = DateUtils.getCurrentYearMonth();
        }
        ((TextView) findViewById(R.id.salary_table_title)).setText(month);
        findViewById(R.id.salary_table_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = findViewById(R.id.salary_table_recycler);
        // Horizontal: each employee is a column, and scrolling sideways moves between employees.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ItemAdapter(salaryItems, ADAPTER_TYPE_SALARY);
        recycler.setAdapter(adapter);
        loadSalaryTable(month, getIntent().getStringExtra("Batch"));
    }

    /** "yyyy-MM" of a month's table (its month is yyyyMM). */
    public static String month(QueryMonthSalaryList.DataDTO table) {
        // Expects yyyyMM digits: the first four, a dash, then the rest. Fewer than four digits
        // throw StringIndexOutOfBoundsException.
        String monthDigits = String.valueOf(table.getMonth());
        return monthDigits.substring(0, 4) + "-" + monthDigits.substring(4);
    }

    private void loadSalaryTable(String month, String batch) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // Only page 1 with up to 100 rows is requested.
        params.put("pageSize", "100");
        params.put("month", month);
        // Without a "Batch" extra this puts null as the batch.
        params.put("batch", batch);
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.payroll.example/manager/salaryservice-v2/findEmployeeSalaryStatus-v2", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final QuerySalary_ result = new HttpUtils<QuerySalary_>().parseResponseRetryB(response, QuerySalary_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || result.getCode() != 0 || result.getData() == null
                                || result.getData().getSalaryEndList() == null || result.getData().getSalaryEndList().getList() == null) {
                            // Any missing level of the answer leaves the columns already shown
                            // unchanged. Network failures are only logged.
                            return;
                        }
                        // Cleared first, so a repeated load does not stack the columns twice.
                        salaryItems.clear();
                        // ItemAdapter reads the first column as the 合计 one (as salary management's
                        // addTotalRow puts it): the month's sums from the same answer, then the employees.
                        QuerySalary_.QuerySalaryDataItem total = new Gson().fromJson(new Gson().toJson(result.getData().getComprehensive()), QuerySalary_.QuerySalaryDataItem.class);
                        total.setNickName("合计");
                        total.setPosition("--");
                        salaryItems.add(total);
                        salaryItems.addAll(result.getData().getSalaryEndList().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
