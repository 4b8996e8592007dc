/*
 * Lists the enterprise's vouchers for the current month. onCreate takes one year-month string,
 * uses it for both the title and the query, and attaches an ItemAdapter over the vouchers list.
 * loadVouchers posts the user, enterprise and month, then on the UI thread refills that same list
 * and toggles the empty view.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherData_;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.ApiEndpoints;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 记账凭证页（SearchTaxActivity 的“凭证”入口）：本月的记账凭证，一张一行（ItemAdapter 的凭证行，类型 50）
 */
public class BookingVoucherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Held by the adapter as well, so it is refilled in place and never reassigned.
     */
    public List<Voucher> vouchers = new ArrayList<>();
    public ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_voucher);
        findViewById(R.id.booking_voucher_back).setOnClickListener(this);
        String month = DateUtils.getCurrentYearMonth();
        ((TextView) findViewById(R.id.booking_voucher_title)).setText(month.replace("-", "年") + "月 凭证");
        adapter = new ItemAdapter(vouchers, 50);
        ((RecyclerView) findViewById(R.id.booking_voucher_recycler)).setAdapter(adapter);
        // The title and the request use the same month string, so the heading always matches the
        // data that was asked for.
        loadVouchers(month);
    }

    private void loadVouchers(String month) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", month);
        HttpUtils.postJson(this, params, "https://api.ledger.example/manager" + ApiEndpoints.queryEnterpriseVoucherPath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // The reply is parsed on the callback's thread; only the result is handed to
                // runOnUiThread.
                VoucherData_ data = new HttpUtils<VoucherData_>().parseResponseAuth(response, VoucherData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a reply with code 0 and non-null data replaces the list; any other
                        // outcome leaves the previous rows on screen.
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            vouchers.clear();
                            vouchers.addAll(data.getData());
                            adapter.notifyDataSetChanged();
                            // The empty view is toggled only after a successful reply, so it
                            // appears only when the server returned zero vouchers.
                            findViewById(R.id.booking_voucher_empty).setVisibility(vouchers.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            // A null reply shows "获取数据失败:" with nothing after it; otherwise the
                            // server's msg is appended.
                            Toast.makeText(BookingVoucherActivity.this, "获取数据失败:" + (data != null ? data.getMsg() : ""), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.booking_voucher_back) {
            finish();
        }
    }
}
