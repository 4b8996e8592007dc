/*
 * Runs on the UI thread after the purpose list arrives and opens the picker, through
 * refreshVouchersFor, for the page that asked.
 */
package app.ui.adapter;

import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;

import java.util.List;

import app.util.PopWindowUtils;

/**
 * Opens the picker only when the result code is 0; any other code, or no result, shows the
 * generic error.
 */
public class PurposeListSuccessRunnable implements Runnable {

    public PurposeListSuccessRunnable(PurposeListCallback callback, BillPurposeData_ result) {
        this.callback = callback;
        this.result = result;
    }

    public final PurposeListCallback callback;
    public final BillPurposeData_ result;

    @Override
    public void run() {
        if (result != null && result.getCode() == 0) {
            // Passed on as it is; the picker indexes it with groupIndex and childIndex, so it must
            // contain the groups and purposes those indexes point at.
            List<BillPurposeData_.BillPurposeDataList_> billPurposes = result.getData();
            PaperInfoPagerAdapter.refreshVouchersFor(callback.adapter, callback.view, callback.recyclerView, callback.itemAdapter, callback.vouchers, billPurposes);
        } else {
            PopWindowUtils.showServerErrorToast(PaperInfoPagerAdapter.getActivity(callback.adapter));
        }
    }
}
