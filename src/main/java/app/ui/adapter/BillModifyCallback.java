/*
 * OkHttp callback for the modify-bill request that modifyBill sends. Both outcomes are dropped
 * when the adapter has no activity. Otherwise a failure posts BillModifyFailRunnable and a
 * response posts BillModifySuccessRunnable, both on the UI thread. The fields carry the page's
 * view, recycler, item adapter and voucher list, so that a success can reload vouchers, and the
 * amount text that was sent, so that the bill can be updated to match.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.bean_.Bill_;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BillModifyCallback implements Callback {

    public BillModifyCallback(
            PaperInfoPagerAdapter adapter,
            Bill_ bill,
            String amount,
            View view,
            RecyclerView recyclerView,
            ItemAdapter itemAdapter,
            List vouchers) {
        this.adapter = adapter;
        this.bill = bill;
        this.amount = amount;
        this.view = view;
        this.recyclerView = recyclerView;
        this.itemAdapter = itemAdapter;
        this.vouchers = vouchers;
    }

    public final PaperInfoPagerAdapter adapter;
    public final Bill_ bill;
    public final String amount;
    public final View view;
    public final RecyclerView recyclerView;
    public final ItemAdapter itemAdapter;
    public final List vouchers;

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        if (PaperInfoPagerAdapter.getActivity(adapter) == null) {
            return;
        }
        PaperInfoPagerAdapter.getActivity(adapter).runOnUiThread(new BillModifyFailRunnable(this));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        if (PaperInfoPagerAdapter.getActivity(adapter) == null) {
            return;
        }
        // The BillModifySuccessRunnable constructor parses the body here on the callback thread,
        // before the UI thread runs it.
        PaperInfoPagerAdapter.getActivity(adapter).runOnUiThread(new BillModifySuccessRunnable(this, response));
    }
}
