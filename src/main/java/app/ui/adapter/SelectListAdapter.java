/*
 * Fills a RecyclerView from an untyped list whose element type is set by listType. With 38 each
 * row uses pop_item_company_list and shows a QueryTitelBean.DataBean memo; with 39 each row uses
 * item_other_tax and shows a tax detail entry's name and amount. Only type 38 rows are clickable:
 * the adapter itself is their shared click listener and passes the tapped row's position, read
 * from the view tag, to the registered OnItemClickListener.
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
import com.zenvevia.jizhang.jizhang.bean_.QueryTitelBean;
import com.zenvevia.jizhang.jizhang.bean_.TaxNumBean;

import java.util.List;

public class SelectListAdapter extends RecyclerView.Adapter<SelectListAdapter.ItemViewHolder> implements View.OnClickListener {
    public Context context;
    public List<?> dataList;
    public OnItemClickListener clickListener;
    public View rootView;
    /**
     * Fixes the layout, the holder's view lookups and the cast used when binding, for every row.
     */
    public int listType;
    public ItemViewHolder lastHolder;

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public SelectListAdapter(Context context, List<?> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.listType = type;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int itemLayout = 0;
        if (listType == 38) {
            itemLayout = R.layout.pop_item_company_list;
        } else if (listType == 39) {
            itemLayout = R.layout.item_other_tax;
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        if (listType == 38) {
            // The cast assumes every element of dataList matches listType; a mismatched element
            // throws ClassCastException here.
            QueryTitelBean.DataBean item = (QueryTitelBean.DataBean) dataList.get(position);
            holder.titleView.setText(item.getMemo());
            // The position is stored as the row's tag so the one shared listener in onClick can
            // tell rows apart; it is rewritten on each bind, so a recycled row reports its current
            // position.
            holder.rootView.setTag(position);
            holder.rootView.setOnClickListener(this);
        } else if (listType == 39) {
            // Type 39 rows get no tag and no click listener.
            TaxNumBean.DataBean.TaxBean.OtherDetailBean item = (TaxNumBean.DataBean.TaxBean.OtherDetailBean) dataList.get(position);
            holder.titleView.setText(item.getName());
            holder.cityTaxView.setText(item.getAmount());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a view with the id company_list_item_container is handled; with no listener
            // set, the tap is only logged.
            case R.id.company_list_item_container:
                if (clickListener != null) {
                    clickListener.onItemClick(v, (Integer) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View rootView;
        public TextView cityTaxView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Lookups follow listType, so cityTaxView stays null for type 38.
            if (listType == 38) {
                rootView = itemView;
                titleView = itemView.findViewById(R.id.pop_pay_way_name);

            } else if (listType == 39) {
                rootView = itemView;
                titleView = itemView.findViewById(R.id.tv_title_city_tax);
                cityTaxView = itemView.findViewById(R.id.tv_city_tax);
            }

        }
    }
}
