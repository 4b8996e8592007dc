/*
 * Lists clock-in periods with start time, end time, a numbered label and a delete control, and
 * turns the final list position into an add button. Every tap goes to the one PeriodClickListener
 * along with the row position. The tag set on the view just before the call ("0", "1", "DELETE" or
 * "ADD") tells the listener which control was pressed. Changes made by the listener come back
 * through setItems, which rebinds every row so the captured positions match the list again.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockInPeriodBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClockInPeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The last element is drawn as the add row but is still cast to ClockInPeriodBean on bind, so
     * every element, the last one included, must be that type.
     */
    private List<?> items;
    private PeriodClickListener clickListener;
    /**
     * Never read by any method shown here.
     */
    private int mode;
    private static final int TYPE_PERIOD = 0;
    private static final int TYPE_ADD = 1;

    public ClockInPeriodAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.mode=mode;
    }
    public void setItems(List<?> items) {
        this.items = items;
        // Rebinding all rows refreshes the positions the click listeners captured.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 and 1 are periods and position 2 is the add row. A
        // one-item list shows only the add row. RecyclerView calls this only for positions below
        // getItemCount, so a null or empty list never reaches it.
        if(items.size()-1==position) {
            return TYPE_ADD;
        }
        return TYPE_PERIOD;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast happens before the view-type check, which is why the trailing add element must
        // be a ClockInPeriodBean too.
        ClockInPeriodBean item = (ClockInPeriodBean) items.get(position);
        if(holder.getItemViewType() == TYPE_PERIOD) {
            PeriodHolder h = (PeriodHolder) holder;
            h.getStartTimeView().setText(item.getStartTime());
            h.getEndTimeView().setText(item.getEndTime());
            // 处理删除按钮的显示和隐藏
            if(position != 0) {
                // Both branches set visibility because holders are recycled. INVISIBLE keeps the
                // first row's layout space while hiding its delete control, so only later periods
                // offer deletion.
                h.getDeleteView().setVisibility(View.VISIBLE);
            } else {
                h.getDeleteView().setVisibility(View.INVISIBLE);
            }
            // Numbering starts at 1, so position 0 is labelled with suffix 1 and position 2 with
            // suffix 3.
            h.getPeriodView().setText("打卡时段" + (position + 1));
            // Listeners are replaced on every bind, and each one closes over the position of that
            // bind.
            h.getStartTimeView().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(ClockInPeriodAdapter.this.getClickListener() != null) {
                        // Tag "0" marks the start time and tag "1" the end time. The listener must
                        // read the tag, because the position alone does not say which field was
                        // tapped.
                        v.setTag("0");
                        ClockInPeriodAdapter.this.getClickListener().onItemClick(v, position);
                    }
                }
            });
            h.getEndTimeView().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(ClockInPeriodAdapter.this.getClickListener() != null) {
                        v.setTag("1");
                        ClockInPeriodAdapter.this.getClickListener().onItemClick(v, position);
                    }
                }
            });
            h.getDeleteView().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(ClockInPeriodAdapter.this.getClickListener() != null) {
                        // Passes the position of the period to remove. Position 0 never reaches
                        // here through a visible control.
                        v.setTag("DELETE");
                        ClockInPeriodAdapter.this.getClickListener().onItemClick(v, position);
                    }
                }
            });
        } else {
            AddHolder h = (AddHolder) holder;
            // The add row reports its own position, which equals items.size()-1.
            h.getAddTimeView().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(ClockInPeriodAdapter.this.getClickListener() != null) {
                        v.setTag("ADD");
                        ClockInPeriodAdapter.this.getClickListener().onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (clickListener != null) {
                // Only for tv_title views, and only with an Integer tag, or the cast throws.
                clickListener.onItemClick(v,(int)v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }
    public interface PeriodClickListener {
        void onItemClick(View view, int position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PERIOD) {
            return new PeriodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_in_time, parent, false));
        } else {
            return new AddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_in_time_add, parent, false));
        }
    }
    public class PeriodHolder extends RecyclerView.ViewHolder {
        private TextView periodView;
        private TextView startTimeView;
        private TextView endTimeView;
        private TextView deleteView;
        public PeriodHolder(@NonNull View itemView) {
            super(itemView);
            periodView =  itemView.findViewById(R.id.tv_clock_in_period);
            startTimeView =  itemView.findViewById(R.id.tv_start_time);
            endTimeView =  itemView.findViewById(R.id.tv_end_time);
            deleteView =  itemView.findViewById(R.id.tv_delete);
        }
        public TextView getStartTimeView() {
            return startTimeView;
        }
        public TextView getEndTimeView() {
            return endTimeView;
        }
        public TextView getDeleteView() {
            return deleteView;
        }
        public TextView getPeriodView() {
            return periodView;
        }
    }
    public class AddHolder extends RecyclerView.ViewHolder {
        private TextView addTimeView;
        public AddHolder(View itemView) {
            super(itemView);
            addTimeView = itemView.findViewById(R.id.tv_add_time);
        }
        public TextView getAddTimeView() {
            return addTimeView;
        }
    }

    public void setOnItemClickListener(PeriodClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read at tap time by every bound listener, so setting a new listener takes effect without
     * rebinding.
     */
    public PeriodClickListener getClickListener() {
        return clickListener;
    }
}
