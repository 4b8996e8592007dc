/*
 * Shows a plain RecyclerView list whose row layout and binding are fixed for the whole adapter by
 * the viewType given at construction: 38 shows one memo per row and reports row taps, 39 shows one
 * name per row. The inner ChoiceViewHolder reads the same viewType to know which child views to
 * look up, so the layout chosen in onCreateViewHolder and the lookups in the holder always agree.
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

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTitelBean;

import java.util.List;

public class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceListAdapter.ChoiceViewHolder> implements View.OnClickListener {


    public List<?> items;
    /**
     * Chooses layout, holder lookups and binding for every row at once; getItemViewType is not
     * overridden, so the per-row argument i of onCreateViewHolder plays no part.
     */
    public int viewType;
    public View anchorView;
    public Context context;
    public ChoiceViewHolder holder;
    public ChoiceListAdapter(Context context, List<?> items, int viewType) {
        this.context=context;
        this.items = items;
        this.viewType = viewType;
    }
    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.company_list_item_container:
                if (itemClickListener != null) {
                    // The tag is the row position stored in onBindViewHolder, and only viewType 38
                    // rows get this listener, so only they reach this cast.
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
            default:
                break;
        }
    }
    public ChoiceItemClickListener itemClickListener;
    /**
     * Replaces the whole list and redraws every row, with no per-item change animations.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        int resid = 0;
        // Depends on the adapter-wide viewType, not the i argument.
        if (viewType == 38) {
            resid = R.layout.pop_item_company_list;
        } else if (viewType == 39) {
            resid = R.layout.item_other_tax;
        }
        return new ChoiceViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(resid, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder choiceViewHolder, final int i) {
        // Each mode casts the row to its own bean type, so items must hold only that type for the
        // chosen viewType.
        if (viewType == 38) {
            // 查询公司列表的属性
            QueryTitelBean.DataBean dataBean = (QueryTitelBean.DataBean)items.get(i);
            choiceViewHolder.titleView.setText(dataBean.getMemo());
            // The position saved here is what onClick passes to the listener.
            choiceViewHolder.itemView.setTag(i);
            choiceViewHolder.itemView.setOnClickListener(this);
        }
        else if(viewType == 39){   //  城建税附加
            QueryTaxData_.TaxInfo_.OtherDetailBean otherDetailBean = (QueryTaxData_.TaxInfo_.OtherDetailBean)items.get(i);
            choiceViewHolder.titleView.setText(otherDetailBean.getName());
        }
    }

    /**
     * 设置Item点击事件监听接口
     */
    public void setOnItemClickListener(ChoiceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ChoiceItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * A non-static inner class, so it can read the outer adapter's viewType; only viewType 39 rows
     * also find valueView.
     */
    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public TextView valueView;

        public ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            if (viewType == 38) {
                this.itemView = itemView;
                // 公司标题
                titleView = itemView.findViewById(R.id.pop_pay_way_name);
            } else if (viewType == 39) {
                this.itemView = itemView;
                // 税种名称和对应的城建税附加
                titleView = itemView.findViewById(R.id.tv_title_city_tax);
                valueView  = itemView.findViewById(R.id.tv_city_tax);
            }
        }
    }


}
