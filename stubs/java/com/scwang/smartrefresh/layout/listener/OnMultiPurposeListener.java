// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener:
// every step of a pull, release and finish of the header and the footer, the refresh and
// load-more calls and the state changes. percent is the pulled distance over the header's (or
// footer's) height; extendHeight is how far past that height it may be pulled.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener {
    /** The finger pulls the header down (percent and offset change). */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** The header moves back after the finger let go. */
    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** The finger let go far enough: refreshing starts. */
    void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
