/*
 * Delayed step that BillInfoRunnable posts for long voucher lists; it only closes the adapter's
 * loading view.
 */
package app.ui.adapter;

public class ScrollNextRunnable implements Runnable {
    public ScrollNextRunnable(BillInfoRunnable runnable) {
        this.runnable = runnable;
    }

    public final BillInfoRunnable runnable;

    @Override
    public void run() {
        PaperInfoPagerAdapter.dismissLoadingFor(runnable.callback.adapter);
    }
}
