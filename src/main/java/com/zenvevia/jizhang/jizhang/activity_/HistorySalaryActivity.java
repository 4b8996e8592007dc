/*
 * Lists the company's monthly salary tables grouped by year, one tab per year. loadTables fetches
 * the tables and hands them over on the UI thread. initViews stores them, derives the year tabs in
 * the order the years first appear, and shows the first year. showYear keeps shown and the
 * adapter's items in step, so a tapped row opens the salary table screen with that table's month
 * and batch.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;

import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.HttpUtils;
import app.util.TabUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.function.Consumer;

import okhttp3.Response;

public class HistorySalaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The years of the company's salary tables, the latest first (one tab each); each index must
     * stay within this array for the title lookup.
     */
    public String[] years = {};
    /** The company's month tables, the latest first; the rows show those of the selected year. */
    public List<QueryMonthSalaryList.DataDTO> tables = new ArrayList<>();
    /**
     * The tables of the selected year, parallel to items, so a row position indexes this list.
     */
    public List<QueryMonthSalaryList.DataDTO> shown = new ArrayList<>();
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public ArrayList<String> items;
    public ItemAdapter adapter;
    /**
     * View type given to the adapter; adapterViewType copies its value once, when the class is
     * initialised.
     */
    public static int viewType=8;
    public static int adapterViewType = viewType;
    /**
     * Refers to the same TabLayout as tabLayout, found by the same id.
     */
    public TabLayout tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histroy_salary);
        initViews();
    }

    /** The company's month tables (queryMonthSalaryList-v2), handed over on the UI thread. */
    public static void loadTables(BaseActivity activity, Consumer<List<QueryMonthSalaryList.DataDTO>> done) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(activity));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        HttpUtils.postJsonWithErrors(activity, map, "https://api.payroll.example/manager/salaryservice-v2/queryMonthSalaryList-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                // When parsing fails or the data is null, done is not called, so the caller adds
                // no tabs; network errors are ignored as well.
                QueryMonthSalaryList result = new HttpUtils<QueryMonthSalaryList>().parseResponseRetryB(response, QueryMonthSalaryList.class);
                if (result != null && result.getData() != null) {
                    activity.runOnUiThread(() -> done.accept(result.getData()));
                }
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    /** "12月工资表  2人": a table's row text. */
    public static String label(QueryMonthSalaryList.DataDTO t) {
        // % 100 keeps the last two digits, so a month of 202312 and one of 12 both print 12.
        return (t.getMonth() % 100) + "月工资表  " + t.getPersonCount() + "人";
    }

    /** Shows the tables of the year of that tab. */
    private void showYear(int position) {
        shown.clear();
        items.clear();
        for (QueryMonthSalaryList.DataDTO t : tables) {
            // Years are compared as strings because the tab titles hold String.valueOf of each
            // year.
            if (String.valueOf(t.getYear()).equals(years[position])) {
                shown.add(t);
                items.add(label(t));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        findViewById(R.id.history_s_back).setOnClickListener(this);
        tabLayout=findViewById(R.id.history_s_tab);
        // Runs on the UI thread when the tables arrive; until then years is empty and there are no
        // tabs.
        loadTables(this, list -> {
            tables.addAll(list);
            List<String> found = new ArrayList<>();
            for (QueryMonthSalaryList.DataDTO t : list) {
                // Distinct years in first-seen order: years 2024, 2024, 2023 give tabs 2024 and
                // 2023.
                if (!found.contains(String.valueOf(t.getYear()))) found.add(String.valueOf(t.getYear()));
            }
            // Assigned before any tab is added, since adding a tab can select it and the selection
            // handler indexes years.
            years = found.toArray(new String[0]);
            for (int i=0;i<years.length;i++){
                tabLayout.addTab(tabLayout.newTab().setText(years[i]));
            }
            // With no tables, no tab is added and the list stays empty.
            if (years.length > 0) {
                TabUtils.applyTabStyle(tabLayout.getTabAt(0),HistorySalaryActivity.this,years[0],17,"#000000");
                showYear(0);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tabs are created only from years, so the position stays within the array.
                TabUtils.applyTabStyle(tab,HistorySalaryActivity.this,years[position],17,"#000000");
                showYear(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.setTabTextStyle(tab, 17, "#000000");
            }
        });
        recyclerView=findViewById(R.id.history_s_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items=new ArrayList<>();
        adapter=new ItemAdapter(items,viewType);
        // A row click opens that month's salary table.
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                Intent intent=new Intent(HistorySalaryActivity.this, SalaryTableActivity.class);
                // Month comes from SalaryTableActivity.month for the tapped table, and Batch from
                // the table itself.
                intent.putExtra("Month", SalaryTableActivity.month(shown.get(position)));
                intent.putExtra("Batch", shown.get(position).getBatch());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        tabs=findViewById(R.id.history_s_tab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.history_s_back:
                finish();
                break;
        }
    }
}
