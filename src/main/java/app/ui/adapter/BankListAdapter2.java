/*
 * Shows bank entries and plain text entries as single-line titles in a RecyclerView and reports
 * title taps to a caller-supplied BankItemClickListener. The items list may mix types: a
 * BankListDetail_ shows its bank name and a String shows itself. For any other type the title
 * keeps whatever text and color the recycled view already had. The caller builds the adapter,
 * registers a listener with setClickListener and swaps data through setItems, which rebinds every
 * row.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;

import app.util.DebouncedClickListener;

import java.util.List;

public class BankListAdapter2 extends RecyclerView.Adapter<BankListAdapter2.BankViewHolder> implements View.OnClickListener {


    public BankItemClickListener clickListener;

    public BankChildClickListener childClickListener;

    /**
     * Untyped so one list can hold both BankListDetail_ and String entries; a null list counts as
     * zero rows in getItemCount.
     */
    public List<?> items;

    // 上下文对象
    public Context context;
    public int viewType;


    // 构造方法
    public BankListAdapter2(Context ctx, List<?> items) {
        this.context = ctx;
        this.items = items;
        Log.d("frq777","1");
        this.viewType  = viewType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 添加点击监听接口
    public interface BankItemClickListener {
        void onItemClick(View tv, int position);
    }
    public interface BankChildClickListener {
        void onItemChildClick(View view, int position);
    }
    /**
     * Acts only on a view whose id is tv_title and reads the row position back from its tag, so
     * the tag must hold an Integer; a null tag would fail when unboxed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (clickListener != null) {
                // 通过 getTag 方法取出 tag 文本（也就是按钮下标）
                int position = (int) v.getTag();
                clickListener.onItemClick(v, position);
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    /**
     * Keeps the caller's list reference and redraws all rows, because no per-item change is worked
     * out.
     */
    public void setItems(List<?> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.item_bank_type;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);


        return new BankViewHolder(view);

    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, final int position) {
        // The title color is reset to the holder's saved default on every bind, because the holder
        // may come from a greyed "抵冲" row; without the reset that grey would carry over to a bank
        // row.
        if (items.get(position) instanceof BankListDetail_) {
                holder.getTitleView().setText(((BankListDetail_) items.get(position)).getBankName());
                holder.getTitleView().setTextColor(holder.defaultTextColors);
        }else if (items.get(position) instanceof String) {
            // 剩余非银行项处理
            holder.getTitleView().setText((String) items.get(position));
            holder.getTitleView().setTextColor(holder.defaultTextColors);
            // The grey is applied after the default color, so for a String containing "抵冲" the
            // later call wins and the row shows text_gray_bbb.
            if (((String) items.get(position)).contains("抵冲")){
                holder.getTitleView().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
            }
        }


        // Stores the position as an Integer tag, the form onClick casts it back to.
        holder.getTitleView().setTag(position);

        // 设置事件监听
        holder.getTitleView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });

    }


    public class BankViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView;

        /**
         * Read once from the freshly inflated layout, before any bind can change it, so later
         * binds can undo a grey color.
         */
        private final ColorStateList defaultTextColors;


        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_pay_Offset);
            defaultTextColors = titleView.getTextColors();

        }


        public TextView getTitleView() {
            return titleView;
        }


    }

    /**
     * 接口用于获取外界传递过来的value
     */
    public void setClickListener(BankItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 接口用于获取外界传递过来的value
     */
    public void setChildClickListener(BankChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
