package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.math.BigDecimal;

import okhttp3.Response;

/**
 * Applies a bill save response on the UI thread. The response body is parsed in the constructor,
 * on the thread that creates this runnable.
 */
public class SaveResponseRunnable implements Runnable {
    private final BillSaveCallback callback;
    private final Response response;
    private final Result_ result_;

    public SaveResponseRunnable(BillSaveCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
        this.result_ = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
    }

    @Override
    public void run() {
        // A null parse result is treated as a server error.
        if (result_ != null && result_.getCode() == 0) {
            Bill_ bill = callback.bill;
            // The purpose code must be a decimal integer string, or parseInt throws. The amount
            // string must be a valid BigDecimal, for example "12.50".
            bill.setBillPurpose(Integer.parseInt(PiaoJuFragment.getPurposeCode(callback.fragment)));
            bill.setAmountInFiguers(new BigDecimal(callback.amount));
            bill.setBillPurposeDesc(PiaoJuFragment.getBillPurposeView(callback.fragment).getText().toString());

            // Both dialogs are closed before the bill list reloads.
            PopWindowUtils.dismissDialog(PiaoJuFragment.getPurposeDialog(callback.fragment));
            PopWindowUtils.dismissDialog(PiaoJuFragment.getBillEditDialog(callback.fragment));
            callback.fragment.reloadBills();
        } else {
            PopWindowUtils.showServerErrorToast(PiaoJuFragment.getAppContext(callback.fragment));
        }

    }
}
