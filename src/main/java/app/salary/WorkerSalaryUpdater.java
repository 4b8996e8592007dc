/*
 * Runs on the UI thread and applies a worker salary result to the fragment. A usable result
 * reveals the tab content and goes to updateWorkerSalary. A missing result with the fallback flag
 * set requests the previous month through loadByIndex with index 0 and the flag true. Without the
 * flag, it hides sv_salary, reveals the tab content and selects the callback's page.
 */
package app.salary;

import android.view.View;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;

import app.util.DateUtils;
import app.salary.manager.SalaryManagerFragment;

/**
 * Shows the loaded worker salary; without data it either queries the
 * previous month or shows the empty state.
 */
public class WorkerSalaryUpdater implements Runnable {

    public final WorkerSalaryCallback callback;

    public final NormalWorkerSalary_ salary;

    public WorkerSalaryUpdater(WorkerSalaryCallback callbackRef, NormalWorkerSalary_ salaryRef) {
        this.callback = callbackRef;
        this.salary = salaryRef;
    }

    @Override
    public void run() {
        // Missing means a null result, a nonzero code, or data without an employee salary.
        if (salary == null || salary.getCode() != 0 || salary.getData().getEmployeeSalary() == null) {
            if (callback.fallbackToPrevMonth) {
                int month = DateUtils.getCurrentMonth();
                int year = DateUtils.getCurrentYear();
                // Month 1 is treated as January and rolls back to December of the previous year,
                // so January 2024 gives 2023-12.
                if (month == 1) {
                    month = 12;
                    year--;
                } else {
                    month--;
                }
                String yearMonth = year + "-" + month;
                // Months below 10 are zero-padded, so May 2024 gives "2024-04".
                if (month < 10) {
                    yearMonth = year + "-0" + month;
                }
                // The tab content stays hidden here until the previous month's result arrives.
                SalaryManagerFragment.loadByIndex(callback.fragment, 0, yearMonth, true);
                return;
            }
            SalaryManagerFragment.getSalaryView(callback.fragment).findViewById(R.id.sv_salary).setVisibility(View.GONE);
            SalaryManagerFragment.getTabContentView(callback.fragment).setVisibility(View.VISIBLE);
            SalaryManagerFragment.getPagerAdapter(callback.fragment).selectPage(callback.position, null);
            return;
        }
        SalaryManagerFragment.getTabContentView(callback.fragment).setVisibility(View.VISIBLE);
        SalaryManagerFragment.updateWorkerSalary(callback.fragment, salary.getData(), callback.fallbackToPrevMonth);
    }
}
