package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;

import java.util.ArrayList;

/**
 * Income without an invoice: the employees it is recorded for (roster_item rows of WorkerInfo_).
 * No service in the tree feeds it (tax search answers that it is not subscribed), so the list
 * starts empty.
 */
public class IncomeNoPaperActivity extends BaseActivity {

    // ItemAdapter view type of the employee rows.
    public static int employeeViewType = 124;
    /**
     * The three names start at the same value, 124. Each is its own static field, so a later write
     * to one does not change the others.
     */
    public static int adapterViewType = employeeViewType;
    public static int ADAPTER_TYPE_WORKER = employeeViewType;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_income_no_paper);
        recyclerView = findViewById(R.id.record_income_n_p_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is empty here, so the screen shows no rows.
        adapter = new ItemAdapter(items, employeeViewType);
        recyclerView.setAdapter(adapter);
    }
}
