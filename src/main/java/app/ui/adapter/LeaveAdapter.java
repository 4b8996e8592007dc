/*
 * Shows a list of report items as RecyclerView rows, each built from the adapter_leave_item
 * layout, with the item's remark as text and a second text view whose visibility depends on the
 * item's level. Tapping a row opens a HolidayDialogFragment for that item through the host
 * activity's support fragment manager. The list can be replaced with setItems or grown with
 * addItem, and each change redraws every row.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.attendance.dialog.HolidayDialogFragment;
import app.model2.ReportBean;

import java.util.List;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.LeaveViewHolder> {
    public Window window;
    public androidx.appcompat.app.AppCompatActivity activity;
    public List<ReportBean.ReportItem> items;
    public View inflatedView;
    public LeaveViewHolder holder;
    public String lastText;
    public TextView tipView;
    public ImageView icon;

    public LeaveAdapter(androidx.appcompat.app.AppCompatActivity activity, List<ReportBean.ReportItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setItems(List<ReportBean.ReportItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeaveAdapter.LeaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflatedView and holder keep only the most recently created row and are overwritten on
        // every call.
        inflatedView = View.inflate(activity, R.layout.adapter_leave_item, null);
        holder = new LeaveViewHolder(inflatedView);
        return holder;
    }

    public void addItem(ReportBean.ReportItem item) {
        // addItem needs a non-null list that accepts add; a null list throws NullPointerException
        // and an unmodifiable one UnsupportedOperationException.
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveViewHolder holder, int position) {

        // The remark of the row last bound is kept in lastText. A null remark is logged as "null".
        lastText = items.get(position).getRemark();
        Log.e("hhhhhhhhhhhhhhhhhh", String.valueOf(lastText));
        holder.typeView.setText(items.get(position).getRemark());
        // The lawyer view is visible only for rows whose level is 0 and hidden otherwise.
        if (items.get(position).getLevel() == 0) {
            holder.lawyerView.setVisibility(View.VISIBLE);
        } else {
            holder.lawyerView.setVisibility(View.GONE);
        }
        // The listener reads the item at the position passed to this bind and hands it to the
        // dialog's constructor; "tag" is the fragment tag the dialog is added under.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public TextView label;

            @Override
            public void onClick(View v) {
                HolidayDialogFragment fragment = new HolidayDialogFragment(items.get(position));
                fragment.show(activity.getSupportFragmentManager(), "tag");
            }
        });
    }


    /**
     * Finds the row's four views once, when the holder is created, so each bind reuses them
     * without searching the layout again.
     */
    public class LeaveViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView sickView;
        public TextView typeView;
        public TextView lawyerView;

        public LeaveViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_sick);
            sickView = itemView.findViewById(R.id.tv_sick);
            typeView = itemView.findViewById(R.id.tv_sick_type);
            lawyerView = itemView.findViewById(R.id.tv_weather_lawyer);
        }
    }
}
