/*
 * Shows attendance groups as cards in a RecyclerView. Each card has a numbered title, the group
 * name, its clock places joined into one line, a shift schedule built by buildShiftDescription,
 * and a checkbox. Taps are not handled here: each control sends an integer action code and the row
 * position to the OnGroupActionListener given to setListener, and the caller acts on it. Elements
 * must be AttendanceManagementBean.DataBean.RecordsBean. The isShow and isCheck flags on each
 * record set the card's visibility and the checkbox state on every bind.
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
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;

import app.util.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class AttendanceGroupAdapter2 extends RecyclerView.Adapter<AttendanceGroupAdapter2.GroupViewHolder> {

    public Context context;
    public List<?> items;

    public int selectedPosition = -1;
    public boolean checkable = false;

    /**
     * Receives every tap from every row; while it is null, taps on the rows do nothing.
     */
    public OnGroupActionListener listener;

    /**
     * select is stored as given, with no range check against the list.
     */
    public AttendanceGroupAdapter2(Context context, List<?> list,int select) {
        this.context = context;
        this.items = list;
        Log.d("frq777", "1");
        this.selectedPosition = select;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 提供更新数据的方法
    public void updateItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_employee_clock_set_list, parent, false);
        return new GroupViewHolder(view);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        AttendanceManagementBean.DataBean.RecordsBean record = (AttendanceManagementBean.DataBean.RecordsBean) items.get(position);
        // Titles count from one, so position 0 shows 考勤组1 and position 2 shows 考勤组3.
        String groupNumber = (position + 1) + "";
        holder.titleText.setText("考勤组" + groupNumber);

        if (record != null) {
            holder.nameEdit.setText(record.getGroupName());
            String addressText = "";

            // Place names are joined with "、" and no separator before the first, so places A, B, C
            // give "A、B、C" and an empty place list gives an empty string. getPlaceList() must not
            // return null, since size() is called on it.
            for (int i = 0; i < record.getPlaceList().size(); i++) {
                if (i == 0) {
                    addressText += record.getPlaceList().get(i).getPlaceName();
                } else {
                    addressText += "、" + record.getPlaceList().get(i).getPlaceName();
                }
            }

            holder.addressText.setText("" + addressText);


            List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean> timeList = record.getTimeList();

            // When timeList is empty, the time text is cleared so a recycled holder does not keep
            // the text from the row it showed before.
            if (timeList != null && timeList.size() > 0) {
                // getShift() of the first entry is called on here, so it must not return null for
                // a non-empty timeList.
                List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean.ShiftBean.ShiftTimeListBean>
                        shiftTimeList = timeList.get(0).getShift().getShiftTimeList();

                String result = buildShiftDescription(timeList);

                // 设置结果到文本视图
                holder.timeText.setText("" + result);
            } else {
                holder.timeText.setText("");
            }

            // Any non-null record shows 已设置, whatever its data.
            holder.deductionText.setText("已设置");
        }

        // This runs outside the null check above, so it needs record to be non-null.
        if (record.isShow()) {
            holder.groupLayout.setVisibility(View.VISIBLE);
        } else {
            holder.groupLayout.setVisibility(View.GONE);
        }

        // The name tap sends 11 when record.isShow() is true and 10 when it is false. The flag is
        // read at tap time, so a change to the record made after binding is seen.
        holder.nameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("frq111", "0-");
                if (listener != null) {
                    Log.d("frq111", "0-");
                    if (record.isShow()) {
                        listener.onAction(11, position);
                    } else {
                        listener.onAction(10, position);
                    }

                }
            }
        });

        // Listeners are created anew on each bind and capture that bind's position. The
        // notifyDataSetChanged call in updateItems rebinds the rows, which refreshes the captured
        // positions.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onAction(99, position);
                }
            }
        });
        // Code 1 is also sent by the checkbox when it becomes checked, so the listener gets the
        // same code from both controls.
        holder.personLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onAction(1, position);
                }
            }
        });
        holder.addressLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onAction(2, position);
                }
            }
        });
        holder.timeLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onAction(3, position);
                }
            }
        });
        holder.deductionLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onAction(4, position);
                }
            }
        });

        // The checked state comes from record.isCheck() on every bind. A tap toggles only the
        // CheckBox and does not write back to the record, so a later rebind shows isCheck() again
        // unless the listener updates it.
        holder.checkBox.setChecked(record.isCheck());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isChecked() is read after the click has toggled the box, so it gives the new
                    // state. Checked sends 0→1 with tag "1"; unchecked sends 0 with tag "0". The
                    // tag is set only when a listener exists.
                    if (holder.checkBox.isChecked()) {
                        listener.onAction(1, position);
                        v.setTag("1");
                    } else {
                        listener.onAction(0, position);
                        v.setTag("0");
                    }
                }
            }
        });

    }

    // 操作事件接口
    public interface OnGroupActionListener {
        /**
         * Codes sent by this adapter: 0 and 1 from the checkbox, 1 from the person label, 2
         * address, 3 time, 4 deduction, 10 and 11 from the name, 99 from the whole row.
         */
        void onAction(int actionType, int position);
    }

    public void setListener(OnGroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one line per time entry: "每", the weekday text from WeekUtil, then each shift's work
     * time and knock-off time as "start-end", with the pairs separated by spaces. Example: an
     * entry with clockWeek "1,2,3" and two shift pairs gives "每" + formatWeekdayRanges("1,2,3") +
     * " a-b c-d ". Lines are joined with "\n", with none after the last. A null or empty list
     * gives "".
     */
    private String buildShiftDescription(List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean> timeList) {
        if (timeList == null || timeList.size() == 0) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < timeList.size(); i++) {
            ArrayList<Integer> weekDays = new ArrayList<>();
            String clockWeek = timeList.get(i).getClockWeek();
            // Every character except a comma is parsed as one digit, so "1,2,3" counts as three
            // days. Any other non-digit character throws NumberFormatException, and clockWeek must
            // not be null.
            for (int j = 0; j < clockWeek.length(); j++) {
                String s = String.valueOf(clockWeek.charAt(j));
                if (!s.equals(","))
                    weekDays.add(Integer.valueOf(s));
            }

            // Three or more days are described by WeekUtil.formatWeekdayRanges, and fewer by
            // WeekUtil.formatWeekdays; both are given the raw clockWeek string.
            String s = weekDays.size()>=3?WeekUtil.formatWeekdayRanges(timeList.get(i).getClockWeek()):
                    WeekUtil.formatWeekdays(timeList.get(i).getClockWeek());

            List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean.ShiftBean.ShiftTimeListBean> shiftTimeList = timeList.get(i).getShift().getShiftTimeList();
            // The leading space separates the times from the weekday text, and each pair is
            // followed by a space.
            String str_result = " ";
            for (int j = 0; j < shiftTimeList.size(); j++) {
                str_result += shiftTimeList.get(j).getWorkTime() + "-" + shiftTimeList.get(j).getKnockOffTime() + " ";
            }
            // A newline goes after every entry but the last; a single entry is also the last one,
            // so it gets none.
            if (timeList.size() == 1) {
                result.append("每").append(s).append(str_result);
            } else if (i == timeList.size() - 1) {
                result.append("每").append(s).append(str_result);
            } else {
                result.append("每").append(s).append(str_result).append("\n");
            }
        }

        return result.toString();
    }


    /**
     * The label views are the tap targets, and the matching *_content views show the bound values.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView nameEdit;
        public TextView personText;
        public TextView addressText;
        public TextView deductionText;
        public TextView timeText;

        public TextView titleText;
        public TextView deleteText;
        public CheckBox checkBox;
        public TextView personLabel, addressLabel, timeLabel, deductionLabel;

        public View groupLayout;

        public GroupViewHolder(@NonNull View v) {
            super(v);

            nameEdit = v.findViewById(R.id.edit_holiday_name);
            personLabel = v.findViewById(R.id.tv_person);
            personText = v.findViewById(R.id.tv_person_content);
            addressLabel = v.findViewById(R.id.tv_address);
            addressText = v.findViewById(R.id.tv_address_content);
            timeLabel = v.findViewById(R.id.tv_time);
            timeText = v.findViewById(R.id.tv_time_content);
            deductionLabel = v.findViewById(R.id.tv_deduction);
            deductionText = v.findViewById(R.id.tv_deduction_content);

            titleText = v.findViewById(R.id.tv_title);
            deleteText = v.findViewById(R.id.tv_delete);

            checkBox = v.findViewById(R.id.checkBox);
            groupLayout = v.findViewById(R.id.cl_group);
        }
    }
}
