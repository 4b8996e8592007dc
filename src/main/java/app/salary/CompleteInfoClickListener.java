/*
 * Click handler that calls requestSalaryPage with 1, 10 and false on the fragment held by the
 * given WorkInfoUiTask's callback.
 */
package app.salary;

import android.view.View;
import app.salary.manager.SalaryManagerFragment;

public class CompleteInfoClickListener implements View.OnClickListener{
    private final WorkInfoUiTask task;
    public CompleteInfoClickListener(WorkInfoUiTask task){
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        SalaryManagerFragment.requestSalaryPage(task.callback.fragment, 1, 10, false);
    }
}
