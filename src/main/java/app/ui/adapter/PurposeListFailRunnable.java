/*
 * Shows the generic server-error toast on the UI thread when the purpose list request fails at the
 * network level.
 */
package app.ui.adapter;

import app.util.PopWindowUtils;

public class PurposeListFailRunnable implements Runnable {

    public PurposeListFailRunnable(PurposeListCallback callback) {
        this.callback = callback;
    }

    public final PurposeListCallback callback;

    @Override
    public void run() {
        PopWindowUtils.showServerErrorToast(PaperInfoPagerAdapter.getActivity(this.callback.adapter));
    }
}
