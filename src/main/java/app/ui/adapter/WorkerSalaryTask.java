/*
 * Binds a valid salary response on the UI thread; otherwise, when showEmpty is set, it hides the
 * worker container and clears the salary page at the given position.
 */
package app.ui.adapter;

import android.view.View;

import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;

/**
 * 用于在UI线程绑定工资数据的Runnable任务
 */
public class WorkerSalaryTask implements Runnable {

    public final WorkerSalaryCallback callback;
    public final NormalWorkerSalary_ salary;

    public WorkerSalaryTask(WorkerSalaryCallback callback, NormalWorkerSalary_ salary) {
        this.callback = callback;
        this.salary = salary;
    }

    @Override
    public void run() {
        // Valid means non-null, with a message, code 0 and an employee salary; if any check fails
        // while showEmpty is false, the views stay as they are.
        if (salary != null && salary.getMsg() != null && salary.getCode() == 0
                && salary.getData().getEmployeeSalary() != null) {
            NormalWorkerSalary_.NormalWorkerSalaryData_ data = salary.getData();
            HomeAdapter.bindNormalWorkerSalary(callback.fragment, data);
        } else if (callback.showEmpty) {
            // 无有效数据时隐藏容器
            callback.fragment.normalWorkerContainer.setVisibility(View.INVISIBLE);
            callback.fragment.salaryPagerAdapter.bindSalary(callback.position, null);
        }
    }
}
