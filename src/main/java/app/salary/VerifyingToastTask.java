/*
 * Shows an info dialog with a fixed wait message; MakeSalaryCallback posts it to the UI thread
 * when the reply holds the notice text it checks for.
 */
package app.salary;

import app.util.PopWindowUtils;

public class VerifyingToastTask implements Runnable {
    private final MakeSalaryCallback callback;
    public VerifyingToastTask(MakeSalaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PopWindowUtils.showInfoDialog(callback.fragment.getContext(), "人员信息核实中，请稍等....");
    }
}
