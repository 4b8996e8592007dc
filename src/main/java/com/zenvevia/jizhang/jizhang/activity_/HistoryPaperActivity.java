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
import java.util.List;

public class HistoryPaperActivity extends BaseActivity implements View.OnClickListener, ItemAdapter.OnItemClickListener {
    /**
     * Tab titles, in order: all, reimbursement, payment, bookkeeping, rejected. The selected tab's
     * index is used to look up its title.
     */
    public String[] tabTitles={"全部","报销","付款","记账","驳回"};
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public List<String> items;
    public ItemAdapter adapter;
    /**
     * Layout type for the adapter. It is static, so a change here affects every later instance of
     * this screen.
     */
    public static int listType=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_paper);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.history_back).setOnClickListener(this);
        tabLayout=findViewById(R.id.history_tab);
        for (int i=0;i<tabTitles.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        // The first tab is styled as selected up front, because the selection listener only reacts
        // to later changes.
        TabUtils.applyTabStyle(tabLayout.getTabAt(0),HistoryPaperActivity.this,tabTitles[0],15,"#4C8AFC");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabUtils.applyTabStyle(tab,HistoryPaperActivity.this,tabTitles[tab.getPosition()],15,"#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.setTabTextStyle(tab,15,"#000000");
            }
        });
        recyclerView=findViewById(R.id.history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items=new ArrayList<>();
        // Ten identical placeholder rows fill the list. Nothing here changes them when the tab
        // changes.
        for (int i=0;i<10;i++){
            items.add("1");
        }
        adapter=new ItemAdapter(items,listType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.history_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick2(View itemView, int position) {
        // Only the row position is passed to the detail screen, so rows are identified by their
        // index.
        Intent intent=new Intent(this, BaoXiaoActivity.class);
        intent.putExtra("position",position);
        startActivity(intent);
    }
}
