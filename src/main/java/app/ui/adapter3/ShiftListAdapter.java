/*
 * Lists shift records (QueryShiftBean.DataDTO.RecordsDTO), each row showing a shift name, a line
 * of work periods, a check box and a divider. setLayoutType chooses which of two row layouts
 * onCreateViewHolder inflates. onBindViewHolder fills the recycled row through the holder's static
 * getters and wires the check box and the row body to the registered ItemClickListener. The
 * listener tells those two apart by a string tag set on the clicked view. Checked state flows only
 * from bean to view here; the adapter never updates the bean.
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
import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;

import java.util.List;

/**
 * 班次列表
 */
public class ShiftListAdapter extends RecyclerView.Adapter<ShiftListAdapter.ShiftViewHolder> implements View.OnClickListener {
    private List<?> items;
    private Context context;
    /**
     * Read only in onCreateViewHolder, so it must be set before the first rows are created; a
     * later change only affects holders inflated after it.
     */
    private int layoutType;//记录item布局类型
    private ItemClickListener itemClickListener;  //注册监听器
    private ItemActionListener itemActionListener;

    public ShiftListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777","1");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (int) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    public void setItems(List<?> newItems) {
        // Replaces the list reference and redraws all rows; because layoutType is not reread for
        // existing holders, rows already on screen keep their layout.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // Type 1 selects the list layout; 2, the field's default 0, and any other value fall
        // through to the item layout.
        switch (layoutType) {
            case 1:
                layoutId = R.layout.item_shfit_clock_list;
                break;
            case 2:
            default:
                layoutId = R.layout.item_shfit_clock_item;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ShiftViewHolder(view);
    }

    public void setLayoutType(int type) {
        this.layoutType = type;
    }


    @Override
    public void onBindViewHolder(@NonNull ShiftViewHolder holder, int position) {

        // Every element must be a RecordsDTO; any other element type throws a ClassCastException
        // here.
        QueryShiftBean.DataDTO.RecordsDTO shift = (QueryShiftBean.DataDTO.RecordsDTO) items.get(position);

       // The shift's time list must be non-null; an empty list leaves the time text as an empty
       // string.
       List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> timeList= shift.getShiftTimeList();
String time="";
       // Each period is appended as "start-end" followed by two spaces; for example, periods
       // 09:00–12:00 and 13:00–18:00 give "09:00-12:00  13:00-18:00  ", trailing spaces included.
       for(int i=0;i<timeList.size();i++){
           QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO  shiftTime  =  timeList.get(i);
                time = time + shiftTime.getWorkTime()+"-"+ shiftTime.getKnockOffTime()+"  ";
       }

ShiftViewHolder.getTimeView(holder).setText(time);
        ShiftViewHolder.getTitleView(holder).setText(""+shift.getShiftName());

        // Both branches set the box explicitly because holders are recycled; otherwise a row
        // reused from a checked shift would stay ticked.
        if(shift.isCheck()){
            ShiftViewHolder.getCheckBox(holder).setChecked(true);
        } else {
            ShiftViewHolder.getCheckBox(holder).setChecked(false);
        }




        ShiftViewHolder.getCheckBox(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内部类调用外部类中的属性
                if (itemClickListener != null) {

                     // The box has already toggled when this listener runs, so "1" means it is now
                     // checked and "0" means it is now unchecked.
                     if(ShiftViewHolder.getCheckBox(holder).isChecked()){
                         v.setTag("1");
                     }else {
                         v.setTag("0");
                     }
                    itemClickListener.onItemClick(v, position);
                }

            }
        });
        ShiftViewHolder.getItemLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内部类调用外部类中的属性
                if (itemClickListener != null) {

                    // Row-body taps are reported with tag "10" at the bind-time position, so one
                    // ItemClickListener can tell them from check box taps.
                    v.setTag("10");
                    itemClickListener.onItemClick(v, position);

                }

            }
        });

        // The last row hides its divider with INVISIBLE, keeping the row height; with five shifts,
        // only position 4 hides it.
        if (position == items.size() - 1) {
            ShiftViewHolder.getDividerView(holder).setVisibility(View.INVISIBLE);
        } else {
            ShiftViewHolder.getDividerView(holder).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Caches the row's child views once per inflated layout. Both row layouts are read through the
     * same ids, so each one needs to provide these ids.
     */
    public class ShiftViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView,timeView  ;

        private View dividerView,itemLayout;
        private CheckBox checkBox;
        public ShiftViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
            itemLayout = itemView.findViewById(R.id.v_item);
            dividerView = itemView.findViewById(R.id.v_line);

        }

        public static  TextView getTimeView(ShiftViewHolder shiftViewHolder){
        return shiftViewHolder.timeView;
        }

        public static  TextView getTitleView(ShiftViewHolder shiftViewHolder){
            return shiftViewHolder.titleView;
        }
        public static CheckBox getCheckBox(ShiftViewHolder shiftViewHolder){
            return shiftViewHolder.checkBox;
        }

        public static View getItemLayout(ShiftViewHolder shiftViewHolder) {
            return shiftViewHolder.itemLayout;
        }
        public static View getDividerView(ShiftViewHolder shiftViewHolder) {
            return shiftViewHolder.dividerView;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemActionListener {
        void onItemAction(View view, int position);
    }
}
