/*
 * Shows a vertical list that starts with ten placeholder rows. Pull-to-refresh inserts one row at
 * the top, and scrolling to the end appends ten rows at the bottom. Both handlers change dataList
 * in place and notify the shared adapter.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.recycler.scroll.EndlessScrollListener;
import app.ui.adapter.FileRecordAdapter;

import java.util.ArrayList;

public class FileAccumentRecordActivity extends BaseActivity
{
    public InterceptTouchConstrainLayout containerLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public FileRecordAdapter  recordAdapter;
    public ArrayList<String>  dataList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_accument_record);
        // initListeners must run first because it finds recyclerView, which initData then gives
        // its adapter.
        initListeners();
        initData();
    }

    private void initData()
    {
        dataList = new ArrayList();
        for (int i = 0; i < 10; i++)
        {
            dataList.add("数据");
        }
        recordAdapter = new FileRecordAdapter(FileAccumentRecordActivity.this, dataList);
        recyclerView.setAdapter(recordAdapter);
    }

    private void initListeners()
    {
        containerLayout = findViewById(R.id.fileby_contain);
        containerLayout.setActivity(this);
        mSwipeRefreshLayout = findViewById(R.id.file_swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_fileby);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The refresh handler uses dataList and recordAdapter. Both are set right after this in
        // onCreate, before any refresh can run.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The new row is put at index 0 so it appears at the top. The spinner is then
                // stopped by hand, because nothing else ends the refresh.
                dataList.add(0, "嘿，我是“下拉刷新”生出来的");
                recordAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // current_page is not used; each load-more call appends the same ten rows, numbered 0 to
        // 9.
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                appendMoreData();
            }
        });
    }

    private void appendMoreData(){
        for (int i=0;i<10;i++){
            dataList.add("嘿，我是“上拉加载”生出来的"+i);
            // The adapter is notified inside the loop, so one load-more call causes ten full
            // refreshes.
            recordAdapter.notifyDataSetChanged();
        }
    }

}
