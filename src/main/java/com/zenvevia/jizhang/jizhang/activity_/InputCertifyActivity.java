package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;

import java.util.ArrayList;

/**
 * Input-invoice certification list (main_piaoju_item rows with a check box; the records view
 * hides the check box). No service in the tree feeds it, so the list starts empty.
 */
public class InputCertifyActivity extends BaseActivity {

    // ItemAdapter view types: rows to certify, and certified records.
    public static int adapterType = 122;
    /**
     * checkPaperType and ADAPTER_TYPE_INPUT copy 122 when the class loads. A later write to
     * adapterType does not reach them.
     */
    public static int checkPaperType = adapterType;
    public static int ADAPTER_TYPE_INPUT = adapterType;
    /**
     * The records type, 123, is declared here, but this screen only builds its adapter with
     * adapterType.
     */
    public static int recordsViewType = 123;
    public static int viewPaperType = recordsViewType;
    public static int ADAPTER_TYPE_INPUT_SUBJECT = recordsViewType;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the income-without-invoice layout and its recycler id.
        setContentView(R.layout.activity_records_income_no_paper);
        recyclerView = findViewById(R.id.record_income_n_p_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(items, adapterType);
        recyclerView.setAdapter(adapter);
    }
}
