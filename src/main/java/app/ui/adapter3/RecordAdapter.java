/*
 * Lists application records with a time-range line, a relative creation time and a title that
 * shows the approval state. mode chooses the range format: 3 shows dates with a day count, 2 shows
 * times with an hour count, and any other value shows the start date-time and the end clock time.
 * Items are an untyped list cast to RecordPage.DataDTO.RecordsDTO at bind time. setItems and
 * setSelectDuration redraw every row; setMode and setUserSetting do not. Taps and long presses go
 * to a single OnRecordClickListener.
 */
package app.ui.adapter3;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.RecordPage;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDuration;
import com.zenvevia.jizhang.jizhang.tool.utils.TimeUtils;

import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.TextViewUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    public List<?> items  ;
    public Context context ;
   /**
    * Only the values 2 and 3 change how a row is bound. MODE_DEFAULT (0) and MODE_ALT (1) both
    * fall into the default branch.
    */
   public int mode= 0;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public OnRecordClickListener itemClickListener;
    public GetUserSetting.DataDTO userSetting;
    public SelectDuration.DataDTO selectDuration;
     public RecordAdapter(Context context, List<?> items) {
        this.context = context ;
        this.items = items ;
        mode = mode ;
    }
    public void setUserSetting( GetUserSetting.DataDTO setting) {
         this.userSetting = setting ;
    }
    public void setSelectDuration( SelectDuration.DataDTO setting) {
        this.selectDuration = setting ;
        // Triggers a full rebind of every row.
        notifyDataSetChanged();
    }
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void setMode(int mode) {
        // Nothing is refreshed here, so the new mode appears only on rows bound afterwards. A
        // setItems call after setMode redraws every row.
        this.mode = mode ;
    }
    @Override
    public int getItemCount() {
        return  items == null   ? 0 : items.size() ;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        // Every element must be a RecordPage.DataDTO.RecordsDTO.
        RecordPage.DataDTO. RecordsDTO   record = (RecordPage.DataDTO. RecordsDTO)items.get(position) ;
        String startTime = record.getStartTime();
        String endTime = record.getEndTime();
        // Times are expected as "yyyy-MM-dd HH:mm:ss". For example, a start of "2024-03-05
        // 09:00:00" gives "2024.03.05 09:00", and an end of "2024-03-05 18:30:00" gives the clock
        // "18:30". A start shorter than 16 characters throws StringIndexOutOfBoundsException.
        String  startText = record.getStartTime().substring(0,16).replace("-",".");
        String   endClockText =  record.getEndTime().substring(11,16).replace("-",".")  ;
        String  startDate = startTime.substring(0,10) ;
         String  endDate = endTime.substring(0,10) ;
        // 模式3按天数显示，模式2按小时数显示
        if (  mode == 3){
                ((RecordViewHolder)holder).getHeadImage().setBackground( this.context.getResources().getDrawable(R.mipmap.qingjia_big_icon));
                 // For "2024-03-05" to "2024-03-07" this yields "2024.03.05 - 03.07" and passes
                 // "20240305" and "20240307" to TimeUtils.daysBetween.
                 String   rangeStart = record.getStartTime().substring(0,10).replace("-",".");
                 String    rangeEnd =  record.getEndTime().substring(5,10).replace("-",".")  ;
                 String  lastDate = record.getEndTime().substring(0,10)    ;
                 // The day count comes from TimeUtils.daysBetween and is shown in parentheses
                 // after the range.
                 int  day = TimeUtils.daysBetween(rangeStart.replace(".",""),lastDate.replace("-",""));
             ( (RecordViewHolder)holder).getContentView().setText( rangeStart+" - "+rangeEnd+"（"+day+"天）"  );
        }else if (  mode == 2){
             ((RecordViewHolder) holder).getHeadImage().setBackground( this.context.getResources().getDrawable(R.mipmap.qingjia_big_icon));
             // The float is printed as Java formats it. For example, 8.5 hours shows as "（8.5小时）"
             // and 8 hours as "（8.0小时）".
             float   totalHours  = TimeUtils.totalHour(startTime, endTime);
            // A same-day range shows the start date-time and the end clock only. A multi-day range
            // repeats the end month and day, as in "2024.03.05 09:00 - 03.06 18:00".
            if (startDate.equals(endDate) ){
                ((RecordViewHolder)holder).getContentView().setText( startText+" - "+endClockText+"（"+(totalHours)+"小时）"  );
            }else{
                 String    rangeStart = record.getStartTime().substring(0,16).replace("-",".");
                 String    rangeEnd =  record.getEndTime().substring(5,16).replace("-",".")  ;
                ((RecordViewHolder)holder).getContentView().setText( rangeStart+" - "+rangeEnd+"（"+(totalHours)+"小时）"  );
             }
        }else{
             ((RecordViewHolder)holder).getContentView().setText( startText+"-"+endClockText  );
        }
        ( (RecordViewHolder)holder).getDateView().setText(DateTimeUtil.formatRelativeTime(DateUtils.parseMillis(record.getCreateTime(),"yyyy-MM-dd HH:mm:ss")) );
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (itemClickListener != null ){
                    // The row view's tag is set to "ADD" before the callback, replacing any
                    // earlier tag, so the listener can read it from the view it receives.
                    view.setTag("ADD");
                    itemClickListener.onItemClick(view,position);
                }
            }
        })  ;
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the regular click when the finger lifts.
                itemClickListener.onItemLongClick(view,position);
                return false;
            }
        });

         // A null state is treated as empty (pending); an unlisted value leaves
         // the title view with whatever text the recycled row had.
         String workflowState = record.getWorkflowState() == null ? "" : record.getWorkflowState();//2或空-待审批，9-已撤销，7-驳回，4-审批同意，11-已作废

        String  title ;
        if (mode != 2 && mode != 3 ){
            title = "加班申请" ;
        }else {
            title = record.getTitle()+"申请" ;
        }
        // State 9 shows gray, states 7 and 11 show red (0xFFE74B47), states 2 and empty use the
        // default span, and state 4 sets plain text with no span.
        if ( workflowState.equals("9")) {
            SpannableStringBuilder ssb = TextViewUtils.buildColoredSpan(title + " - ", "已撤销", "", context.getResources().getColor(R.color.text_gray_999));
            ( (RecordViewHolder)holder).getTitleView().setText(ssb) ;
        }else if( workflowState.equals("2")||workflowState.equals("")){
            SpannableStringBuilder ssb = TextViewUtils.buildSpan(title + " - ", "待审批", "");
        (  (RecordViewHolder)holder).getTitleView().setText(ssb) ;
        }else if( workflowState.equals("7")){
            SpannableStringBuilder ssb = TextViewUtils.buildColoredSpan(title + " - ", "驳回", "", 0xFFE74B47);
            ( (RecordViewHolder)holder).getTitleView().setText(ssb) ;
        }else if(  workflowState.equals("4") ){
            String ssb = title + " - 审批同意";
         ( (RecordViewHolder)holder).getTitleView().setText( ssb) ;
        }else if( workflowState.equals("11")){
            SpannableStringBuilder ssb = TextViewUtils.buildColoredSpan(title + " - ", "已作废", "", 0xFFE74B47);
            ( (RecordViewHolder)holder).getTitleView().setText(ssb) ;
        }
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
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //返回一个holder
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_over_record_items,parent,false) );
    }

    /**
     * Looks up the head image, title, content and date views once when the row is inflated, so
     * binding does no findViewById calls.
     */
    public class  RecordViewHolder extends RecyclerView.ViewHolder{
        public ImageView headImage;
        public TextView contentView;
        public TextView dateView;
        public TextView titleView;
        public RecordViewHolder(View view){
            super(view);
            headImage = view.findViewById(R.id.msg_item_head_img);
            titleView = view.findViewById(R.id.msg_item_title);
            contentView = view.findViewById(R.id.msg_item_content);
            dateView = view.findViewById(R.id.msg_item_date);
        }

        public TextView getContentView() {
            return contentView;
        }

        public ImageView getHeadImage() {
            return headImage;
        }

        public TextView getDateView() {
            return dateView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * onItemClick comes from a debounced tap and onItemLongClick from a long press. Both receive
     * the position captured at bind time.
     */
    public interface OnRecordClickListener {
         void onItemClick(View view, int position);

         void onItemLongClick(View view, int position);
    }
    public void setItemClickListener(OnRecordClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
