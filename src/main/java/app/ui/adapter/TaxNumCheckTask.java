/*
 * Binds the parsed taxpayer numbers into the given view through HomeAdapter.bindTaxNumbers on the
 * UI thread, only when the bean is non-null and its code is 0; otherwise nothing changes.
 */
package app.ui.adapter;

import com.zenvevia.jizhang.jizhang.bean_.TaxNumBean;

/**
 * 用于在UI线程绑定纳税识别号数据的Runnable任务
 */
public class TaxNumCheckTask implements Runnable {

    public final TaxNumCallback callback;
    public final TaxNumBean bean;

    public TaxNumCheckTask(TaxNumCallback callback, TaxNumBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean != null && bean.getCode() == 0) {
            HomeAdapter.bindTaxNumbers(callback.fragment, bean, callback.view);
        }
    }
}
