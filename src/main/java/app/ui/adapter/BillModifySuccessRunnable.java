/*
 * Finishes a modify-bill request on the UI thread. The constructor parses the response, so the
 * body is read on the OkHttp callback thread. On code 0, run writes the sent amount and the
 * purpose text shown on the page back into the bill, posts a refresh event on the default
 * EventBus, and reloads the page's vouchers. Any other result toasts the server message when one
 * exists.
 */
package app.ui.adapter;

import android.util.Log;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

import app.util.HttpUtils;
import app.util.PopWindowUtils;
import okhttp3.Response;

public class BillModifySuccessRunnable implements Runnable {

    public BillModifySuccessRunnable(BillModifyCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
        this.result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
    }

    public final BillModifyCallback callback;
    public final Response response;
    public final Result_ result;

    @Override
    public void run() {
        if (result != null && result.getCode() == 0) {
            //更新Bill用以实现回显
            callback.bill.setBillPurpose(callback.bill.getBillPurpose());
            // new BigDecimal throws NumberFormatException for text that is not a decimal number;
            // modifyBill substitutes the stored amount only for an empty field.
            callback.bill.setAmountInFiguers(new BigDecimal(callback.amount));
            TextView textView = callback.view.findViewById(R.id.paper_info_type);
            if (textView != null) {
                callback.bill.setBillPurposeDesc(textView.getText().toString());
            }

            Log.d("frqcc", "4-");
            EventBusRefreshBean eventBean = new EventBusRefreshBean();
            eventBean.setKey("refreshPJAdmin");
            EventBus.getDefault().post(eventBean);

            //重新请求分录
            PaperInfoPagerAdapter.loadVouchersFor(callback.adapter, callback.view, callback.recyclerView, callback.itemAdapter, callback.vouchers, callback.bill);

        } else {
            // A failed result with no message, or no result at all, shows nothing.
            if (result != null && result.getMsg() != null) {
                PopWindowUtils.showShortToast(PaperInfoPagerAdapter.getContext(callback.adapter),result.getMsg());
            }
        }
    }
}
