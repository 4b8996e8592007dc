/*
 * Renders attendance-exception records as date tiles, each showing month, day and a type label,
 * and highlights the tile at selectedPosition. Items are an untyped list cast to
 * ApproveDetail.DataDTO.RecordDTO at bind time. setSelectedPosition rebinds every row, so the
 * previously highlighted tile returns to gray and the new one turns blue in one pass. Each row
 * reports raw press and release through onItemTouch and taps through onItemClick on a single
 * OnAbnormalClickListener.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthDetailedAdmin;

import androidx.annotation.NonNull;

import java.util.List;

public class ClockAbnormalAdapter extends RecyclerView.Adapter< ClockAbnormalAdapter.AbnormalViewHolder> implements View.OnClickListener{
    public List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO> clocks ;
    public Context context ;
    /**
     * The row drawn in the highlight style. It starts at 0, so the first row is highlighted until
     * setSelectedPosition is called.
     */
    public int  selectedPosition ;
    public List<?> items  ;
    public int   mode ;
     public OnAbnormalClickListener itemClickListener;
    public ClockAbnormalAdapter(Context context,List<?>  item ) {
        this.context = context ;
        this.items = item ;
        Log.d("frq777","1" );
        mode = mode ;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 :items.size()  ;
    }
    @Override
    public void onClick(View v) {
        // Only reacts to views with id tv_title, and needs that view's tag to hold an Integer
        // position. A tag of any other type throws ClassCastException.
        if (v.getId() == R.id.tv_title) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (Integer) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public AbnormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //返回一个holder
        return new  AbnormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_many_clock_abnormal,parent,false) );
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind is needed because two rows change at once: the old selection and the new
        // one.
        notifyDataSetChanged(); // 重要，通知数据集变化
    }
    @Override
    public void onBindViewHolder(@NonNull  AbnormalViewHolder holder,  int  position) {
        // Every element must be an ApproveDetail.DataDTO.RecordDTO.
        ApproveDetail.DataDTO.RecordDTO record = (ApproveDetail.DataDTO.RecordDTO) items.get(position);
        String time ;
        // Type 10 takes its date from minerDate, and every other type uses createTime.
        if( record.getType() == 10){
            time = record.getMinerDate() ;
        } else{
            time = record.getCreateTime() ;
        }
         
        String month = null;
              // Expects a date string beginning with yyyy-MM-dd. For example, "2024-03-05
              // 08:31:00" gives month "03" and day "05". A string shorter than 10 characters
              // throws StringIndexOutOfBoundsException.
              month = time.substring(5, 7) ;
            holder.getMonthView().setText(month) ;
            String day = time.substring(8, 10) ;
            holder.getDayView().setText(day) ;
              // Only types 1 to 5 and 10 have labels. Any other type leaves the label text the
              // recycled row already had.
              switch (  record.getType()){
                   case  1 :
                       holder.getTypeView().setText("迟到") ;//迟到
                       break;
                   case  2 :
                       holder.getTypeView().setText("外勤") ;
                       break;
                   case  3 :
                       holder.getTypeView().setText("缺卡") ;
                       break;
                   case  4 :
                       holder.getTypeView().setText("早退") ;
                       break;
                   case  5 :
                       holder.getTypeView().setText("出差") ;
                       break;
                   case  10 :
                       holder.getTypeView().setText("旷工") ;
                       break;
              }
            // Both branches set the background and all three text colors, so a recycled row never
            // keeps the other state's styling.
            if (position ==selectedPosition ) {
                holder.getBackgroundView().setImageDrawable( this.context.getDrawable(R.mipmap.kaoqin_icon)) ;//设置为高亮颜色
                holder.getMonthView().setTextColor( this.context.getResources().getColor(R.color.text_blue_4C8AFC)) ;
                holder.getDayView().setTextColor( this.context.getResources().getColor(R.color.text_blue_4C8AFC)) ;
                holder.getTypeView().setTextColor( this.context.getResources().getColor(R.color.text_blue_4C8AFC)) ;
            } else {
                holder.getBackgroundView().setImageDrawable( this.context.getDrawable(R.mipmap.kaoqin_huidi)) ;//设置为其他颜色
                holder.getMonthView().setTextColor( this.context.getResources().getColor(R.color.text_gray_999)) ;
                holder.getDayView().setTextColor( this.context.getResources().getColor(R.color.text_gray_999)) ;
                holder.getTypeView().setTextColor( this.context.getResources().getColor(R.color.text_gray_999)) ;
            }
        // 按下与抬起时通知监听器，不消费触摸事件
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                         if (itemClickListener != null) {
                            itemClickListener.onItemTouch(v, false);
                        }
                        Log.d("FRQ99911-", "11");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Log.d("FRQ99911-", "10");
                        if (itemClickListener != null) {
                            itemClickListener.onItemTouch(v, true);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the click listener set below
                // still fires.
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time. setItems and setSelectedPosition
                    // both rebind all rows, which refreshes it.
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public class  AbnormalViewHolder extends RecyclerView.ViewHolder{
        public ImageView backgroundView;
        public TextView monthView;
        public TextView dayView;
        public TextView typeView;
        public AbnormalViewHolder(@NonNull View view){
            super(view);
            backgroundView = view.findViewById(R.id.iv_bg);
            monthView = view.findViewById(R.id.tv_month);
            dayView = view.findViewById(R.id.tv_day);
            typeView = view.findViewById(R.id.tv_type);
        }

        public TextView getMonthView() {
            return monthView;
        }

        public TextView getDayView() {
            return dayView;
        }

        public TextView getTypeView() {
            return typeView;
        }

        public ImageView getBackgroundView() {
            return backgroundView;
        }
    }

    /**
     * onItemTouch receives false on press and true on release or cancel.
     */
    public interface OnAbnormalClickListener {
        public void onItemClick(View view, int postion);
        void onItemTouch(View v, boolean isTouch);


    }
    public void setItemClickListener( OnAbnormalClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
