/*
 * Loads salary tables through HistorySalaryActivity.loadTables, keeps those for the current year,
 * and lists their labels in an ItemAdapter. A tap opens SalaryTableActivity for the matching
 * table. The tables and items lists are filled together in the callback, so a row position indexes
 * both. The header button with id roster_add_worker opens HistorySalaryActivity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Salary management screen: this year's salary tables, each opening its table, plus a link to
 * salary history.
 */
public class SalaryManagerActivity extends BaseActivity implements View.OnClickListener, ItemAdapter.OnItemClickListener {


    public RecyclerView recycler;
    public List<String> items;
    public List<QueryMonthSalaryList.DataDTO> tables = new ArrayList<>();
    public ItemAdapter adapter;
    /**
     * spanCount is passed as the adapter's second argument. Because it is static, changing it
     * affects every later instance.
     */
    public static int spanCount = 6;


    private void initViews() {
        items = new ArrayList<>();
        // This year's tables; earlier years are under salary history.
        HistorySalaryActivity.loadTables(this, list -> {
            for (QueryMonthSalaryList.DataDTO t : list) {
                if (t.getYear() == DateUtils.getCurrentYear()) {
                    tables.add(t);
                    items.add(HistorySalaryActivity.label(t));
                }
            }
            adapter.notifyDataSetChanged();
        });
        adapter = new ItemAdapter(items,spanCount);
        adapter.setOnItemClickListener(this);
        recycler = findViewById(R.id.salary_m_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, including the first, gets a top gap of the x10 dimension.
                outRect.top = (int) getResources().getDimension(R.dimen.x10);
            }
        });

        findViewById(R.id.salary_m_back).setOnClickListener(this);
        findViewById(R.id.roster_add_worker).setOnClickListener(this);

    }

    @Override
    public void onItemClick2(View view, int position) {
        Intent intent = new Intent(this, SalaryTableActivity.class);
        // Month comes from SalaryTableActivity.month for the tapped table, and Batch from its
        // getBatch. Both are read from tables at the adapter position.
        intent.putExtra("Month", SalaryTableActivity.month(tables.get(position)));
        intent.putExtra("Batch", tables.get(position).getBatch());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.roster_add_worker:
                ActivityNavigator.startActivitySlideIn(this, HistorySalaryActivity.class);
                break;
            case R.id.salary_m_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_manager);

        initViews();
    }
}
