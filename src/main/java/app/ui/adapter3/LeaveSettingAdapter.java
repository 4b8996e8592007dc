/*
 * Lists leave types from SettingsDTO beans, each row with an enable check box, a pay-rule label
 * and an optional tip. The box shows whether getEnable equals "1". The label comes from the
 * exceedCharging code, and code "4" uses minimumText when one has been set. With code "0", taps on
 * the box or the row go to the item listener; any other code sends them to the switch listener.
 * Taps on the label always go to the item listener, and a few fixed type names change the title or
 * show the tip in place of the label.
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
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveSettingByEnterprise;

import app.util.DebouncedClickListener;

import java.util.List;

public class LeaveSettingAdapter extends RecyclerView.Adapter<LeaveSettingAdapter.SettingViewHolder> implements View.OnClickListener {
    /**
     * Held by reference. setItems swaps it and redraws every row, and a null list shows no rows.
     */
    private List<?> items;
    private Context context;
    private OnSettingClickListener itemClickListener;
    private OnSwitchChangeListener switchListener;
    int position;
    /**
     * Replaces the default code-4 label when non-null. setMinimumText redraws all rows so the new
     * text appears.
     */
    String minimumText;

    public LeaveSettingAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Handles only clicks from the view with id tv_title, whose tag must be an Integer.
        switch (v.getId()) {
            case R.id.tv_title: {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
            }

            default:
                break;
        }
    }


    public void setMinimumText(String minimumText){
        this.minimumText = minimumText;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_deduction_list, parent, false);

        return new SettingViewHolder(view);
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        LeaveSettingByEnterprise.DataDTO.SettingsDTO item = (LeaveSettingByEnterprise.DataDTO.SettingsDTO) items.get(position);
        // getEnable must not be null. Any value other than "1" leaves the box unchecked.
        if(item.getEnable().equals("1")){
            holder.checkBox.setChecked(true);
        }
        else{
            holder.checkBox.setChecked(false);

        }

        // The CheckBox has already toggled when this runs. With code "0" the box keeps its new
        // state and only the item listener is called. With any other code, the switch listener
        // gets the toggled state and the box is then flipped back. Example: an unchecked box is
        // tapped, the listener gets true, and the box shows unchecked again until the row is
        // rebound.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(item.getExceedCharging().equals("0")){

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
                else{

                    if (switchListener != null) {
                        switchListener.onSwitchChanged(holder.checkBox.isChecked(), position, holder.checkBox);
                    }

                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                }
            }
        });

        // Row taps never toggle the box. With a code other than "0", the switch listener gets the
        // opposite of the current state, which is what a toggle would give, and the box itself is
        // left as it was.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(item.getExceedCharging().equals("0")){

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
                else{

                    if (switchListener != null) {
                        switchListener.onSwitchChanged(!holder.checkBox.isChecked(), position, holder.checkBox);
                    }

                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(holder.checkBox.isChecked());
                    }
                }

            }
        });

        // Label taps go to the item listener whatever the code is.
        holder.stateView.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
            }
        });

        // This title may be replaced below with a suffixed one for certain type names.
        holder.titleView.setText(item.getTypeName());

        // exceedCharging codes map to labels: "1" full pay, "2" unpaid, "3" hourly, "4" city
        // minimum or minimumText. Any other code clears the text.
        // getExceedCharging() must not return null.
        String state = item.getExceedCharging();
        if(state.equals("1")){
            holder.stateView.setText("全薪");
        }
        else if(state.equals("2")){
            holder.stateView.setText("无薪");
        }
        else if(state.equals("3")) {
            holder.stateView.setText("按小时");
        }
        else if(state.equals("4")) {
            if(minimumText!=null){
                holder.stateView.setText(minimumText);
            }
            else {
                holder.stateView.setText("全市最低");
            }

        }
        else {
            holder.stateView.setText("");
        }
        // Resets visibility on every bind, so a recycled holder whose label was removed for one
        // type shows it again for other types.
        holder.stateView.setVisibility(View.VISIBLE);
        // getTypeName must not be null, and names are matched by exact string.
        String name = item.getTypeName();
        // Five fixed names hide the tip but keep its space, and get the code "1" label appended to
        // the title in parentheses.
        if(name.equals("年假")||name.equals("丧假")||name.equals("婚假")||name.equals("产假")||name.equals("陪产假")){
            holder.tipView.setVisibility(View.INVISIBLE);
            holder.titleView.setText(item.getTypeName()+"(全薪)");
        }
        else if(name.equals("调休假")){
            holder.tipView.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.GONE);
        }
        else {
            // All other names hide the tip with INVISIBLE, so its space stays reserved.
            holder.tipView.setVisibility(View.INVISIBLE);
        }
    }


    public void setItemClickListener(OnSettingClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSwitchListener(OnSwitchChangeListener listener) {
        this.switchListener = listener;
    }


    class SettingViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TextView stateView;
        TextView tipsView;
        TextView tipView;
        CheckBox checkBox;

        public SettingViewHolder(@NonNull View itemView) {
            // Caches the row's views once. tv_tip and tv_tips are two separate views.
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            titleView=itemView.findViewById(R.id.tv_clock_title);
            tipsView=itemView.findViewById(R.id.tv_tips);
            tipView = itemView.findViewById(R.id.tv_tip);
            stateView=itemView.findViewById(R.id.tv_state);
        }

    }

    public interface OnSettingClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnSwitchChangeListener {
        /**
         * Receives the proposed checked state, the bound row position and the check box.
         */
        public void onSwitchChanged(boolean isChecked, int position, View parentView);
    }
}
