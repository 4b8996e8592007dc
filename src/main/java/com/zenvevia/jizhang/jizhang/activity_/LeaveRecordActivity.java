/*
 * Shows a scrolling list of placeholder text rows in a RecyclerView, with pull-to-refresh
 * inserting one row at the top and an end-of-list listener appending ten more. onCreate calls
 * initViews and then initData, so the empty list and adapter set up in initViews are replaced by
 * initData's ten-row list and a new adapter. The refresh and load-more handlers read the records
 * field when they fire, so they act on that later list.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.recycler.scroll.EndlessScrollListener;
import app.ui.adapter.TravelRecordAdapter;
import app.pdf.BaseActivity;

import java.util.ArrayList;

public class LeaveRecordActivity extends BaseActivity {

    public InterceptTouchConstrainLayout containerLayout;
    public RecyclerView recordRecycler;
    public ArrayList<String> records;
    public TravelRecordAdapter recordAdapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Must run after initViews, because it sets the adapter on recordRecycler, which initViews
     * assigns.
     */
    private void initData() {
        records = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            records.add("数据");
        }
        recordAdapter = new TravelRecordAdapter(this, records);
        recordRecycler.setAdapter(recordAdapter);
    }

    private void initViews() {
        containerLayout = findViewById(R.id.leave_contain);
        containerLayout.setActivity(this);
        refreshLayout = findViewById(R.id.travel_swipe_refresh_layout);
        recordRecycler = findViewById(R.id.recycler_leave);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recordRecycler.setLayoutManager(manager);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Inserts at index 0, then notifies the whole data set and stops the refresh
                // spinner.
                records.add(0, "嘿，我是“下拉刷新”生出来的");
                recordAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
        recordRecycler.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int startPosition) {
                loadMore();
            }
        });
        records = new ArrayList<>();
        recordAdapter = new TravelRecordAdapter(this, records);
        recordRecycler.setAdapter(recordAdapter);
    }

    private void loadMore() {
        for (int i = 0; i < 10; i++) {
            // Appends rows suffixed 0 to 9 and notifies after each single row, so one load
            // triggers ten full refreshes.
            records.add("嘿，我是“上拉加载”生出来的" + i);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_record);
        initViews();
        initData();
    }
}
