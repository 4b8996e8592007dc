/*
 * Runs on the UI thread and applies one employee salary result to the SalaryManagerFragment held
 * by the callback. It reveals the tab content first. If the result has no salary, it falls back to
 * selecting the callback's page. Otherwise it passes the data and the fallback flag to
 * updateWorkerSalary.
 */
package app.salary;

import android.view.View;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;
import app.salary.manager.SalaryManagerFragment;

/**
 * Reveals the tab content and shows the loaded employee salary, or the
 * empty state when there is none.
 */
public class EmployeeSalaryUpdater implements Runnable {

    public final EmployeeSalaryCallback callback;

    public final NormalWorkerSalary_ salary;

    public EmployeeSalaryUpdater(EmployeeSalaryCallback callbackRef, NormalWorkerSalary_ salaryRef) {
        this.callback = callbackRef;
        this.salary = salaryRef;
    }

    @Override
    public void run() {
        SalaryManagerFragment.getTabContentView(callback.fragment).setVisibility(View.VISIBLE);
        // No salary means a null result, a nonzero code, or data without an employee salary.
        if (salary == null || salary.getCode() != 0 || salary.getData().getEmployeeSalary() == null) {
            if (callback.fallbackToPrevMonth) {
                // With the fallback flag set, the page is selected with a null argument and the
                // salary view is left as it is.
                SalaryManagerFragment.getPagerAdapter(callback.fragment).selectPage(callback.position, null);
                return;
            } else {
                // Without the flag, the sv_salary section is hidden before the page is selected.
                SalaryManagerFragment.getSalaryView(callback.fragment).findViewById(R.id.sv_salary).setVisibility(View.GONE);
                SalaryManagerFragment.getTabContentView(callback.fragment).setVisibility(View.VISIBLE);
                SalaryManagerFragment.getPagerAdapter(callback.fragment).selectPage(callback.position, null);
                return;
            }
        }
        SalaryManagerFragment.updateWorkerSalary(callback.fragment, salary.getData(), callback.fallbackToPrevMonth);
    }
}
