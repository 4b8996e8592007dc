/*
 * Shows priced goods as selectable cards in a RecyclerView. Each element must be a
 * GoodsListBean.DataDTO. Binding formats the item's unit price, paints the card and its tick icon
 * from the item's check flag, and picks a badge image by row position. A tap on a card that is not
 * yet checked is passed to the listener with its position. The adapter never changes the check
 * flag itself, so the caller must update the items and call setItems to show a new selection.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.GoodsListBean;

import app.util.NumberFormatter;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Elements are cast to GoodsListBean.DataDTO when bound; a null list shows zero rows.
     */
    private List<?> items;
    private String title;

    private GoodsAdapter.OnItemClickListener itemListener;

    public GoodsAdapter(Context context, List<?> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (itemListener != null) {
                itemListener.onItemClick(v, (int) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }


    /**
     * Stores the new list by reference and rebinds every row, which is how a changed check flag
     * becomes visible.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new GoodsAdapter.GoodsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsAdapter.GoodsViewHolder holder, int position) {

        GoodsListBean.DataDTO item = (GoodsListBean.DataDTO) items.get(position);
        // The unit price must be non-null, because doubleValue is called on it before
        // NumberFormatter.format.
        holder.priceView.setText("" + NumberFormatter.format(item.getUnitPrice().doubleValue()));
        // The handler captures item and position from this bind. A checked card ignores taps, so
        // tapping the current choice again does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.isCheck()) {
                    if (itemListener != null) {
                        itemListener.onItemClick(view, position);

                    }
                }
            }
        });

        // Checked items get the blue card and the filled tick, and all others get the grey card
        // and the empty tick. Both are set on every bind, so recycled rows do not keep their old
        // look.
        if (item.isCheck()) {
            holder.rowLayout.setBackground(context.getResources().getDrawable(R.drawable.directory_blue));
            holder.firstIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.jianzhang_gou_select));
        } else {
            holder.rowLayout.setBackground(context.getResources().getDrawable(R.drawable.directory_grey));
            holder.firstIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.jianzhang_gou));
        }
        // Positions 0, 1 and 2 each get their own badge image; rows from index 3 onward hide the
        // badge.
        if (position == 0) {
            holder.moneyIcon.setImageDrawable(context.getDrawable(R.mipmap.bg_3980));
        } else if (position == 1) {
            holder.moneyIcon.setImageDrawable(context.getDrawable(R.mipmap.bg_10998));
        } else if (position == 2){
            holder.moneyIcon.setImageDrawable(context.getDrawable(R.mipmap.bg_30998));
        }else {
            holder.moneyIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the tapped card and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemListener(GoodsAdapter.OnItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Caches the price label, the tick icon, the badge and the card layout of item_goods_list.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView priceView;
        private ImageView firstIcon;
        private ImageView moneyIcon;

        private ConstraintLayout rowLayout;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_one_360);
            rowLayout = itemView.findViewById(R.id.cl_first);
            firstIcon = itemView.findViewById(R.id.iv_first);
            moneyIcon = itemView.findViewById(R.id.iv_money);
        }
    }
}
