/*
 * Shows a list of transaction records, one row each, with remark, creation time, amount and a type
 * label. Each row's title carries its position as a tag, and a click on the title goes through the
 * shared onClick to the registered OnItemClickListener. The divider line is hidden on the last row
 * only.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AccountDict;
import app.util.NumberFormatter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryTransFlow;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>
        implements View.OnClickListener {

    /**
     * Declared as List<?>, but onBindViewHolder casts every element to
     * QueryTransFlow.DataDTO.ListDTO, so other element types throw ClassCastException when bound.
     */
    public List<?> items;        // 数据列表
    /**
     * Left at its default of 0 and not read anywhere in this adapter.
     */
    public int selectedIndex;    // 选中项索引

    public Context context;       // 上下文
    public OnItemClickListener listener;  // 回调监听

    public TransactionAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;                            // 初始化数据
        Log.d("frq777", "1");
        selectedIndex = selectedIndex;                 // 自赋值，无实际作用
    }

    public void setItems(List<?> newItems) {
        // The new list replaces the old reference and all rows are redrawn, and a null list shows
        // zero rows.
        this.items = newItems;                // 更新数据
        notifyDataSetChanged();               // 通知数据变化
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();   // 返回数据项数量
    }

    @Override
    public void onClick(View v) {
        // Only clicks on tv_title are handled, and the view's tag must hold an Integer row index.
        // onBindViewHolder sets that tag.
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                // The tag is unboxed to int, so a title view without an Integer tag throws here.
                listener.onItemClick(v, (Integer) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // without adding it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_record_list, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        QueryTransFlow.DataDTO.ListDTO transItem = (QueryTransFlow.DataDTO.ListDTO) items.get(position);
        holder.titleView.setText(transItem.getRemark()); //描述
        // The tag is reset on every bind, so a recycled row reports its current position and not
        // the one it had earlier.
        holder.titleView.setTag(position);
        holder.titleView.setOnClickListener(this);
        holder.timeView.setText(transItem.getCreateTime());
        // The amount is turned into a double, formatted by NumberFormatter and prefixed with the
        // yuan sign, and a null transAmount throws here.
        String text = "￥" + NumberFormatter.normalizeNumber(transItem.getTransAmount().doubleValue());
        holder.moneyView.setText(text);


        // 最后一项隐藏分隔线
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // 获取凭证类型，若为-1则取备注信息，否则取凭证类型名称
        Integer type = transItem.getTransType();
        // -1 means the remark text is shown instead of a dictionary name, and because the Integer
        // is unboxed for the comparison, a null transType throws NullPointerException.
        if (type==-1) {
            holder.contentView.setText(transItem.getRemark());
        }else{
            holder.contentView.setText(AccountDict.voucherTypeName(type));
        }

    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeView;
        public  TextView moneyView;
        public TextView contentView;
        public View lineView;


        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            moneyView = itemView.findViewById(R.id.tv_money);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            lineView = itemView.findViewById(R.id.v_line);

        }
    }



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
