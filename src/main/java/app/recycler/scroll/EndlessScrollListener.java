/*
 * Calls onLoadMore with an increasing page number when a RecyclerView laid out by a
 * LinearLayoutManager scrolls to its last items. It then waits for the item count to grow before
 * it will ask again.
 */
package app.recycler.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页加载(Endless Pagination)的回调
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int currentPage = 0;
    public int visibleItemCount, totalItemCount, firstVisibleItem;
    public int previousTotal = 0;
    public boolean loading = true;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // loading starts true and clears only once the layout manager reports more items than last
        // recorded. If a load adds nothing, no further page is requested.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires once the first visible position reaches the total minus the visible count. With 20
        // items and 5 visible, first visible 15 gives 15 <= 15 and requests page 1, since
        // currentPage starts at 0.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }
    public abstract void onLoadMore(int page);

}
