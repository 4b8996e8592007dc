/*
 * Backs a nested RecyclerView that lists the detail entries of one DataDTO group, each row with a
 * check box, a summary and an amount. Check state is held per row position in checkedStates; it is
 * restored at bind and updated by the box's click listener. setGroup swaps the group and clears
 * that state, so checks from one group never show on another. When a listener is set, clicks tag
 * the box "1" or "0" and report the row position. OffsetOutputGroupAdapter creates one of these
 * for each bound group row.
 */
package app.ui.adapter2;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagResultBean;

import androidx.annotation.NonNull;

public class OffsetOutputChildAdapter extends RecyclerView.Adapter<OffsetOutputChildAdapter.OutputChildViewHolder> {

    private Context context;
    private QueryCagResultBean.DataDTO group;

    private OutputChildClickListener clickListener;

    /**
     * Keyed by row position, not by entry, so a stored state belongs to whatever entry sits at
     * that position. Positions that were never clicked read as false.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public OffsetOutputChildAdapter(Context context, QueryCagResultBean.DataDTO group) {
        this.context = context;
        this.group = group;
    }

    public void setClickListener(OutputChildClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A non-null group must have a non-null ComeAndGo and detail list, because both are
        // dereferenced here and in onBindViewHolder.
        return group == null ? 0 : group.getComeAndGo().getDetailList().size();
    }

    public void setGroup(QueryCagResultBean.DataDTO group) {
        this.group = group;
        checkedStates.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OutputChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        contentView = View.inflate(context, R.layout.item_offset_output_child, null);
        holder = new OutputChildViewHolder(contentView);

        return holder;
    }

    private View contentView;
    private OutputChildViewHolder holder;

    @Override
    public void onBindViewHolder(@NonNull OutputChildViewHolder holder, int position) {
        // Each row shows its own detail entry: the summary, and the credit amount when it is nonzero,
        // else the debit amount.
        QueryCagResultBean.DataDTO.ComeAndGoDTO.DetailListDTO detail = group.getComeAndGo().getDetailList().get(position);

        holder.titleView.setText(detail.getSummary());
        // The null check comes first, so a missing credit price falls through to the debit price
        // and is never unboxed for the compare with zero.
        holder.amountView.setText("￥" + (detail.getCreditPrice() != null && detail.getCreditPrice() != 0 ? detail.getCreditPrice() : detail.getDebitPrice()));
        holder.checkBox.setChecked(checkedStates.get(position));

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the state the box has just toggled to before the listener is told, so a
                // rebind shows what the user chose.
                checkedStates.put(position, holder.checkBox.isChecked());
                if (clickListener != null) {
                    if (holder.checkBox.isChecked()) {
                        v.setTag("1");
                    } else {
                        v.setTag("0");
                    }
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    public class OutputChildViewHolder extends RecyclerView.ViewHolder {

        //复选框
        private CheckBox checkBox;
        //标题
        private TextView titleView;
        //金额
        private TextView amountView;
        //分割线
        private View divider;

        public OutputChildViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkBox);
            titleView = itemView.findViewById(R.id.tv_name);
            amountView = itemView.findViewById(R.id.tv_amount);
            divider = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * 支出子item点击
     */
    public interface OutputChildClickListener {

        void onItemClick(View view, int position);
    }
}
