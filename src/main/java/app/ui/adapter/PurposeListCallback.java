/*
 * OkHttp callback for the purpose list request that fetchBillPurposes sends. A failure posts
 * PurposeListFailRunnable and a response posts PurposeListSuccessRunnable to the UI thread;
 * nothing happens when the adapter has no activity. The fields carry the page's view, recycler,
 * item adapter and voucher list through to the purpose picker, which needs them to send modifyBill
 * after a choice.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;

import app.util.HttpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PurposeListCallback implements Callback {
    public final PaperInfoPagerAdapter adapter;
    public final View view;
    public final RecyclerView recyclerView;
    public final ItemAdapter itemAdapter;
    public final List vouchers;

    public PurposeListCallback(
            PaperInfoPagerAdapter adapter,
            View view,
            RecyclerView recyclerView,
            ItemAdapter itemAdapter,
            List vouchers) {
        this.adapter = adapter;
        this.view = view;
        this.recyclerView = recyclerView;
        this.itemAdapter = itemAdapter;
        this.vouchers = vouchers;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // Same null check on the activity as in onResponse.
        if (PaperInfoPagerAdapter.getActivity(adapter) == null) {
            return;
        }
        PaperInfoPagerAdapter.getActivity(adapter).runOnUiThread(new PurposeListFailRunnable(this));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // Parsing comes before the activity check, so the body is read even when the result is
        // then dropped.
        BillPurposeData_ result = new HttpUtils<BillPurposeData_>()
                .parseResponseAuth(response, BillPurposeData_.class);

        if (PaperInfoPagerAdapter.getActivity(adapter) == null) {
            return;
        }
        PaperInfoPagerAdapter.getActivity(adapter).runOnUiThread(new PurposeListSuccessRunnable(this, result));
    }
}
