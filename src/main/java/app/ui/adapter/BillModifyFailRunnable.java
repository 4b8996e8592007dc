/*
 * Shows the generic server-error toast on the UI thread when the modify-bill request fails at the
 * network level.
 */
package app.ui.adapter;

import app.util.PopWindowUtils;

public class BillModifyFailRunnable implements Runnable {

    public BillModifyFailRunnable(BillModifyCallback callback) {
        this.callback = callback;
    }

    public final BillModifyCallback callback;

    @Override
    public void run() {
        PopWindowUtils.showServerErrorToast(PaperInfoPagerAdapter.getActivity(this.callback.adapter));
    }
}
