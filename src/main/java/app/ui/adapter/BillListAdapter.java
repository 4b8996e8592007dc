/*
 * Binds a list of mixed objects to one shared row layout with a thumbnail, a name and a value.
 * Each row's content is chosen by the item's runtime class: bills, asset list entries, workers,
 * and anything else shown through String.valueOf. A tap anywhere on a row goes to the listener set
 * with setOnItemClickListener, with the position read when the tap happens.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.ZCListBean;

import java.util.List;

/**
 * 简单列表适配器：票据缩略图（类型 20）、资产（ListingPagerAdapter.ITEM_TYPE_ASSET）、
 * 人员或纯文字选项（其它类型），点击整行回调 BillItemClickListener。
 */
public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.BillViewHolder> {

    public interface BillItemClickListener {
        void onItemClick2(View view, int position);
    }

    /**
     * Held as given, not copied. The item's class, not the adapter, decides how each row is shown.
     * A null list shows no rows.
     */
    public List<?> list;
    public int type;
    public BillItemClickListener itemClickListener;

    public BillListAdapter(List<?> list, int type) {
        this.list = list;
        this.type = type;
    }

    /**
     * May be set or replaced after rows are bound, because the click handler reads this field only
     * when a tap happens.
     */
    public void setOnItemClickListener(BillItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_list_item, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, int position) {
        // Reached only with a non-null list, since getItemCount returns 0 for null.
        Object item = list.get(position);
        // Rows are recycled, so the image and value are reset first. Without this, a worker row
        // reusing a bill row's views would keep the old thumbnail and amount.
        holder.img.setVisibility(View.GONE);
        holder.value.setText("");
        if (item instanceof Bill_) {
            Bill_ bill = (Bill_) item;
            holder.name.setText(bill.getBillPurposeDesc());
            // A bill with an amount of 12.5 shows "¥12.5". Without an amount, the value stays
            // empty from the reset above.
            if (bill.getAmountInFiguers() != null) {
                holder.value.setText("¥" + bill.getAmountInFiguers().toString());
            }
            // Only a non-empty image path shows and loads the thumbnail; an empty or null path
            // leaves it hidden.
            if (!TextUtils.isEmpty(bill.getBillImg())) {
                holder.img.setVisibility(View.VISIBLE);
                Glide.with(holder.img.getContext()).load(bill.getBillImg()).into(holder.img);
            }
        } else if (item instanceof ZCListBean.DataBean.ListBean) {
            ZCListBean.DataBean.ListBean asset = (ZCListBean.DataBean.ListBean) item;
            holder.name.setText(asset.getAssetName());
            holder.value.setText(asset.getAssetInitPrice());
        } else if (item instanceof WorkerInfo_) {
            holder.name.setText(((WorkerInfo_) item).getName());
        } else {
            // Any other item, such as a plain String, shows its String.valueOf text, which is
            // "null" for a null entry.
            holder.name.setText(String.valueOf(item));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so items inserted or removed after binding
                    // do not shift the reported index.
                    itemClickListener.onItemClick2(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class BillViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView name;
        public TextView value;

        public BillViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.bill_list_img);
            name = itemView.findViewById(R.id.bill_list_name);
            value = itemView.findViewById(R.id.bill_list_value);
        }
    }
}
