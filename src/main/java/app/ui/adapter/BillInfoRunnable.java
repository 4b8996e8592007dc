/*
 * Applies a parsed bill-info result on the UI thread. With code 0 it binds invoice details when
 * the returned bill has isScan 1, then shows or hides the page's voucher list and closes the
 * loading view, sometimes after a delay through ScrollNextRunnable. With any other code it closes
 * the loading view and toasts the server message. The loading view is touched only while the
 * adapter's loadingMode is 1.
 */
package app.ui.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;

import java.util.List;

import app.util.PopWindowUtils;

public class BillInfoRunnable implements Runnable {

    public BillInfoRunnable(BillInfoCallback callback, BillInfoData_ result) {
        this.callback = callback;
        this.result = result;
    }

    public final BillInfoCallback callback;
    public final BillInfoData_ result;

    @Override
    public void run() {
        if (result.getCode() == 0) {
            BillInfoData_.BillInfo_ billInfo = result.getData();
            List<Voucher> voucher = billInfo.getVoucher();
            Bill_ bill = billInfo.getBill();
            if (bill.getIsScan() == 1) {
                PaperInfoPagerAdapter.bindInvoiceDetailsFor(callback.adapter, callback.view, bill);
            }
            // A null voucher list leaves both the recycler and the loading view as they are.
            if (voucher != null) {
                Log.d(PaperInfoPagerAdapter.getLogTag(callback.adapter), "voucher不为空:" + callback.bill.getBillPurposeDesc());
                if (voucher.size() == 0) {
                    Log.d(PaperInfoPagerAdapter.getLogTag(callback.adapter), "voucher.size():" + callback.bill.getBillPurpose());
                    callback.recyclerView.setVisibility(View.GONE);
                    if (PaperInfoPagerAdapter.getLoadingMode(callback.adapter) == 1) {
                        PaperInfoPagerAdapter.dismissLoadingFor(callback.adapter);
                    }

                } else {
                    Log.d(PaperInfoPagerAdapter.getLogTag(callback.adapter), "刷新票据:" + callback.bill.getBillPurpose());
                    callback.recyclerView.setVisibility(View.VISIBLE);
                    // The fetched entries are copied into the page list only when the adapter
                    // holds no shared voucher list; otherwise only the loading view is closed.
                    if (PaperInfoPagerAdapter.getVouchers(callback.adapter) == null) {
                        callback.vouchers.clear();
                        callback.vouchers.addAll(voucher);
                        Log.d("frqccc", callback.vouchers.size() + "size");
                        callback.itemAdapter.notifyDataSetChanged();
                        if (PaperInfoPagerAdapter.getLoadingMode(callback.adapter) == 1) {
                            // The delay grows with the list size: 41 to 55 entries wait 3000 ms,
                            // 56 to 70 wait 4000 ms, and more than 70 wait 5000 ms. For example,
                            // 60 entries take the 4000 ms branch, and 40 or fewer close at once.
                            if (callback.vouchers.size() > 40) {
                                int delay;
                                if (callback.vouchers.size() > 70) {
                                    delay = 5000;
                                } else if (callback.vouchers.size() > 55) {
                                    delay = 4000;
                                } else {
                                    delay = 3000;
                                }
                                // new Handler() binds to the current thread's looper, which is the
                                // UI thread because BillInfoCallback posts this runnable with
                                // runOnUiThread.
                                new Handler().postDelayed(new ScrollNextRunnable(this), delay);
                            } else {
                                PaperInfoPagerAdapter.dismissLoadingFor(callback.adapter);
                            }
                        }
                    } else {
                        if (PaperInfoPagerAdapter.getLoadingMode(callback.adapter) == 1) {
                            PaperInfoPagerAdapter.dismissLoadingFor(callback.adapter);
                        }
                    }
                }
            }

        } else {
            if (PaperInfoPagerAdapter.getLoadingMode(callback.adapter) == 1) {
                PaperInfoPagerAdapter.dismissLoadingFor(callback.adapter);
            }
            // Concatenating with an empty string turns a null message into the text "null".
            PopWindowUtils.showShortToast(PaperInfoPagerAdapter.getContext(callback.adapter), result.getMsg() + "");
        }
    }
}
