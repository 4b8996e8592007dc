/*
 * Lists invoice-issuing records, currently ten placeholder rows, in a RecyclerView. Tapping any
 * row slides in InvoiceDetailActivity, and the back control closes the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.ActivityNavigator;

import java.util.ArrayList;

/**
 * 本类为填写发票开票记录的 Activity
 */
public class WriteInvoiceRecordsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to ItemAdapter with the records to choose how it lays out each row.
     */
    public static final int LIST_TYPE = 27;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public ArrayList<String> records;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_invoice_records);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.write_invoice_re_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.write_invoice_recycler);
        records = new ArrayList<>();
        for (int i = 0;i < 10;i++) {
            // The rows hold the strings "0" to "9", built by appending each index to an empty
            // string.
            records.add(""+i);
        }
        adapter = new ItemAdapter(records,LIST_TYPE);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int pos) {
                // Every row opens the same detail screen. The position is not used and no extra is
                // passed.
                ActivityNavigator.startActivitySlideIn(WriteInvoiceRecordsActivity.this,InvoiceDetailActivity.class);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        // Only the back control is registered with this listener, so it is the only case.
        switch (view.getId()) {
            case R.id.write_invoice_re_back:
                finish();
                break;
        }
    }
}
