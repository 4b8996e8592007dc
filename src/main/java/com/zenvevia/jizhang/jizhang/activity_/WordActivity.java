/*
 * A list screen with pull-to-refresh and load-on-scroll. It starts with ten fixed rows in a
 * vertical RecyclerView. A pull inserts one row at the top and stops the spinner. Reaching the end
 * of the list appends ten numbered rows. The refresh and scroll listeners reach the shared items
 * list and adapter only when they fire.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ui.adapter.WordRecordAdapter;
import app.pdf.BaseActivity;
import app.recycler.scroll.EndlessScrollListener;

import java.util.ArrayList;

//下拉刷新上拉加载页面类。
public class WordActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public WordRecordAdapter adapter;
    public ArrayList<String> items;
    public InterceptTouchConstrainLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        // The views are bound first so that initData can attach the adapter to an existing
        // RecyclerView. The listeners use items and adapter only after both exist.
        initViews();
        initData();
    }

    private void initData() {
        items = new ArrayList<>();
        for (int i = 0;i < 10;i++) {
            items.add("数据");
        }
        adapter = new WordRecordAdapter(this,items);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        container = findViewById(R.id.word_contain);
        container.setActivity(this);
        refreshLayout = findViewById(R.id.word_swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_word);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The new row goes in at index 0, so each pull adds one more row above the
                // previous ones.
                items.add(0,"嘿，我是“下拉刷新”生出来的");
                adapter.notifyDataSetChanged();
                // Without this call the refresh spinner would keep turning, because nothing else
                // clears it.
                refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int i) {
                //我们需要在这里做的是加载更多数据，并且告诉RecyclerView有数据改变
                loadMore();
            }
        });
    }

    /**
     * Adds ten rows whose text ends in 0 through 9. The adapter is notified after each add, so one
     * load gives ten full refreshes.
     */
    private void loadMore() {
        for (int i = 0;i < 10;i++) {
            items.add("嘿，我是“上拉加载”生出来的" + i);
            adapter.notifyDataSetChanged();
        }
    }
}
