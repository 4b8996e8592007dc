/*
 * Runnable that calls refresh on the items held by the given SalaryListUpdater's callback.
 */
package app.salary;

public class UiCallbackRunnable implements Runnable{
    private final SalaryListUpdater updater;
    public UiCallbackRunnable(SalaryListUpdater updater){
        this.updater = updater;
    }
    @Override
    public void run() {
        updater.callback.items.refresh();
    }
}
