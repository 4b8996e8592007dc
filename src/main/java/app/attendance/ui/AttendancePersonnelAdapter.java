/*
 * Feeds a list view with employee rows from a list of UserBean records, building each row in
 * getView and reusing recycled rows through a ViewHolder kept in the view's tag. For rows whose
 * pType is not 1, the check box and the whole row report taps to the CheckListener as a position
 * plus the requested new state. The adapter never writes the record's flag or isCheck itself, and
 * on each bind the box is set again from flag. mode, set through setMode, picks the row layout and
 * whether the state label is shown.
 */
package app.attendance.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;

import app.util.GlideUtils;
import app.util.TextViewUtils;

import java.util.List;

public class AttendancePersonnelAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor stores this reference as given, and rows read it by index on each bind and
     * again inside each click handler when the tap happens.
     */
    public List<UserBean.DataDTO.RecordsDTO> records;
    public CheckListener checkListener;
    public PositionListener positionListener;
    /**
     * Only 2 changes behaviour: it selects the layout with the state label and turns on the label
     * logic at the end of getView; any other value uses the plain layout.
     */
    public int mode = 0;

    public AttendancePersonnelAdapter(Context context, List<UserBean.DataDTO.RecordsDTO> records) {
        this.context = context;
        this.records=records;
    }


    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is chosen only when a row view is first inflated, so a recycled view keeps
        // the layout that mode selected at that time, and stateView is looked up only in the mode
        // 2 layout.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Mode 2 uses the layout with the state label
            if (mode == 2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_attendance_personnel_item_update, null);
                viewHolder.stateView = convertView.findViewById(R.id.tv_state);
            } else
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_attendance_personnel_item, null);
            viewHolder.checkBox = convertView.findViewById(R.id.checkBox);
            viewHolder.itemView = convertView.findViewById(R.id.v_item);
            viewHolder.headImage = convertView.findViewById(R.id.iv_head);
            viewHolder.gpsImage = convertView.findViewById(R.id.iv_gps);
            viewHolder.nameView = convertView.findViewById(R.id.tv_name);
            viewHolder.timeView = convertView.findViewById(R.id.tv_time);
            viewHolder.professionView = convertView.findViewById(R.id.tv_profession);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Log.d("frqReff", records.get(position).isCheck + "");
        // This value is overwritten below from flag, so the state finally shown comes from flag
        // alone: 1 shows checked, and 0, any other value or null shows unchecked.
        viewHolder.checkBox.setChecked(records.get(position).isCheck);
        // The handler keeps the position from bind time and reads the record again on tap; flag 1
        // asks for unchecked, and any other value, including null, asks for checked.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkListener != null) {
                    if (records.get(position).getFlag() != null && records.get(position).getFlag() == 1)
                        checkListener.onItemChecked(position, false);
                    else {
                        checkListener.onItemChecked(position, true);
                    }
                }
            }
        });
        if (records.get(position).getFlag() != null) {
            if (records.get(position).getFlag() == 1) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // pType 1 rows get the grey box and are not clickable. The row click listener is set only
        // in the else branch, and cleared here so a recycled view keeps no listener from an earlier row.
        if(records.get(position).getPType()==1){
            // View.setOnClickListener, called above on the check box, makes the view clickable
            // again, so this call must come after it to keep pType 1 boxes from responding.
            viewHolder.checkBox.setClickable(false);
            viewHolder.itemView.setOnClickListener(null);
            Drawable drawable=context.getResources().getDrawable(R.drawable.huise);
            // 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.checkBox.setCompoundDrawables(drawable,null, null,null);
        }else{
            // A recycled row may still carry the grey drawable or a non-clickable box from a pType
            // 1 row, so both are reset on every bind.
            viewHolder.checkBox.setClickable(true);
            Drawable drawable=context.getResources().getDrawable(R.drawable.check_box_1);
            // 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.checkBox.setCompoundDrawables(drawable,null, null,null);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("frqReff","0");
                    if (checkListener != null) {
                        if (records.get(position).getFlag() != null && records.get(position).getFlag() == 1)
                            checkListener.onItemChecked(position, false);
                        else {
                            checkListener.onItemChecked(position, true);
                        }
                    }
                }
            });
        }
        // Only job times longer than 10 characters are shown, cut to their first 10; a
        // 19-character value keeps characters 0 to 9, while a value of exactly 10 characters, an
        // empty one or null takes the else branch and shows the orange fallback text.
        if (records.get(position).getJobTime() != null && records.get(position).getJobTime().length() > 10) {
            String time = records.get(position).getJobTime();
            time = time.substring(0, 10);
            viewHolder.timeView.setText(time + "入职");
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.text_gray_999));
        } else {
            viewHolder.timeView.setText("未完善入职");
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.orange_FF931E));
        }

        // The shown name goes through TextViewUtils.maskLastTwo, while the unmasked name below is
        // passed to the avatar loader.
        viewHolder.nameView.setText(TextViewUtils.maskLastTwo(records.get(position).getEmployeeName()));
        viewHolder.professionView.setText((records.get(position).getPositionName()));
        String name=records.get(position).getEmployeeName();

        viewHolder.headImage.setCornerRadius(context.getResources().getDimension(R.dimen.x4));
        String url= records.get(position).getUserHead();
        GlideUtils.loadAvatarWithRadius(url,viewHolder.headImage,name,context,context.getResources().getDimension(R.dimen.x5));

        // Only oinwage equal to "1" hides the label; null or any other value shows it, and
        // visibility is set both ways so a recycled row keeps nothing from the previous one.
        if (mode == 2) {
            String state = records.get(position).getOinwage();
            if (state != null && state.equals("1"))
                viewHolder.stateView.setVisibility(View.GONE);
            else
                viewHolder.stateView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Receives the tapped position and the state the tap asks for, which is the opposite of
     * whether that record's flag is 1.
     */
    public interface CheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }

    /**
     * Holds views found once at inflation and stored as the row's tag, so rebinding skips
     * findViewById; stateView is filled only for rows built in mode 2.
     */
    public class ViewHolder {
        public View itemView;
        public CircleTextImage headImage;
        public ImageView gpsImage;
        public TextView nameView;
        public TextView timeView;
        public TextView professionView;
        public TextView stateView;
        public CheckBox checkBox;
    }
}
