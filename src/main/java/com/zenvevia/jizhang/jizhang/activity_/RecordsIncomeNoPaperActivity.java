/*
 * Shows a vertical list of ten placeholder rows. Its ItemAdapter is given the int from the
 * intent's "tag" extra, or defaultTag when that extra is absent.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;

import java.util.ArrayList;

public class RecordsIncomeNoPaperActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public ArrayList<String> items;
    public int tag;
    /**
     * Used when the launching intent carries no "tag" int extra; for example, a plain start gives
     * the adapter 10.
     */
    public static int defaultTag = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_income_no_paper);
        tag = getIntent().getIntExtra("tag",defaultTag);
        initViews();
    }

    private void initViews(){
        recyclerView = findViewById(R.id.record_income_n_p_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        items = new ArrayList<>();
        // Fills ten identical "1" entries so the list has rows to show.
        for (int i = 0; i < 10; i++) {
            items.add("1");
        }
        adapter = new ItemAdapter(items,tag);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Month labels ordered from 12月 down to 1月.
     */
    public String[] months = new String[]{"12月","11月","10月","9月","8月","7月","6月","5月","4月","3月","2月","1月"};

}
