/*
 * Shows a demo list of placeholder strings, with pull-to-refresh and endless scrolling that add
 * more strings to it. initViews sets up the views, the listeners and a first empty list. initData
 * then replaces that list and adapter with ten rows. The listeners read the items and adapter
 * fields when they fire, so they always work on whichever list was installed last.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.model2.ListBean;
import app.recycler.scroll.EndlessScrollListener;
import app.ui.adapter.TravelRecordAdapter2;

import java.util.ArrayList;
import java.util.List;

public class TravelRecordActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backIcon;
    public RecyclerView recyclerView;

    public TravelRecordAdapter2 adapter;
    public ArrayList<String> items;
    public ListBean pagingHelper;
    private InterceptTouchConstrainLayout containerLayout;
    private SwipeRefreshLayout refreshLayout;

    public List<?> placeholderList = new ArrayList<>();

    private void initData() {

        items = new ArrayList<>();

        // Ten identical placeholder rows make up the starting list.
        for (int i = 0; i < 10; i++) {
            items.add("数据");
        }

        adapter = new TravelRecordAdapter2(TravelRecordActivity.this, items);
        // This adapter replaces the empty one set in initViews.
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        backIcon = findViewById(R.id.icon_back);
        refreshLayout = findViewById(R.id.travel_swipe_refresh_layout);
        containerLayout = findViewById(R.id.travel_contain);
        containerLayout.setActivity(this);

        recyclerView = findViewById(R.id.recycler_travel);
        backIcon.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(TravelRecordActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh prepends one row, redraws the list and stops the spinner right away.
                items.add(0, "嘿，我是“下拉刷新”生出来的");
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreItems();
            }
        });

        // Overwritten by initData right after this method returns, so this empty list is never
        // shown.
        items = new ArrayList<>();
        adapter = new TravelRecordAdapter2(TravelRecordActivity.this, items);
        recyclerView.setAdapter(adapter);

    }

    private void loadMoreItems() {
        for (int i = 0; i < 10; i++) {
            items.add("嘿，我是“上拉加载”生出来的" + i);
            // notifyDataSetChanged runs after each of the ten adds rather than once at the end.
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.icon_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_record);

        // initViews must come first, because initData calls setAdapter on the recyclerView that
        // initViews looks up.
        initViews();
        initData();
    }
}
