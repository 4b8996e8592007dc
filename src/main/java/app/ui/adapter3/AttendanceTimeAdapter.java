/*
 * Lists an attendance group's time rules and turns each tap into an (action code, position) call
 * to one listener. The adapter never changes the rules itself; the listener updates the list and
 * notifies the adapter. Each row builds its shift text from the rule's shift times, and marks a
 * weekday selected when the rule's clockWeek text contains that day's digit. Every tap goes
 * through a debounced listener, with the position read at tap time; taps on rows that are being
 * removed are dropped.
 */
package app.ui.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Time rules of an attendance group: each row shows "时间规则N", its shift and times, and one
 * toggle per weekday. Action codes sent to the listener: 0 delete, 99 pick the shift, 1 to 7 toggle
 * that weekday (1 is Monday, 7 is Sunday).
 */
public class AttendanceTimeAdapter extends RecyclerView.Adapter<AttendanceTimeAdapter.TimeHolder> {

    /**
     * Order matters: index i is the view for weekday i + 1, the same number that day taps report
     * and that clockWeek holds.
     */
    private static final int[] DAY_IDS = {R.id.tv_day_1, R.id.tv_day_2, R.id.tv_day_3, R.id.tv_day_4,
            R.id.tv_day_5, R.id.tv_day_6, R.id.tv_day_7};

    private final Context context;
    /**
     * Shared with the caller and read at bind time; null shows no rows.
     */
    private final ArrayList<SaveGroup.TimeListDTO> rules;
    private boolean hideDelete;
    private ActionListener actionListener;

    public AttendanceTimeAdapter(Context context, ArrayList<SaveGroup.TimeListDTO> rules) {
        this.context = context;
        this.rules = rules;
    }

    /**
     * Applies only to rows bound afterwards.
     */
    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return rules == null ? 0 : rules.size();
    }

    @NonNull
    @Override
    public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeHolder(LayoutInflater.from(context).inflate(R.layout.item_attendance_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
        SaveGroup.TimeListDTO rule = rules.get(position);
        // Titles follow list position, so after a delete the rows below are renumbered only when
        // they are rebound.
        holder.titleView.setText("时间规则" + (position + 1));
        String time = "";
        List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList = rule.getShiftTimeList();
        if (shiftTimeList != null) {
            for (int i = 0; i < shiftTimeList.size(); i++) {
                // Each shift time adds a leading space, then "work ~ off". Shifts 09:00 to 12:00
                // and 13:00 to 18:00 give " 09:00 ~ 12:00 13:00 ~ 18:00". A null list adds
                // nothing.
                time = time + " " + shiftTimeList.get(i).getWorkTime() + " ~ " + shiftTimeList.get(i).getKnockOffTime();
            }
        }
        // Without a shift id the row prompts for a shift, even if a name or times are present.
        // With a shift id, a null name shows only the times.
        if (rule.getShiftId() == null) {
            holder.timeSetView.setText("请选择班次");
        } else {
            holder.timeSetView.setText((rule.getShiftName() == null ? "" : rule.getShiftName()) + time);
        }
        String week = rule.getClockWeek() == null ? "" : rule.getClockWeek();
        for (int i = 0; i < DAY_IDS.length; i++) {
            TextView dayView = holder.dayViews[i];
            // Matching is by substring. A clockWeek of "1,3,5" selects Monday, Wednesday and
            // Friday; any separator works, because only the digits 1 to 7 are looked for.
            boolean checked = week.contains(String.valueOf(i + 1));
            dayView.setSelected(checked);
            dayView.setTextColor(context.getResources().getColor(checked ? R.color.text_blue_4C8AFC : R.color.black_262626));
            // Copied into a final local so each listener keeps its own day number.
            final int type = i + 1;
            dayView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    notifyAction(type, holder.getAdapterPosition());
                }
            });
        }
        holder.deleteView.setVisibility(hideDelete ? View.GONE : View.VISIBLE);
        holder.deleteView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                notifyAction(0, holder.getAdapterPosition());
            }
        });
        holder.timeSetView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                notifyAction(99, holder.getAdapterPosition());
            }
        });
    }

    private void notifyAction(int type, int position) {
        // Drops the tap when no listener is set, or when the row is no longer in the adapter
        // (NO_POSITION).
        if (actionListener != null && position != RecyclerView.NO_POSITION) {
            actionListener.onAction(type, position);
        }
    }

    public interface ActionListener {
        void onAction(int type, int position);
    }

    public static class TimeHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeSetView;
        public TextView deleteView;
        public TextView[] dayViews = new TextView[DAY_IDS.length];

        public TimeHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeSetView = itemView.findViewById(R.id.tv_time_set);
            deleteView = itemView.findViewById(R.id.tv_delete);
            for (int i = 0; i < DAY_IDS.length; i++) {
                dayViews[i] = itemView.findViewById(DAY_IDS[i]);
            }
        }
    }
}
