// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout (the
// library is served by no registry reachable here): what listeners may ask of the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    /** Ends a refresh: the header's spinner stops and the content slides back. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the footer's spinner stops and the content slides back. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and turns loading more off: the footer says there is no more data. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
