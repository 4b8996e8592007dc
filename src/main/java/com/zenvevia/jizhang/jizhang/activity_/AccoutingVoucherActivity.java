package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;

import java.util.ArrayList;

/**
 * Accounting vouchers being entered (a_voucher_item rows with a delete button). No service in
 * the tree feeds it, so the list starts empty.
 */
public class AccoutingVoucherActivity extends BaseActivity {

    // ItemAdapter view type of the voucher rows.
    public static int voucherViewType = 108;
    /**
     * Both take a copy of voucherViewType when the class is initialised. Assigning voucherViewType
     * later leaves them at 108.
     */
    public static int adapterViewType = voucherViewType;
    public static int ADAPTER_TYPE_VOUCHER = voucherViewType;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_income_no_paper);
        recyclerView = findViewById(R.id.record_income_n_p_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are drawn with the voucher view type. items starts empty and nothing in this class
        // fills it.
        adapter = new ItemAdapter(items, voucherViewType);
        recyclerView.setAdapter(adapter);
    }
}
