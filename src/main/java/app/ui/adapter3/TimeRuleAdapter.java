/*
 * Renders an attendance group's time rules, one item_attendance_time_update row per
 * SaveGroup.TimeListDTO. Each row shows a numbered title, work-day text from
 * TextRuleUtils.getWeekText and a line joining the shift name with its time ranges. Three tap
 * targets report to TimeRuleActionListener.onTimeAction as an action code plus the bind-time
 * position. The delete view sends 0, the time-set view sends 99 and the work-day title sends 98.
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
import app.util.ScreenAspect;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;
import com.zenvevia.jizhang.jizhang.tool.utils.TextRuleUtils;

import java.util.List;

public class TimeRuleAdapter extends RecyclerView.Adapter<TimeRuleAdapter.TimeRuleViewHolder> {
    private Context context;
    private List<?> items;
    private int type;
    public boolean editable = false;

    /**
     * Does not notify the adapter, so the delete view's visibility changes only when rows are next
     * bound.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public TimeRuleAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        this.type = type;
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public TimeRuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TimeRuleViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater. from(parent.getContext());
        int layoutRes ;
        layoutRes=R.layout.item_attendance_time_update;
            holder = new TimeRuleViewHolder(inflater.inflate(layoutRes, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeRuleViewHolder holder, int position) {
        // Each element must be a SaveGroup.TimeListDTO, because of this cast.
        SaveGroup.TimeListDTO beanBOList = (SaveGroup.TimeListDTO) items.get(position);
        // Rows are reused, so the delete view is made visible again whenever editable is off.
        if (editable) {
            holder.getDeleteView().setVisibility(View.INVISIBLE);
        } else {
            holder.getDeleteView().setVisibility(View.VISIBLE);
        }
        // Rules are numbered from one, so position 0 is titled 时间规则1. This local shadows the type
        // field.
        int type = position + 1;
        holder.getTitleView().setText("时间规则" + type);
        if (beanBOList != null && beanBOList.getShiftId() != null) {

            int num = beanBOList.getList() * 2;
            holder.getTimeNumView().setText("每天打卡" + num+ "次");
        }
        beanBOList.getClockWeek();
        String time = "";
        // Each shift appends a space, its work time, " ~ " and its knock-off time. For example,
        // shifts 09:00–12:00 and 13:00–18:00 give " 09:00 ~ 12:00 13:00 ~ 18:00", with a leading
        // space. A null or empty list leaves the string empty.
        List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList = beanBOList.getShiftTimeList();
        if (shiftTimeList != null) {
            for (int i = 0; i < shiftTimeList.size(); i++) {
                time = time + " " + shiftTimeList.get(i).getWorkTime() + " ~ " + shiftTimeList.get(i).getKnockOffTime();
            }
        }
        // The work-day text is derived from both the clock-week string and the shift list by
        // TextRuleUtils.getWeekText.
        String day = TextRuleUtils.getWeekText(beanBOList.getClockWeek(), shiftTimeList);
        beanBOList.getClockWeek().replace("1", "一").replace("2", "二")
                .replace("3", "三").replace("4", "四").replace("5", "五")
                .replace("6", "六").replace("7", "日");
        holder.getWorkDayView().setText(day + "");

        // An empty time string clears the line. Otherwise it is prefixed with the first shift's
        // name.
        if (time.isEmpty()) {//时间展示
            holder.getTimeNumView().setText("");
        } else {
            if (shiftTimeList!=null) {
                if (shiftTimeList.size() > 0) {
                    holder.getTimeNumView().setText(shiftTimeList.get(0).getShiftName() + time);
                }
            }else{
                holder.getTimeNumView().setText("考勤班次: " + time);
            }
            // Set last, so a non-null rule-level shift name overrides the name taken from the
            // first shift entry.
            String shiftName = beanBOList.getShiftName();
            if (shiftName!=null) {
                holder.getTimeNumView().setText(shiftName + time);
            }
        }

        // These listeners are replaced on every bind, so each recycled holder reports the position
        // it was last bound to.
        holder.getDeleteView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getListener() != null) {
                    getListener().onTimeAction(0, position);
                }
            }
        });
        holder.getTimeSetView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getListener() != null) {
                    getListener().onTimeAction(99, position);
                }
            }
        });
        holder.getWorkDayTitleView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getListener() != null) {
                    getListener().onTimeAction(98, position);
                }
            }
        });
        // The layer type is only ever set to software here and never reset. A holder that once
        // took this branch keeps the software layer.
        if (!ScreenAspect.isTallScreen(context)) {
            holder.getTopLineView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    private TimeRuleActionListener listener;
    private TimeRuleChildListener childListener;

    /**
     * The click handlers call this at tap time, so they pick up a listener set after binding.
     */
    public TimeRuleActionListener getListener() {
        return listener;
    }

    public void setListener(TimeRuleActionListener listener) {
        this.listener = listener;
    }

    public void setChildListener(TimeRuleChildListener childListener) {
        this.childListener = childListener;

    }

    public interface TimeRuleChildListener {
        void onTimeChildClick(View v, int position);
    }

    public interface TimeRuleActionListener {
        void onTimeAction(int type, int position);
    }

    public class TimeRuleViewHolder extends RecyclerView.ViewHolder {
        private TextView timeSetView;
        private TextView timeNumView;
        private TextView titleView;
        private TextView deleteView;
        private TextView workDayTitleView;
        private TextView workDayView;
        private TextView placeholderView;
        private View topLineView;

        /**
         * Caches the row views once per inflation. Every id used by the getters must exist in
         * item_attendance_time_update.
         */
        public TimeRuleViewHolder(@NonNull View itemView) {
            super(itemView);
            timeSetView = itemView.findViewById(R.id.tv_time_set);
            timeNumView = itemView.findViewById(R.id.tv_time_num);
            workDayTitleView = itemView.findViewById(R.id.tv_work_day_title);
            workDayView = itemView.findViewById(R.id.tv_work_day);
            titleView = itemView.findViewById(R.id.tv_title);
            deleteView = itemView.findViewById(R.id.tv_delete);
            topLineView = itemView.findViewById(R.id.v_line_top);
        }

        private TextView getDeleteView() {
            return deleteView;
        }

        private TextView getTitleView() {
            return titleView;
        }


        private TextView getTimeNumView() {
            return timeNumView;
        }

        private TextView getWorkDayView() {
            return workDayView;
        }

        public TextView getTimeSetView() {
            return timeSetView;
        }

        public TextView getWorkDayTitleView() {
            return workDayTitleView;
        }

        public View getTopLineView() {
            return topLineView;
        }
    }

}
