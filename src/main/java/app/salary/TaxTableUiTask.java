/*
 * Passes parsed tax-table data to the fragment's applyTaxTableData on the UI thread;
 * TaxTableCallback posts this task only with non-null data.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import app.salary.manager.SalaryManagerFragment;

public class TaxTableUiTask implements Runnable {
    private final TaxTableCallback callback;
    private final IsCreateTaxTableData data;
    public TaxTableUiTask(TaxTableCallback callback,IsCreateTaxTableData data){
        this.callback = callback;
        this.data = data;
    }
    @Override
    public void run() {
        SalaryManagerFragment.applyTaxTableData(callback.fragment, data);
    }
}
