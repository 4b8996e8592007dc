package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.InputDetail_;

import app.pdf.BaseActivity;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 往来明细：DirectoryTableActivity 传入 "position"（0 应收账款、1 应付账款、2 预收账款、3 预付账款、
 * 4 其他应收账款、5 其他应付账款），按类型查询本月的明细列表（与 ContactDetailActivity 同一组接口）
 */
public class InputDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String[] TYPE_NAMES = new String[]{"应收账款", "应付账款", "预收账款", "预付账款", "其他应收账款", "其他应付账款"};
    public static final String[] TYPE_PATHS = new String[]{"accountsReceivable", "accountsPayable", "advanceReceipts", "prepayment", "accountsReceivable-other", "accountsPayable-other"};

    private String logTag = "app_InputDetailActivity";
    private TextView emptyView;
    private DetailAdapter adapter;
    private final List<InputDetail_.IdData_.IdItem_> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_detail);

        int position = getIntent().getIntExtra("position", 0);
        if (position < 0 || position >= TYPE_NAMES.length)
            position = 0;

        findViewById(R.id.input_detail_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.input_detail_title)).setText(TYPE_NAMES[position]);
        emptyView = findViewById(R.id.input_detail_empty);
        RecyclerView recyclerView = findViewById(R.id.input_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);

        loadDetails("https://api.ledger.example/manager/report-pastdetails/" + TYPE_PATHS[position]);
    }

    /**
     * 本月第一页（最多100条）
     */
    private void loadDetails(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("month", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final InputDetail_ detail = new HttpUtils<InputDetail_>().parseResponse(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (detail == null) {
                            DialogUtils.showRequestFailed(InputDetailActivity.this);
                            return;
                        }
                        if (detail.getCode() != 0) {
                            DialogUtils.showShortToast(InputDetailActivity.this, detail.getMsg() + "");
                            return;
                        }
                        items.clear();
                        if (detail.getData() != null && detail.getData().getList() != null) {
                            items.addAll(detail.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_detail_back) {
            finish();
        }
    }

    private class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailHolder> {

        @NonNull
        @Override
        public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DetailHolder(LayoutInflater.from(InputDetailActivity.this).inflate(R.layout.item_input_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
            InputDetail_.IdData_.IdItem_ item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.balanceView.setText("" + item.getSubjectBalance());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class DetailHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView balanceView;

            DetailHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.input_detail_item_title);
                balanceView = itemView.findViewById(R.id.input_detail_item_balance);
            }
        }
    }
}
