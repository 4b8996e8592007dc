/*
 * Binds attendance-group records into cards. Each card shows a 1-based numbered title, the group
 * name, a headcount, the place names joined together, one schedule line per time entry and a fixed
 * deduction label. Items arrive as an untyped list, and each one is cast to
 * AttendanceManagementBean.DataBean.RecordsBean at bind time, so the list must hold only that
 * type. Taps on the card or on its sections are debounced and passed to a single
 * OnGroupActionListener as an action code plus the adapter position, and the host decides what to
 * open or delete. setItems replaces the list and redraws every row.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;

import app.util.DebouncedClickListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AttendanceGroupAdapter extends RecyclerView.Adapter<AttendanceGroupAdapter.GroupViewHolder> {
    public Context context ;
    /**
     * Untyped list: onBindViewHolder casts every element to the records bean, so an element of any
     * other type throws ClassCastException when it is bound. A null list shows zero rows.
     */
    public List<?> items  ;
    public int type = -1 ;
    public boolean enabled = false;
    public AttendanceGroupAdapter(Context context, List<?> items,int type) {
        this.context = context ;
        this.items = items ;
        Log.d("frq777","1" );
        this.type = type ;
    }
    /**
     * Receives an action code and the bound position. The codes are 99 for the whole card, 1 for
     * people, 2 for places, 3 for time, 4 for deduction and 0 for delete.
     */
    public interface OnGroupActionListener {
        void onGroupAction(int action, int position);
    }
    /**
     * Null until setActionListener is called. Every click handler checks for null, so taps made
     * before a listener is set do nothing.
     */
    public OnGroupActionListener actionListener;
    @Override
    public int getItemCount() {
        return   items == null ? 0 : items.size();
    }
    // 更新数据并刷新列表
    public void setItems(List<?> newItems) {
        this.items = newItems ;
        // Full refresh with no diffing, so every visible row is bound again and its click
        // listeners capture fresh positions.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attendance_management_list_update, parent, false);
        return new GroupViewHolder(itemView);
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // A null element skips the whole content block but still gets a title and click listeners.
        // Its content views keep whatever text the recycled row had.
        AttendanceManagementBean.DataBean.RecordsBean bean = (AttendanceManagementBean.DataBean.RecordsBean)items.get(position) ;
          // Numbering is 1-based, so position 0 shows the title 考勤组1.
          String pos = ""+(position+1) ;
        holder.getTitleView().setText( "考勤组"+pos );
        if(bean!= null){
            holder.getEditHolidayNameView().setText(bean.getGroupName());
            // The headcount is the size of the user list, which must be non-null.
            holder.getPersonContentView().setText( bean.getUserList().size()+"人");
            String  placeNames = "" ;
            // Place names are joined with 、 and no trailing separator. For example, places A, B
            // and C give "A、B、C", and an empty place list gives an empty string.
            for (int arreyIndex = 0; arreyIndex < (bean.getPlaceList() ).size(); arreyIndex ++) {
                if(arreyIndex == 0){
                    placeNames += bean.getPlaceList().get(arreyIndex).getPlaceName() ;
                }else{
                    placeNames += "、"+bean.getPlaceList().get(arreyIndex).getPlaceName() ;
                }
            }
            holder.getAddressContentView().setText( ""+placeNames );

            List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean> timeList  =  bean.getTimeList() ;
             // When timeList is null or empty the time text is cleared.
             if(timeList!= null && timeList.size()>0){
                 String kaoqinTime =  "";
              // Builds one line per time entry: 每, then the weekday text, then the shift times.
              for (int i = 0; i <timeList.size(); i++) {
                  List<Integer> list = new ArrayList<>();
                  int[] maxArray = new  int[10];
                  int index = 0;
                  // clockWeek is read one character at a time, commas are skipped and each other
                  // character is parsed as a single digit. For example, "1,3,5" adds 1, 3 and 5,
                  // giving a count of 3. A two-digit token would be read as two separate digits,
                  // and any non-digit character other than a comma makes Integer.valueOf throw
                  // NumberFormatException.
                  String clockWeek = timeList.get(i).getClockWeek() ;
                  for (int arreyIndex = 0; arreyIndex < clockWeek.length(); arreyIndex ++) {
                      String weekChar = String.valueOf(clockWeek.charAt(arreyIndex));
                      if (weekChar.equalsIgnoreCase(",")){

                      }else{
                          index++;
                          maxArray[index] = Integer.valueOf(weekChar) ;
                          list.add(Integer.valueOf(weekChar))  ;
                      }

                  }

// 冒泡法排序
                  for (int j = 0; j < maxArray.length - 1; j++)
                  {
                      for (int k=0;k<maxArray.length - 1 - j;k++)
                      {
                          if (maxArray[k] > maxArray[k+1])
                          {
                              int temp = maxArray[k];
                              maxArray[k] = maxArray[k+1];
                              maxArray[k+1] = temp;
                          }
                      }
                  }
                  String date = "" ;
                   // Three or more weekdays format via WeekUtil.formatWeekdayRanges, fewer via
                   // WeekUtil.formatWeekdays, both given the raw clockWeek string.
                   if( list.size()>=3){
                      date = WeekUtil.formatWeekdayRanges(timeList.get(i).getClockWeek() ) ;
                  } else {
                      date = WeekUtil.formatWeekdays(timeList.get(i).getClockWeek() ) ;
                  }
                   bean.getTimeList() ;
                   // getShift() and its shift list must be non-null for every time entry.
                   List<  AttendanceManagementBean.DataBean.RecordsBean.TimeListBean.ShiftBean.ShiftTimeListBean> shiftTimes  = timeList.get(i).getShift().getShiftTimeList() ;
                   // The schedule starts with one space, and each shift appends "work-knockoff "
                   // with a trailing space. For example, shifts 09:00-12:00 and 13:00-18:00 give "
                   // 09:00-12:00 13:00-18:00 ". All three branches append the same text.
                   String   timeSchedule =  " " ;
                   for (int j=0;j<shiftTimes.size();j++){
                         if((shiftTimes).size() == 1  ){
                             timeSchedule +=shiftTimes.get(j).getWorkTime()+"-"+shiftTimes.get(j).getKnockOffTime()  +" " ;
                         }else if( j== shiftTimes.size()-1){
                             timeSchedule +=shiftTimes.get(j).getWorkTime()+"-"+shiftTimes.get(j).getKnockOffTime() +" "  ;
                         }else{
                                 timeSchedule += shiftTimes.get(j).getWorkTime() + "-" + shiftTimes.get(j).getKnockOffTime() +" "  ;
                              }
                   }
                  // Only entries before the last get a newline. For example, two entries render as
                  // "每<days> <shifts>\n每<days> <shifts>", with nothing after the last line.
                  if( timeList.size() == 1){
                       kaoqinTime+= "每"+date+ timeSchedule ;
                   }else if( i==  timeList.size()-1 ){
                      kaoqinTime+= "每"+date+ timeSchedule ;
                  }else{
                      kaoqinTime+= "每"+date+ timeSchedule +"\n";
                  }
              }
                 holder.getTimeContentView().setText(""+kaoqinTime );
             } else {
                 holder.getTimeContentView().setText("");
             }
                 // The deduction label is the same fixed text for every non-null record.
                 holder.getDeductionContentView().setText("已设置");
        }
        // Each handler captures the position passed to this bind. Because setItems rebinds every
        // row, the captured values stay in step with the list.
        holder.getGroupLayout().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if(actionListener!=null){
                    // 99 marks a tap on the card body, as distinct from its individual sections.
                    actionListener.onGroupAction(99,position);
                  }

            }
             }
        );
        holder.getPersonView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                     if (actionListener != null) {
                         actionListener.onGroupAction(1, position);
                     }
            }
        });
        holder.getAddressView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                    if (actionListener != null) {
                        actionListener.onGroupAction(2, position);
                    }
            }
        });
        holder.getTimeView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                    if (actionListener != null) {
                        actionListener.onGroupAction(3, position);
                    }
            }
        });
        holder.getDeductionView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                    if (actionListener != null) {
                        actionListener.onGroupAction(4, position);
                    }
            }
        });
        holder.getDeleteView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (actionListener != null) {
                        // Code 0 is the delete action.
                        actionListener.onGroupAction(0, position);
                }
            }
        });
    }
    public void setActionListener(OnGroupActionListener listener) {
        this.actionListener = listener;
    }
    /**
     * Looks up every child view once when the row is inflated, so binding does no findViewById
     * calls.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView editHolidayNameView;
        public TextView personView;
        public TextView personContentView;
        public TextView addressView;
        public TextView addressContentView;
        public TextView timeView;
        public TextView timeContentView;
        public TextView deductionView;
        public TextView deductionContentView;
        public TextView titleView;
        public TextView deleteView;
        public View groupLayout;
        public GroupViewHolder(@NonNull View view) {
            super(view);
            // Despite its name, this view shows the group name.
            editHolidayNameView = view.findViewById(R.id.edit_holiday_name);
            personView = view.findViewById(R.id.tv_person);
            personContentView = view.findViewById(R.id.tv_person_content);
            addressView = view.findViewById(R.id.tv_address);
            addressContentView = view.findViewById(R.id.tv_address_content);

            timeView = view.findViewById(R.id.tv_time);
            timeContentView = view.findViewById(R.id.tv_time_content);
            deductionView = view.findViewById(R.id.tv_deduction);
            deductionContentView = view.findViewById(R.id.tv_deduction_content);
            titleView = view.findViewById(R.id.tv_title);
            deleteView = view.findViewById(R.id.tv_delete_h);
            groupLayout = view.findViewById(R.id.cl_group);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getEditHolidayNameView() {
            return editHolidayNameView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getDeductionView() {
            return deductionView;
        }

        public TextView getDeleteView() {
            return deleteView;
        }

        public TextView getPersonContentView() {
            return personContentView;
        }

        public TextView getAddressContentView() {
            return addressContentView;
        }

        public TextView getTimeContentView() {
            return timeContentView;
        }

        public TextView getDeductionContentView() {
            return deductionContentView;
        }

        public View getGroupLayout() {
            return groupLayout;
        }

        public TextView getPersonView() {
            return personView;
        }

        public TextView getAddressView() {
            return addressView;
        }
    }
}
