/*
 * Lists the months of the current year from the present month back to January as rows of a
 * RecyclerView, and opens SalaryTableActivity for a tapped month. onCreate fills months before
 * handing that same list to ItemAdapter, so a clicked adapter position indexes months directly and
 * is passed on as the "Month" extra.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.util.ArrayList;
import java.util.List;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.DateUtils;

/**
 * Making a salary table: one make_salary_item row per month of the current year up to this month;
 * a row opens that month's salary table.
 */
public class MakeSalaryWordActivity extends BaseActivity implements ItemAdapter.OnItemClickListener {

    // ItemAdapter view type of the make_salary_item rows (row click goes through tv_next).
    public static int itemViewType = 29;
    /**
     * Both aliases take the value itemViewType has when the class is initialised; assigning
     * itemViewType later does not change them.
     */
    public static int adapterViewType = itemViewType;
    public static int ADAPTER_TYPE_NEXT = itemViewType;

    public List<String> months = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_table);
        int year = DateUtils.getCurrentYear();
        // Counting down puts the newest month first, and a month below 10 gets a leading zero, so
        // 3 becomes "year-03" while 11 stays "year-11".
        for (int month = DateUtils.getCurrentMonth(); month >= 1; month--) {
            months.add(year + "-" + (month < 10 ? "0" + month : "" + month));
        }
        ((TextView) findViewById(R.id.salary_table_title)).setText(year + "");
        findViewById(R.id.salary_table_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = findViewById(R.id.salary_table_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        ItemAdapter adapter = new ItemAdapter(months, itemViewType);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick2(View view, int position) {
        Intent intent = new Intent(this, SalaryTableActivity.class);
        intent.putExtra("Month", months.get(position));
        startActivity(intent);
    }
}
