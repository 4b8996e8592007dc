/*
 * Binds a list of attendance-group records to RecyclerView rows and forwards taps on each row's
 * controls to one listener. Each row shows a numbered title, the group name, a head count, the
 * first place name and a "set" marker. Rows are filled only when the record has a group name. The
 * list comes from the constructor or from setItems, which redraws every row. The listener is read
 * when a tap happens, so it can be set before or after rows are bound.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;

import java.util.List;

/**
 * 考勤设置列表  适配
 */
public class AttendanceManagementAdapter extends RecyclerView.Adapter<AttendanceManagementAdapter.ViewHolder> {
    /**
     * Elements are cast to RecordsBean only at bind time; a null list gives zero rows.
     */
    private List<?> mItems;
    private int mSelectedPosition = -1;
    private Context mContext;
    private OnActionClickListener mActionListener;
    private boolean mChecked = false;

    public AttendanceManagementAdapter(Context context, List<?> items, int selectedPosition) {
        mContext = context;
        mItems = items;
        Log.d("frq777", "1");
        mSelectedPosition = selectedPosition;
    }


    //设置列表数据
    public void setItems(List<?> items) {
        mItems = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_management, parent, false));
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every item must be a RecordsBean, or this cast throws. A null item shows empty
        // fields.
        AttendanceManagementBean.DataBean.RecordsBean bean = (AttendanceManagementBean.DataBean.RecordsBean) mItems.get(position);
        // The title shows the 1-based position, so position 0 gives "考勤组1" and position 2
        // gives "考勤组3".
        holder.titleText.setText("考勤组" + (position + 1));
        // Holders are recycled, so these fields are cleared before filling; otherwise a row whose
        // group name is null would keep the previous row's name, count and place.
        holder.holidayNameEdit.setText("");
        holder.personContentText.setText("");
        holder.addressContentText.setText("");
        holder.deductionContentText.setText("");
        if (bean != null) {
            // When a group name is present, the user and place lists must be non-null and the
            // place list must have an element at index 0, or these calls throw. For example, three
            // users show "3人".
            if (bean.getGroupName() != null) {
                holder.holidayNameEdit.setText(bean.getGroupName());
                holder.personContentText.setText(bean.getUserList().size() + "人");
                holder.addressContentText.setText("" + bean.getPlaceList().get(0).getPlaceName());
                holder.timeContentText.setText("");
                holder.deductionContentText.setText("已设置");
            }
        }

        // Listeners are replaced on every bind and capture the position at bind time. If items
        // shift without a rebind, the callback reports the old index.
        holder.personText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The null check runs at tap time, so a tap before setOnActionListener is called
                // does nothing.
                if (mActionListener != null) {
                    mActionListener.onAction(1, position);
                }
            }
        });

        holder.addressText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onAction(2, position);
                }
            }
        });

        holder.timeText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onAction(3, position);
                }
            }
        });

        holder.deductionText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onAction(4, position);
                }
            }
        });

        holder.deleteText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onAction(0, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mItems == null ? 0 : mItems.size();
    }


    /**
     * Looks up each child view once when the row is inflated, so binding does no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView deductionText;
        private TextView deleteText;
        private EditText holidayNameEdit;
        private TextView personText, personContentText, addressText, addressContentText, timeText, timeContentText, deductionContentText;//考勤人员、考勤地点、工作日，扣款

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            holidayNameEdit = itemView.findViewById(R.id.edit_holiday_name);//考勤组名称
            personText = itemView.findViewById(R.id.tv_person);
            personContentText = itemView.findViewById(R.id.tv_person_content);
            addressText = itemView.findViewById(R.id.tv_address);
            addressContentText = itemView.findViewById(R.id.tv_address_content);
            timeText = itemView.findViewById(R.id.tv_time);
            timeContentText = itemView.findViewById(R.id.tv_time_content);
            deductionText = itemView.findViewById(R.id.tv_deduction);
            deductionContentText = itemView.findViewById(R.id.tv_deduction_content);
            titleText = itemView.findViewById(R.id.tv_title);
            deleteText = itemView.findViewById(R.id.tv_delete);
        }

    }


    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnActionListener(OnActionClickListener listener) {
        mActionListener = listener;
    }

    /**
     * 回调：1->考勤人员，2->考勤地点，3->工作日，4->扣款，0->删除
     */
    public interface OnActionClickListener {
        void onAction(int actionType, int position);
    }
}
