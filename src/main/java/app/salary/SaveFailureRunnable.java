/*
 * Runs on the UI thread after a bill save fails at the network level and shows the server error
 * toast.
 */
package app.salary;

import app.util.PopWindowUtils;

public class SaveFailureRunnable implements Runnable {
    private final BillSaveCallback callback;

    public SaveFailureRunnable(BillSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PopWindowUtils.showServerErrorToast(PiaoJuFragment.getAppContext(callback.fragment));
    }
}
