/*
 * Backs a list of staff check boxes: each row's check box is set from the matching
 * StaffInfo.checked flag, and user toggles go to an optional OnItemCheckedListener by row
 * position. The adapter only reads the checked flag, so keeping StaffInfo in step with toggles is
 * left to that listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mzcfo.mz.R;

import app.model2.StaffInfo;

import java.util.List;

public class AttendancePersonnelAdapter extends BaseAdapter {
    public Context context;
    public List<StaffInfo> items;
    public OnItemCheckedListener listener;

    public AttendancePersonnelAdapter(Context context, List<StaffInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_attendance_personnel_item, null);
            viewHolder.checkBox = convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Detach the old listener first, because a recycled row still holds the listener for its
        // previous position, and setChecked below would otherwise report that stale position as a
        // user toggle.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(items.get(position).checked);
        // The new listener captures this bind's position and reads the listener field when it
        // fires, so a null listener just drops the event.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(listener != null) {
                    listener.onItemChecked(position, isChecked);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {

        public CheckBox checkBox;

    }

    /**
     * Can be set or replaced at any time, since each toggle looks the field up when it happens.
     */
    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckedListener {

        void onItemChecked(int position, boolean isChecked);
    }
}
