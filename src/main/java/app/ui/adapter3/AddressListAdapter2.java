/*
 * Binds a list of address entries into RecyclerView rows, filling a title, a text and an icon from
 * each AddressBean. The list is held as List<?> and cast on each bind, so every element must be an
 * AddressBean. Row taps go through DebouncedClickListener and report the row position to the
 * single listener set with setItemClickListener. The row at position 0 gets its own icon, and
 * every other row shares a second one.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.AddressBean;

import app.util.DebouncedClickListener;

import java.util.List;

public class AddressListAdapter2 extends RecyclerView.Adapter<AddressListAdapter2.AddressViewHolder> implements View.OnClickListener {
    /**
     * Held by reference and not copied. setItems swaps it and redraws every row, and a null list
     * counts as zero rows.
     */
    private List<?> items;
    private Context context;
    private AddressListAdapter2.OnAddressClickListener itemClickListener;
    int position;

    public interface OnAddressClickListener {
        public void onItemClick(View view, int position);
    }

    public AddressListAdapter2(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Acts only on clicks from the view with id tv_title. That view's tag must hold an Integer
        // position, since it is cast and unboxed.
        switch (v.getId()) {
            case R.id.tv_title: {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
            }

            default:
                break;
        }
    }
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_search, parent, false);

        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        // Throws ClassCastException if the element at this position is not an AddressBean.
        AddressBean item = (AddressBean) items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.dataView.setText(item.getText());
        // The special icon follows the list order. After setItems, whichever entry is first gets
        // the gps drawable and all later rows get the other icon.
        if(position==0){
            holder.iconView.setImageDrawable(context.getDrawable(R.drawable.gps));
        }
        else {
            holder.iconView.setImageDrawable(context.getDrawable(R.mipmap.yuanquan));
        }
        // A new listener replaces the old one on every bind. It reports the position captured at
        // bind time, not a position looked up at tap time.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }



            }
        });
    }


    public void setItemClickListener(AddressListAdapter2.OnAddressClickListener listener) {
        this.itemClickListener = listener;
    }


    class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TextView dataView;
        ImageView iconView;

        /**
         * Looks up the three views once per holder, so each bind only sets their contents.
         */
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.tv_clock_title);
            dataView=itemView.findViewById(R.id.tv_data);
            iconView=itemView.findViewById(R.id.iv_icon);
        }

    }
}
