/*
 * Shows a vertical list of placeholder strings with pull-to-refresh and load-at-end, all kept in
 * memory. onViewCreated binds the views and registers both listeners, then initList creates
 * dataList and the adapter. The refresh and load-more callbacks both change that shared list and
 * then notify the adapter, so they rely on initList having run first.
 */
package app.examine.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzcfo.mz.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.salary.BaseFragment;
import app.attendance.ui.SubmitAdapter;
import app.recycler.scroll.EndlessScrollListener;

import java.util.ArrayList;

public class ExamineFragment extends BaseFragment {
    public RecyclerView recyclerView;
    //下拉刷新
    public SwipeRefreshLayout refreshLayout;
    public SubmitAdapter adapter;
    /**
     * Shared by the adapter and both callbacks; each change to it is followed by
     * notifyDataSetChanged so the list on screen matches it.
     */
    public ArrayList<String> dataList;
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_examine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because initList sets the adapter on recyclerView, which
        // bindViews assigns.
        bindViews(view);
        initList(view);
    }

    //初始化列表
    private void initList(View rootView) {
        // Seeds ten identical placeholder rows.
        dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dataList.add("数据");
        }
        adapter = new SubmitAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_examine);
        refreshLayout = rootView.findViewById(R.id.gank_swipe_refresh_layout);
        // Kept final because the scroll listener below takes this manager to tell when the last
        // rows are in view.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新的时候，在 0 位上添加数据
                dataList.add(0, "嘿，我是“下拉刷新”生出来的");
                //刷新数据为新添加的数据，如果不刷新的话，那么看不到添加的数据
                adapter.notifyDataSetChanged();
                //记得把“下拉刷新”的水滴给关掉。
                refreshLayout.setRefreshing(false);
            }
        });

        //加载更多
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                // page is ignored, and pageIndex is never advanced here.
                loadMore();
            }
        });
    }

    //加载更多
    private void loadMore() {
        // Each call appends ten rows with suffixes 0 to 9, and notifies the adapter once per row;
        // for example, a list of 10 grows to 20.
        for (int i = 0; i < 10; i++) {
            dataList.add("嘿，我是“上拉加载”生出来的" + i);
            adapter.notifyDataSetChanged();
        }
    }
}
