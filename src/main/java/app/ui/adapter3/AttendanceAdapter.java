/*
 * Shows a per-day clock-in status for each row of a RecyclerView list, as either an icon or a
 * coloured text label. onCreateViewHolder picks one of two row layouts from layoutType.
 * onBindViewHolder casts each item to a ClocksDTO and joins its numeric type codes into one
 * string. Substring tests on that string pick a branch, and the branch swaps digits for labels and
 * hands colours to the PartColorTextView. Row clicks are debounced and forwarded to the listener
 * set with setItemClickListener. setItems swaps the list and forces a full rebind.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthDetailedAdmin;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;

import java.util.HashMap;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.StateViewHolder> implements View.OnClickListener {
    public Context context;
    public List<?> items;
    public List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO> clocks;
    public OnItemClickListener itemClickListener;
    /**
     * The value 0 makes onBindViewHolder hide the icon and return before reading the row's data.
     * Any other value, including the default -1, takes the full status path.
     */
    public int mode = -1;
    /**
     * Taken from the constructor's type argument; only the value 10 selects
     * item_child_rv_item_main in onCreateViewHolder.
     */
    public int layoutType = -1;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept by reference, not copied; onBindViewHolder casts each element to ClocksDTO,
     * so items must hold that type unless mode is 0.
     */
    public AttendanceAdapter(Context context, List<?> items,int type) {
        this.context = context;
        this.items = items;
        Log.d("frq777","1");
        layoutType = type;
    }

    @NonNull
    @Override
    public StateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutResId;
        if (layoutType == 10) {
            layoutResId = R.layout.item_child_rv_item_main;
        } else {
            layoutResId = R.layout.item_child_rv_item;
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        return new StateViewHolder(view);
    }
    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull StateViewHolder holder, int position) {

        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // position it was last bound at, not the one it was created for.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Log.d("frqoppo","1");
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);

                }
            }
        });

        if (items != null) {
            if (mode == 0){
                StateViewHolder.getIcon(holder).setVisibility(View.GONE);
                return;
            }
            // Throws ClassCastException if the element is not a ClocksDTO; this cast only runs
            // when mode is not 0.
            SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO clocksBean = (SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO) items.get(position);
            Boolean clockWeekFlag = clocksBean.getClockWeekFlag();
            // A null flag does not count as false, so a missing flag falls through to the
            // type-code handling below.
            if (clockWeekFlag != null && !clockWeekFlag) {
                StateViewHolder.getIcon(holder).setVisibility(View.INVISIBLE);
                StateViewHolder.getStateText(holder).setVisibility(View.VISIBLE);
                StateViewHolder.getStateText(holder).setText("--");
                return;
            }

            List types = clocksBean.getType();
            if (types == null) {

                StateViewHolder.getIcon(holder).setVisibility(View.INVISIBLE);
                StateViewHolder.getStateText(holder).setVisibility(View.VISIBLE);
                StateViewHolder.getStateText(holder).setText("--");
                return;
            }
            // The codes are joined into one string, and later branches test substrings of it
            // rather than single codes, so a multi-digit code such as 10 or 97 can match a digit
            // test.
            String codesText = "";
            // Two codes are joined with a line break, e.g. [1, 2] gives "1\n2"; the (int) casts
            // expect Integer elements.
            if (types.size() == 2) {
                for (int i = 0; i < types.size(); i++) {
                    if (i == 0) {
                        codesText += ((int) types.get(i)) + "\n";
                    } else {
                        codesText += ((int) types.get(i));
                    }
                }
            } else if (types.size() == 3) {
                // Three codes become "a b\nc", e.g. [1, 2, 3] gives "1 2\n3"; only the third
                // element is appended without an int cast.
                for (int i = 0; i < types.size(); i++) {
                    if (i == 2) {
                        codesText += "\n" + types.get(i);
                    } else if (i == 1) {
                        codesText += ((int) types.get(i));
                    } else {
                        codesText += ((int) types.get(i)) + " ";

                    }
                }
            } else {
                // Any other count, including one code or an empty list, is concatenated with no
                // separator: [10] gives "10" and [] gives "".
                for (int i = 0; i < types.size(); i++) {
                    codesText += types.get(i);
                }
            }

            Log.d("frqString-----", codesText + "");
            // Any "5" anywhere wins over every other code, e.g. "15" or "1\n5" both show the plain
            // "-- " text.
            if (codesText.contains("5")) {
                StateViewHolder.getIcon(holder).setVisibility(View.INVISIBLE);
                StateViewHolder.getStateText(holder).setVisibility(View.VISIBLE);
                StateViewHolder.getStateText(holder).setText("-- ");
            } else if (codesText.equals("10")) {
                //旷工
                StateViewHolder.getIcon(holder).setVisibility(View.INVISIBLE);
                StateViewHolder.getStateText(holder).setVisibility(View.VISIBLE);
                codesText = codesText.replace("10", "旷工");
                Log.d("frqString-----h", codesText + "");
                StateViewHolder.getStateText(holder).setText(codesText);
                StateViewHolder.getStateText(holder).setHighlightText(codesText, "外勤", context.getResources().getColor(R.color.colorRed_E74B47)
                        , context.getResources().getColor(R.color.green_70C050));
            } else if (codesText.contains("0") && !codesText.contains("10")) {
                // This branch needs a "0" while excluding any "10", since "10" also contains "0".
                // An empty record list shows "-- ", otherwise the icon shows with blank text.
                if (clocksBean.getRecord().size() == 0) {
                    StateViewHolder.getIcon(holder).setVisibility(View.INVISIBLE);
                    StateViewHolder.getStateText(holder).setVisibility(View.VISIBLE);
                    StateViewHolder.getStateText(holder).setText("-- ");
                } else {
                    StateViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
                    StateViewHolder.getStateText(holder).setText("");
                }


                // If a label code is present it overrides the icon chosen just above. "97" is
                // tested on its own although "7" would already match it.
                if (codesText.contains("6") || codesText.contains("7") || codesText.contains("8") || codesText.contains("97")) {
                    StateViewHolder.getIcon(holder).setVisibility(View.INVISIBLE);
                    StateViewHolder.getStateText(holder).setVisibility(View.VISIBLE);
                    // Zeros are stripped before the other swaps, e.g. "0\n6" becomes "\n6" and
                    // then a line break followed by the label for 6; "97" is replaced before "7"
                    // so it is not split.
                    codesText = codesText.replace("0", "").replace("97", "调休").replace("6", "请假").replace("7", "出差").replace("8", "加班");
                    Log.d("frqString-----h", codesText + "");
                    StateViewHolder.getStateText(holder).setText(codesText);
                    HashMap<String, Integer> colorMap = new HashMap<>();
                    colorMap.put("请假", context.getResources().getColor(R.color.text_blue_4C8AFC));
                    colorMap.put("调休", context.getResources().getColor(R.color.text_blue_4C8AFC));
                    colorMap.put("出差", context.getResources().getColor(R.color.text_blue_4C8AFC));
                    colorMap.put("加班", context.getResources().getColor(R.color.text_blue_4C8AFC));
                    colorMap.put("外勤", context.getResources().getColor(R.color.green_70C050));
                    StateViewHolder.getStateText(holder).setMultiColorText(codesText, colorMap, context.getResources().getColor(R.color.colorRed_E74B47));
                }

            } else {
                // Catches everything else, including the empty string from an empty type list,
                // which is shown as blank text with the icon hidden.
                StateViewHolder.getIcon(holder).setVisibility(View.INVISIBLE);
                StateViewHolder.getStateText(holder).setVisibility(View.VISIBLE);
                // The order matters: "10" must go before "1", and "97" before "7", or they would
                // be split into two labels. For example [1, 2] turns "1\n2" into the labels for 1
                // and 2 on two lines.
                codesText = codesText.replace("10", "旷工").replace("1", "迟到").replace("97", "调休")
                        .replace("2", "外勤").replace("3", "缺卡").replace("4", "早退").replace("6", "请假").replace("7", "出差").replace("8", "加班");
                Log.d("frqString-----h", codesText + "");
                StateViewHolder.getStateText(holder).setText(codesText);
                HashMap<String, Integer> colorMap = new HashMap<>();
                colorMap.put("早退", context.getResources().getColor(R.color.orange_FF931E));
                colorMap.put("迟到", context.getResources().getColor(R.color.orange_FF931E));
                colorMap.put("请假", context.getResources().getColor(R.color.text_blue_4C8AFC));
                colorMap.put("调休", context.getResources().getColor(R.color.text_blue_4C8AFC));
                colorMap.put("出差", context.getResources().getColor(R.color.text_blue_4C8AFC));
                colorMap.put("加班", context.getResources().getColor(R.color.text_blue_4C8AFC));
                colorMap.put("外勤", context.getResources().getColor(R.color.green_70C050));
                StateViewHolder.getStateText(holder).setMultiColorText(codesText, colorMap, context.getResources().getColor(R.color.colorRed_E74B47));


            }

        } else {
            StateViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Only acts on views with id tv_title and reads the position from the view's tag, which
        // must be an Integer or the cast fails.
        if (v.getId() == R.id.tv_title) {
            // 检查itemClickListener是否为空
            if (itemClickListener != null) {
                int position = (int) v.getTag();
                itemClickListener.onItemClick(v, position);
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    public static OnItemClickListener getItemClickListener(AttendanceAdapter v) {
        return v.itemClickListener;
    }

    /**
     * 更新数据
     */
    public void setItems(List<?> data) {
        // Replaces the list reference and redraws every row; no item-level change notifications
        // are sent.
        this.items = data;
        notifyDataSetChanged();

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;

    }

    public class StateViewHolder extends RecyclerView.ViewHolder {


        public PartColorTextView stateText;

        public ImageView icon;
        public View background;

        public StateViewHolder(@NonNull View itemView) {
            super(itemView);

            // These lookups return null if the inflated layout lacks the id; both layouts chosen
            // in onCreateViewHolder must provide tv_state and iv_img for binding to work.
            stateText = itemView.findViewById(R.id.tv_state);
            icon = itemView.findViewById(R.id.iv_img);
            background = itemView.findViewById(R.id.v_bg);


        }

        /**
         * The static accessors take the holder explicitly and just return its fields.
         */
        public static PartColorTextView getStateText(@NonNull AttendanceAdapter.StateViewHolder v) {

            return v.stateText;
        }

        public static ImageView getIcon(@NonNull AttendanceAdapter.StateViewHolder v) {

            return v.icon;
        }
    }

}
