/*
 * Shows leave deduction options as rows with a check box, a title and content text, each taken
 * from a LeaveSetItemBean. The bean's isSelect flag sets the box and the title colour at bind
 * time. Taps can only turn a box on, never off, and they report that through one of two callbacks.
 * Updating the beans and clearing other rows is left to the caller, followed by a redraw through
 * setItems.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveSetItemBean;

import app.util.DebouncedClickListener;

import java.util.List;

public class LeaveDeductionSetAdapter extends RecyclerView.Adapter<LeaveDeductionSetAdapter.SetViewHolder> implements View.OnClickListener {
    /**
     * Held by reference. setItems swaps it and redraws all rows, and null shows no rows.
     */
    private List<?> items;
    private Context context;
    private OnItemClickListener itemClickListener;
    private OnCheckChangeListener checkListener;
    int position;

    public LeaveDeductionSetAdapter(Context context, List<?> items) {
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
        // Handles only clicks from the view with id tv_title. That view's tag must be an Integer.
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
    public SetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_deduction_set, parent, false);

        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetViewHolder holder, int position) {
        LeaveSetItemBean item = (LeaveSetItemBean) items.get(position);
        holder.checkBox.setChecked(item.isSelect());

        // Both branches set a colour, so a recycled holder never keeps the colour from its
        // previous row.
        if (item.isSelect()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black_262626));
        }

        // A CheckBox flips its own state before this listener runs. If the box was checked, the
        // tap cleared it and this sets it back, so a tap cannot uncheck it. If the box was
        // unchecked, it is now checked and the check listener receives true with this position.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(true);
                } else {
                    if (checkListener != null) {
                        checkListener.onCheckChanged(holder.checkBox.isChecked(), position, holder.checkBox);
                    }
                }
            }
        });
        // Tapping the row body checks an unchecked box and reports through the item listener
        // instead of the check listener. A row that is already checked ignores the tap.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {

                if (!holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(true);
                    if (itemClickListener != null) {
                        // Reports the position captured when the row was bound.
                        itemClickListener.onItemClick(v, position);
                    }
                }

            }
        });

        holder.titleView.setText(item.getTitle());
        holder.tipsView.setText(item.getContent());
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCheckListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }


    class SetViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TextView stateView;
        TextView tipsView;
        CheckBox checkBox;

        /**
         * Caches the row's views once, so each bind only updates their contents.
         */
        public SetViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            titleView=itemView.findViewById(R.id.tv_clock_title);
            tipsView=itemView.findViewById(R.id.tv_tips);
            stateView=itemView.findViewById(R.id.tv_state);
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnCheckChangeListener {
        /**
         * Receives the new checked state, the bound row position and the check box itself.
         */
        public void onCheckChanged(boolean isChecked, int position, View parentView);
    }
}
