package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.TabUtils;

import java.util.ArrayList;

public class HistorySalaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The labels repeat, so tab positions, not labels, tell the tabs apart. Each index must stay
     * within this array for the title lookup.
     */
    public String[] years={"2020","2019","2018","2019","2018","2019","2018","2019","2018",};
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public ArrayList<String> items;
    public ItemAdapter adapter;
    /**
     * Layout type handed to the adapter. It is static, so it is shared across all instances.
     */
    public static int viewType=8;
    public static int adapterViewType = viewType;
    public TabLayout tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histroy_salary);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.history_s_back).setOnClickListener(this);
        tabLayout=findViewById(R.id.history_s_tab);
        for (int i=0;i<years.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(years[i]));
        }
        // The first tab is styled as selected here, because the listener only handles later
        // selection changes.
        TabUtils.applyTabStyle(tabLayout.getTabAt(0),HistorySalaryActivity.this,years[0],17,"#000000");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TabUtils.applyTabStyle(tab,HistorySalaryActivity.this,years[position],17,"#000000");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.setTabTextStyle(tab, 17, "#000000");
            }
        });
        recyclerView=findViewById(R.id.history_s_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items=new ArrayList<>();
        for (int i=0;i<10;i++){
            items.add("1");
        }
        adapter=new ItemAdapter(items,viewType);
        // A row click opens the salary table and passes only the row's position, not its content.
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                Intent intent=new Intent(HistorySalaryActivity.this, SalaryTableActivity.class);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // This finds the same view as tabLayout, so both fields refer to one tab bar.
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
