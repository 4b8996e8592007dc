/*
 * Presents a certificate detail screen whose handling steps are listed in a RecyclerView.
 * initViews runs right after the layout is set: it wires the back button to finish the activity,
 * fills the steps list and hands it to an ItemAdapter with view type 16, then scrolls the
 * enclosing ScrollView back to the top.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;

import java.util.ArrayList;

public class CertificateDetailActivity extends BaseActivity implements View.OnClickListener {
    //  RecyclerView
    private RecyclerView stepRecycler;
    private ArrayList<String> steps;
    public static int stepViewType = 16;
    /**
     * Both copies take stepViewType's value, 16, once when the class initialises; later writes to
     * stepViewType do not change them.
     */
    public static int ADAPTER_TYPE_FLOW = stepViewType;
    public static int adapterViewType = stepViewType;

    private ScrollView scrollView;

    private ItemAdapter stepAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_certificate_detail);
        initViews();
    }

    private void initViews() {
        scrollView = findViewById(R.id.certificate_detail_scroll);
        findViewById(R.id.certificate_detail_back).setOnClickListener(this);

        stepRecycler = findViewById(R.id.certificate_handle_step_recycler);
        steps = new ArrayList<>();
        // Ten identical "1" entries give the adapter ten rows to show.
        for (int i = 0; i < 10; i++) {
            steps.add("1");
        }
        stepAdapter = new ItemAdapter(steps, stepViewType);
        stepRecycler.setAdapter(stepAdapter);


        scrollView.scrollTo(0, 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certificate_detail_back:
                finish();
                break;
        }
    }
}
