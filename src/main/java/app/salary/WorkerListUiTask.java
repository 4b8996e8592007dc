/*
 * Appends newly fetched workers to the shared list on the UI thread and refreshes the fragment's
 * worker list.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.SalaryAddWork_;

import app.util.PopWindowUtils;

import java.util.List;
import app.salary.manager.SalaryManagerFragment;

public class WorkerListUiTask implements Runnable{
    private final WorkerListCallback callback;
    private final SalaryAddWork_ work;
    public WorkerListUiTask(WorkerListCallback callback,SalaryAddWork_ work){
        this.callback = callback;
        this.work = work;
    }

    @Override
    public void run() {
        if (work != null && work.getCode() == 0) {
            final List<SalaryAddWork_.SalaryAddWorkItem_> list = work.getData();
            // Items are appended, not replaced, so repeated loads add to earlier ones. A code-0
            // reply with a null or empty data list shows a no-new-employees toast instead; a null
            // reply or non-zero code does nothing.
            if (work.getCode() == 0 && list != null && list.size() > 0) {
                callback.list.addAll(list);
                SalaryManagerFragment.refreshWorkerList(callback.fragment, callback.list);
            } else {
                PopWindowUtils.showShortToast(callback.fragment.getContext(),
                        "暂无新员工");
            }
        }
    }
}
