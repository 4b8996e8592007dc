/*
 * Shows transaction flow grouped by month. Each element of items is itself a list of
 * QueryTransFlow.DataDTO.ListDTO for one month. Each row shows that month's label and a nested
 * vertical RecyclerView driven by a TransactionAdapter over the same list. onClick only acts on
 * views with id tv_title, reading the position from the view's tag, and passes it to the
 * OnMonthClickListener given to setClickListener.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryTransFlow;

import app.ui.adapter.TransactionAdapter;

import java.util.List;

public class MonthlyDetailAdapter extends RecyclerView.Adapter<MonthlyDetailAdapter.MonthViewHolder> implements View.OnClickListener {

    public Context context;
    public List<?> items;
    public int viewType;
    public OnMonthClickListener clickListener;

    public MonthlyDetailAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (clickListener != null) {
                // The tag must be an Integer: another type throws ClassCastException, and a null
                // tag throws NullPointerException when it is unboxed.
                clickListener.onItemClick(v, (Integer) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    // 提供更新数据的方法
    public void updateItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallet_detail, parent, false);
        return new MonthViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        Log.d("frqStringList", "" + items.size());
        // Unchecked cast: only the outer element is checked as a List here, and the entries are
        // used as ListDTO below.
        List<QueryTransFlow.DataDTO.ListDTO> monthEntries = (List<QueryTransFlow.DataDTO.ListDTO>) items.get(position);

        // Takes characters 5 and 6 of the first entry's createTime. For a time string of the form
        // yyyy-MM-dd HH:mm:ss this is the MM part, so month text "07" shows as 07月. Each month
        // list must be non-empty, and createTime must be at least 7 characters long.
        String month = monthEntries.get(0).getCreateTime().substring(5, 7);
        holder.monthView.setText(month + "月");

        // A new TransactionAdapter and layout manager are set on every bind, replacing the nested
        // list's earlier ones, so a recycled row shows this month's entries.
        TransactionAdapter adapter = new TransactionAdapter(context, monthEntries);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setLayoutManager(layoutManager);
    }

    // 点击事件接口
    public interface OnMonthClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(OnMonthClickListener listener) {
        this.clickListener = listener;
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView monthView;

        public MonthViewHolder(@NonNull View v) {
            super(v);
            recyclerView =v.findViewById(R.id.item_rv);
            monthView =v.findViewById(R.id.tv_title_month);
        }


    }

}
