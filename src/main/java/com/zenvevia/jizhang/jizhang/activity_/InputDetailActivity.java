/*
 * Lets the user enter name-and-amount lines for one opening-balance type and lists the lines saved
 * so far for that type. The type index comes from the intent through position() and picks both the
 * page title and the server type code. Each line is sent to the server first, and it is written to
 * the local wlmx table only when the answer has code 0; the list is then reloaded from that table.
 * The rows list is shared by loadRows and the inline adapter. onCreate must create the adapter and
 * emptyView before loadRows, because loadRows notifies the one and toggles the other.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;

import app.pdf.BaseActivity;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 期初明细：DirectoryTableActivity 往来明细表的一行（"position" 0 应收账款、1 应付账款、2 预收账款、
 * 3 预付账款、4 其他应收账款、5 其他应付账款）或库存明细表（PropertyListActivity）。逐笔录入名称和金额，
 * 提交到 report-pastdetails/initData（DirectoryTableActivity.postContactDetail 的同一接口与字段），
 * 成功后记入本地期限表 wlmx（title/type/zhouqi/amt/position，DirectoryTableActivity 提交本地报表时读它）并列出。
 */
public class InputDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TYPE_NAMES and TYPE_CODES are parallel arrays indexed by position. Index 6 (库存明细表, code 200)
     * can only be reached if a subclass overrides position(), since the base version clamps to
     * 0–5.
     */
    public static final String[] TYPE_NAMES = new String[]{"应收账款", "应付账款", "预收账款", "预付账款", "其他应收账款", "其他应付账款", "库存明细表"};
    /** The server's type of each row: the contact types ContactDetailActivity sends, and 200, the inventory table's imgType. */
    public static final String[] TYPE_CODES = new String[]{"10", "11", "20", "21", "30", "31", "200"};
    /**
     * Used both as the DatabaseHelper name and as the table that is queried and inserted into.
     */
    public static final String TABLE = "wlmx";

    /**
     * Cached once in onCreate. It indexes both arrays and is stored as text in the position
     * column, which keeps each type's lines apart.
     */
    private int position;
    private TextView emptyView;
    private EditText titleEdit, amountEdit;
    private RecyclerView.Adapter<DetailHolder> adapter;
    /**
     * Each entry is {title, amt} as stored strings. It is changed only on the UI thread, from
     * onCreate and from the runOnUiThread success branch.
     */
    private final List<String[]> rows = new ArrayList<>();

    /** The row of TYPE_NAMES/TYPE_CODES this screen enters. */
    protected int position() {
        // A missing extra gives 0, and an out-of-range value such as 7 or -1 also falls back to 0
        // (应收账款) instead of failing.
        int p = getIntent().getIntExtra("position", 0);
        return p < 0 || p > 5 ? 0 : p;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_detail);
        // Must come before the title line, which indexes TYPE_NAMES with it.
        position = position();
        findViewById(R.id.input_detail_back).setOnClickListener(this);
        findViewById(R.id.input_detail_save).setOnClickListener(this);
        ((TextView) findViewById(R.id.input_detail_title)).setText(TYPE_NAMES[position]);
        emptyView = findViewById(R.id.input_detail_empty);
        titleEdit = findViewById(R.id.input_detail_name_edit);
        amountEdit = findViewById(R.id.input_detail_amount_edit);
        RecyclerView recyclerView = findViewById(R.id.input_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before loadRows runs, because loadRows calls notifyDataSetChanged on it.
        adapter = new RecyclerView.Adapter<DetailHolder>() {
            @NonNull
            @Override
            public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new DetailHolder(LayoutInflater.from(InputDetailActivity.this).inflate(R.layout.item_input_detail, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull DetailHolder holder, int i) {
                holder.titleView.setText(rows.get(i)[0]);
                holder.balanceView.setText(rows.get(i)[1]);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        recyclerView.setAdapter(adapter);
        loadRows();
    }

    /**
     * Each call builds a new DatabaseHelper and runs createPeriodTable before opening, so the
     * table exists before the first query or insert.
     */
    private SQLiteDatabase database() {
        DatabaseHelper helper = new DatabaseHelper(this, TABLE);
        helper.createPeriodTable();
        return helper.getWritableDatabase();
    }

    /** This type's lines saved so far, oldest first. */
    private void loadRows() {
        rows.clear();
        // Filters on the position stored as a string. Ordering by _id gives the insertion order.
        Cursor cursor = database().query(TABLE, new String[]{"title", "amt"}, "position=?", new String[]{"" + position}, null, null, "_id");
        while (cursor.moveToNext()) {
            rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        adapter.notifyDataSetChanged();
        // The empty-state view is shown exactly when this type has no saved lines.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Sends one line as postContactDetail does; once the server keeps it, it is saved and listed. */
    private void saveRow() {
        // Trimming comes before the emptiness check, so a name of only spaces is rejected.
        final String title = titleEdit.getText().toString().trim();
        // The parsed amount is turned back into a string, and that same string is both sent and
        // stored, so the local row matches what the server received.
        final String amt = "" + TextViewUtils.parseAmount(amountEdit.getText().toString());
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "名称不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Computed once and captured by the callback, so the stored row carries the same period
        // that was sent.
        final String zhouqi = DateUtils.formatDate(DateUtils.getLastMonth(), "yyyy-MM");
        Map<String, String> data = new HashMap<>();
        data.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        data.put("type", TYPE_CODES[position]);
        data.put("amt", amt);
        data.put("title", title);
        data.put("subjectCode", "");
        data.put("zhouqi", zhouqi);
        HttpUtils.postJson(this, data, "https://api.ledger-app.example/manager/report-pastdetails/initData", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a null parse nothing is saved; on a nonzero code the server's message
                        // is shown. In both cases the fields keep their text, so the user can
                        // retry.
                        if (result == null) {
                            DialogUtils.showRequestFailed(InputDetailActivity.this);
                        } else if (result.getCode() != 0) {
                            DialogUtils.showShortToast(InputDetailActivity.this, result.getMsg() + "");
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("title", title);
                            values.put("type", TYPE_CODES[position]);
                            values.put("zhouqi", zhouqi);
                            values.put("amt", amt);
                            values.put("position", "" + position);
                            // Runs only after the server reports code 0, so the local table never
                            // holds a line the server refused.
                            database().insert(TABLE, null, values);
                            titleEdit.setText("");
                            amountEdit.setText("");
                            // The list is reloaded from the table instead of appending to rows, so
                            // it shows exactly what was stored.
                            loadRows();
                            DialogUtils.showShortToast(InputDetailActivity.this, "保存成功");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_detail_back) {
            finish();
        } else if (v.getId() == R.id.input_detail_save) {
            saveRow();
        }
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView balanceView;

        DetailHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.input_detail_item_title);
            balanceView = itemView.findViewById(R.id.input_detail_item_balance);
        }
    }
}
