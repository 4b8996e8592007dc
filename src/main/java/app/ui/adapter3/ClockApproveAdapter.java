/*
 * Turns a list of month record DTOs into one line of text per row, and the record's type picks the
 * wording. Type 10 shows a date with an absence label. Type 2 shows a date with its leave status
 * and time. Every other type shows a date, an optional clock label, the required time and, in
 * brackets, the status and actual time. A listener can be stored, but only onClick, for views with
 * id tv_title, calls it.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.OneMonthBean;

import java.util.List;

public class ClockApproveAdapter extends RecyclerView.Adapter<ClockApproveAdapter.ContentHolder> implements View.OnClickListener {
    private Context context;
    private List<?> records;
    /**
     * Typed as the nested-list adapter's listener interface, so the same callback type can serve
     * both adapters.
     */
    private ChildRecyclerAdapter.ChildClickListener clickListener;
    private int mode;
    public ClockApproveAdapter(Context context, List<?> records) {
        this.context = context;
        this.records = records;
        this.mode=mode;
    }
    public void setRecords(List<?> records) {
        this.records = records;
        // Redraws every row. A null list is allowed and shows nothing.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (clickListener != null) {
                // Needs the tapped view's tag to be an Integer position, or the cast throws.
                clickListener.onItemClick(v,(int)v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_approve_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position) {
        // Every element must be a RecordDTO, or this cast throws.
        OneMonthBean.DataDTO.RecordDTO record = (OneMonthBean.DataDTO.RecordDTO) records.get(position);
        // The substrings assume date-time strings shaped yyyy-MM-dd HH:mm:ss, where characters
        // 0–10 give the date and 11–16 give the hours and minutes. A string shorter than the end
        // index throws.
        if(record.getType()==10) {
            holder.getContentView().setText(record.getMinerDate().substring(0,10)+" (旷工)");
        }else if(record.getType()==2) {
            String beginDate =record.getCreateTime().substring(11,16);
            holder.getContentView().setText(record.getCreateTime().substring(0,10)+" ("+(DateUtils.getLeaveStatus(record.getType()))+" "+beginDate+")");
        }else{
            // Category 1 gives the work-start label and category 2 the work-end label. Null or any
            // other value leaves the label empty, so the required time follows the date directly.
            String name= "";
            if(record.getCategory()!=null) {
                if (record.getCategory() == 1) {
                    name = "上班";
                } else if (record.getCategory() == 2) {
                    name = "下班";
                }
            }
            String date = record.getRequiredClockTime().substring(11,16);
            String dateTime = record.getCreateTime().substring(11,16);
            // Reads as date, label plus required HH:mm, then the leave status and the actual HH:mm
            // from createTime in brackets.
            holder.getContentView().setText(record.getCreateTime().substring(0,10)+" "+name+date+" ("+(DateUtils.getLeaveStatus(record.getType()))+dateTime+")");
        }
    }
    public class ContentHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            contentView =  itemView.findViewById(R.id.tv_clock_content);
        }
        public TextView getContentView() {
            return contentView;
        }
    }

    public void setOnItemClickListener(ChildRecyclerAdapter.ChildClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
