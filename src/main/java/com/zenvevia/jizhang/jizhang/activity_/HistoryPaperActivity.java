/*
 * Lists the current user's own bill submissions under five tabs, each row showing a submission's
 * amount. One workFlowList request fills flows when the screen is built. show then rebuilds shown
 * and the adapter's items together for the selected tab, so a row position always indexes shown.
 * Tapping a row opens the detail screen for that submission.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;

import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.HttpUtils;
import app.util.TabUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HistoryPaperActivity extends BaseActivity implements View.OnClickListener, ItemAdapter.OnItemClickListener {
    /**
     * Titles are added in this order, so a title's index is the tab number that show filters on.
     */
    public String[] tabTitles={"全部","报销","付款","记账","驳回"};
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public List<String> items;
    /** The user's bill submissions (workFlowList), newest first, and those of the selected tab. */
    public List<WorkFlowListBean.DataDTO> flows = new ArrayList<>(), shown = new ArrayList<>();
    public ItemAdapter adapter;
    /**
     * View type handed to the adapter for these rows.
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
        // The first tab is selected as it is added, before the listener below is registered, so
        // its selected style is applied here by hand.
        TabUtils.applyTabStyle(tabLayout.getTabAt(0),HistoryPaperActivity.this,tabTitles[0],15,"#4C8AFC");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabUtils.applyTabStyle(tab,HistoryPaperActivity.this,tabTitles[tab.getPosition()],15,"#4C8AFC");
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.setTabTextStyle(tab,15,"#000000");
            }
        });
        recyclerView=findViewById(R.id.history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A row shows the amount of one submission; the tab picks which are shown.
        items=new ArrayList<>();
        adapter=new ItemAdapter(items,listType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadFlows();
    }

    /** The user's own bill submissions (报销 10, 记账 20/21, 付款 30) among their workflows. */
    private void loadFlows() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // A failed request is ignored and the list stays empty.
        HttpUtils.postJsonLogin(this, map, "https://api.ledger-service.example/voucher/workbenchService/v2/workFlowList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final WorkFlowListBean flowList = new HttpUtils<WorkFlowListBean>().parseResponseAuth(response, WorkFlowListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getCode() is checked for null first because comparing it with 0 unboxes
                        // it.
                        if (flowList == null || flowList.getCode() == null || flowList.getCode() != 0 || flowList.getData() == null) {
                            return;
                        }
                        for (WorkFlowListBean.DataDTO d : flowList.getData()) {
                            // Only the logged-in user's submissions of the four bill types are
                            // kept, so show never meets a null type.
                            if (UserPrefs.getUserId(HistoryPaperActivity.this).equals(d.getUserId()) && Arrays.asList(10, 20, 21, 30).contains(d.getBussType())) {
                                flows.add(d);
                            }
                        }
                        // Filters for whatever tab is selected when the response arrives, which
                        // need not be the first.
                        show(tabLayout.getSelectedTabPosition());
                    }
                });
            }
        });
    }

    /** The submissions of a tab: all, 报销 (10), 付款 (30), 记账 (20, 21), rejected (state 7). */
    private void show(int tab) {
        shown.clear();
        items.clear();
        for (WorkFlowListBean.DataDTO d : flows) {
            int type = d.getBussType();
            // && binds tighter than ||, so each tab pairs with its own test; for tab 3, type 21
            // gives 21 / 10 == 2 and is shown, as is 20. Tab 4 ignores the type and matches
            // workflow state "7".
            if (tab == 0 || tab == 1 && type == 10 || tab == 2 && type == 30 || tab == 3 && type / 10 == 2 || tab == 4 && "7".equals(d.getWorkflowState())) {
                shown.add(d);
                items.add(d.getTrueMoney());
            }
        }
        adapter.notifyDataSetChanged();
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
        // The detail screen queries the submission by its workflow id.
        Intent intent=new Intent(this, BaoXiaoActivity.class);
        // shown is kept parallel to the adapter's items, so the position picks the tapped
        // submission.
        intent.putExtra("workflowId",shown.get(position).getWorkflowId());
        startActivity(intent);
    }
}
