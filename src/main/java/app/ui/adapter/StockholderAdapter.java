/*
 * Lists shareholder entries in a RecyclerView as rows with a name label, an optional type icon and
 * a light blue or grey background. Each element must be a QueryStockholder.DataDTO. Binding first
 * resets the row to the blue style, then changes the text, icon and colours according to the
 * item's type string. Row taps pass the position to the listener set through setItemListener.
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
import com.zenvevia.jizhang.jizhang.bean_.QueryStockholder;

import java.util.List;

public class StockholderAdapter extends RecyclerView.Adapter<StockholderAdapter.StockholderViewHolder> implements View.OnClickListener {

    private Context context;
    private List<?> items;
    private String title;

    /**
     * Stays null until setItemListener is called; until then row taps do nothing.
     */
    private StockholderAdapter.OnItemClickListener itemListener;

    public StockholderAdapter(Context context, List<?> items, String title) {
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
     * Stores the new list by reference and rebinds every row.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StockholderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new StockholderAdapter.StockholderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gd_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StockholderAdapter.StockholderViewHolder holder, int position) {

        // The blue background and blue text are reset on every bind, because the type -1 branch
        // below turns them grey and a recycled row would otherwise keep that look.
        holder.rowLayout.setBackgroundResource(R.drawable.bg_edf5ff_6);
        holder.titleView.setBackgroundResource(R.drawable.bg_edf5ff_6);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));

        // Throws ClassCastException when the element is not a QueryStockholder.DataDTO.
        QueryStockholder.DataDTO item = (QueryStockholder.DataDTO) items.get(position);
        // A null type is checked first, so the equals calls below never run on null. That row
        // hides the icon and wraps the name, for example name X shows as 个人卡代发-X（股东）.
        if (item.getType() == null) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setText("个人卡代发-" + item.getStockholderName() + "（股东）");
        } else if (item.getType().equals("1")) {
            holder.titleView.setText(item.getStockholderName());
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setBackgroundResource(R.mipmap.chongdi_icon_lan);
        } else if (item.getType().equals("3")) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setText(item.getStockholderName());
        } else if (item.getType().equals("0")) {
            holder.titleView.setText(item.getStockholderName());
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setBackgroundResource(R.mipmap.xianjin_icon);
        } else if (item.getType().equals("-1")) {
            holder.titleView.setText(item.getStockholderName());
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setBackgroundResource(R.mipmap.bohui_icon);
            holder.rowLayout.setBackgroundResource(R.drawable.bg_clock_grey);
            holder.titleView.setBackgroundResource(R.drawable.bg_clock_grey);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_gray_999));
        } else if (item.getType().equals("9")) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setText(item.getStockholderName());
        }

        // Taps reach the listener for every type, including -1, with the position captured at this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Receives the tapped row and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemListener(StockholderAdapter.OnItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Caches the label, the icon and the row layout of item_gd_list.
     */
    public class StockholderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private ImageView iconView;
        private ConstraintLayout rowLayout;

        public StockholderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_fr);
            iconView = itemView.findViewById(R.id.iv_icon);
            rowLayout = itemView.findViewById(R.id.cl_fr);

        }
    }
}
