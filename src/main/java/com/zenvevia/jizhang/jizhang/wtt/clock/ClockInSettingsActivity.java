/*
 * Shows a vertical list of two identical placeholder strings through StringListAdapter. onCreate
 * calls initViews before initData so that the RecyclerView has been found and given its layout
 * manager before the adapter is attached; in the other order recyclerView would still be null at
 * setAdapter.
 */
package com.zenvevia.jizhang.jizhang.wtt.clock;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import androidx.appcompat.app.AppCompatActivity;

import app.recycler.StringListAdapter;

import java.util.ArrayList;

public class ClockInSettingsActivity extends AppCompatActivity {

    public ArrayList<String> dataList;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_settings);
        initViews();

        // 初始化数据和适配器并关联列表
        initData();


    }

    private void initData() {
        // 初始化数据
        dataList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            dataList.add("数据");
        }

        // The adapter is built over dataList, which holds two entries after the loop.
        StringListAdapter adapter = new StringListAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
    }


    private void initViews() {
        recyclerView = findViewById(R.id.recycler_clock_setting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
