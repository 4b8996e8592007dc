/*
 * Shows a RecyclerView list of SelectDataBean rows, each with a title, a check box and a divider,
 * all inflated from one fixed row layout. onBindViewHolder copies the bean's title and checked
 * flag into a recycled row, then wires two click listeners that report back through the registered
 * ItemClickListener. The listener tells the check box apart from the row body by a string tag set
 * on the clicked view just before the call. The adapter never writes the checked state back into
 * the bean, so a redraw after setItems shows whatever the beans hold at that moment.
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
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDataBean;

import java.util.List;

public class SelectDataAdapter extends RecyclerView.Adapter<SelectDataAdapter.SelectViewHolder> implements View.OnClickListener {
    /**
     * Typed as List<?>, but onBindViewHolder casts every element to SelectDataBean, so a list
     * holding any other type fails with a ClassCastException when that row is bound.
     */
    private List<?> items;
    private Context context;
    private int layoutType;
    private ItemClickListener itemClickListener;  //注册监听器
    private ItemActionListener itemActionListener;

    public SelectDataAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777","1");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created and attached before any data
        // is available.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (int) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    public void setItems(List<?> newItems) {
        // Swaps in the new list reference and redraws every row; notifyDataSetChanged computes no
        // diff, so no per-item animations run.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shfit_clock_item_update, parent, false);
        return new SelectViewHolder(view);
    }

    public void setLayoutType(int type) {
        this.layoutType = type;
    }


    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {

        SelectDataBean selectData = (SelectDataBean) items.get(position);

        holder.titleView.setText("" + selectData.getTitle());

        // Both branches set the check box and the title colour because rows are recycled: a row
        // last bound to a checked bean would otherwise keep its blue title and ticked box.
        if (selectData.isCheck()) {
            holder.checkBox.setChecked(true);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        } else {
            holder.checkBox.setChecked(false);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black_262626));
        }


        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内部类调用外部类中的属性
                if (itemClickListener != null) {

                    // The CompoundButton has already toggled by the time its click listener runs,
                    // so the tag carries the new state: tapping an unchecked box sends "1"
                    // together with the bind-time position.
                    if (holder.checkBox.isChecked()) {
                        v.setTag("1");
                    } else {
                        v.setTag("0");
                    }
                    itemClickListener.onItemClick(v, position);
                }

            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内部类调用外部类中的属性
                if (itemClickListener != null) {


                    // A tap anywhere on the row layout is reported with tag "10", which lets a
                    // single ItemClickListener tell it apart from the check box's "1" or "0".
                    v.setTag("10");
                    itemClickListener.onItemClick(v, position);

                }

            }
        });

        // Only the last row hides its divider, using INVISIBLE so the row keeps its height; with
        // three items, only position 2 hides it.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up the row's child views once per inflated layout, so each later bind reuses the
     * cached references.
     */
    public class SelectViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, timeView;

        private View dividerView, itemLayout;
        private CheckBox checkBox;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
            itemLayout = itemView.findViewById(R.id.v_item);
            dividerView = itemView.findViewById(R.id.v_line);

        }

        public static TextView getTitleView(SelectViewHolder selectViewHolder) {
            return selectViewHolder.titleView;
        }

        public static CheckBox getCheckBox(SelectViewHolder selectViewHolder) {
            return selectViewHolder.checkBox;
        }

        public static View getItemLayout(SelectViewHolder selectViewHolder) {
            return selectViewHolder.itemLayout;
        }

        public static View getDividerView(SelectViewHolder selectViewHolder) {
            return selectViewHolder.dividerView;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemActionListener {
        void onItemAction(View view, int position);
    }
}
