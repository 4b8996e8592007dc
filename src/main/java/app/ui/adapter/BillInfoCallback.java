/*
 * Receives the bill-info reply for one pager page and moves it to the UI thread. onResponse2
 * parses the body into BillInfoData_ with parseResponseAuth. With no activity on the adapter, no
 * result or no data, it only closes the loading view, and only when loadingMode is 1. Otherwise it
 * posts a BillInfoRunnable, which reads this callback's fields to reach the page's view, bill,
 * voucher list and adapters.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;

import java.util.List;

import app.util.HttpUtils;
import okhttp3.Response;

public class BillInfoCallback implements HttpUtils.ResponseCallback {

    public BillInfoCallback(
            PaperInfoPagerAdapter adapter,
            View view,
            Bill_ bill,
            RecyclerView recyclerView,
            List vouchers,
            ItemAdapter itemAdapter) {
        this.adapter = adapter;
        this.view = view;
        this.bill = bill;
        this.recyclerView = recyclerView;
        this.vouchers = vouchers;
        this.itemAdapter = itemAdapter;
    }

    public final PaperInfoPagerAdapter adapter;
    public final View view;
    public final Bill_ bill;
    public final RecyclerView recyclerView;
    public final List vouchers;
    public final ItemAdapter itemAdapter;

    @Override
    public void onResponse2(Response response) {
        BillInfoData_ result = new HttpUtils<BillInfoData_>().parseResponseAuth(response, BillInfoData_.class);
        // A result that has data but a nonzero code still goes to the runnable, which shows the
        // server message.
        if (PaperInfoPagerAdapter.getActivity(adapter) == null || result == null || result.getData() == null) {
            if (PaperInfoPagerAdapter.getLoadingMode(adapter) == 1) {
                PaperInfoPagerAdapter.dismissLoadingFor(adapter);
            }
        } else {
            PaperInfoPagerAdapter.getActivity(adapter).runOnUiThread(new BillInfoRunnable(this, result));
        }
    }
}
