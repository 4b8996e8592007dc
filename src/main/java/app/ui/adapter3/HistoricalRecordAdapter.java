/*
 * Lists monthly attendance summaries. Each row shows per-period counts, a short month label and an
 * approval state decoded from a workflow code. The list is set through the constructor or
 * setItems, which redraws all rows. Row taps pass through a debounced listener and report the
 * bound position. tv_title clicks instead read the position from the view's tag.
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

import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectSubmitPage;

import java.util.List;

/**
 * 提醒模块数据适配  历史记录
 */
public class HistoricalRecordAdapter extends RecyclerView.Adapter<HistoricalRecordAdapter.ViewHolder> implements View.OnClickListener {

    private List<?> mItems;
    private OnHistoryItemClickListener mItemClickListener;
    private Context mContext;
    private int mViewType;

    public HistoricalRecordAdapter(Context context, List<?> items) {
        mContext = context;
        mItems = items;
        Log.d("frq777", "1");
        // Assigns the field to itself, so mViewType stays 0.
        mViewType = mViewType;
    }


    /**
     * 设置列表数据
     */
    public void setItems(List<?> items) {
        mItems = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historical_attendance_record, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        /**
         * 本期考勤模块
         */
        SelectSubmitPage.DataDTO.RecordsDTO recordsDTO = (SelectSubmitPage.DataDTO.RecordsDTO) mItems.get(position);
        // The counts are joined to "" so that setText gets text; setText with an int would be
        // taken as a string resource id.
        holder.personsText.setText("" + recordsDTO.getPersonnelCount());//人数
        holder.lateText.setText("" + recordsDTO.getLateCount());//迟到
        holder.earlyText.setText("" + recordsDTO.getLeaveEarlyCount());//早退次数
        holder.outText.setText("" + recordsDTO.getFieldCount());//外勤次数
        holder.lackText.setText("" + recordsDTO.getLackCount());//只有上班，下班，缺卡次数
        holder.kgText.setText("" + recordsDTO.getMiner());//矿工
        // Drops the first five characters, so a value shaped like "YYYY-MM" becomes "MM" and shows
        // "MM月". A string shorter than five characters throws.
        String shortTime = recordsDTO.getMouth().substring(5);
        holder.monthText.setText(shortTime + "月");//时间

        // Uses the debounced listener so a fast double tap opens the record only once.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });

        String workFlowStatus = recordsDTO.getWorkFlowType();
        // Maps the codes 2, 4, 9, 11, 6, 3 and empty to state text. Text color is set only for 2
        // (orange) and empty (blue); every other code keeps the holder's current color. A code
        // outside this list leaves the state text unchanged, and a null code throws on equals.
        if (workFlowStatus.equals("2")) {
            holder.stateText.setText("待审批");
            holder.stateText.setTextColor(mContext.getResources().getColor(R.color.orange_FF931E));
        } else if (workFlowStatus.equals("4")) {
            holder.stateText.setText("审批同意");
        } else if (workFlowStatus.equals("9")) {
            holder.stateText.setText("已撤销");
        } else if (workFlowStatus.equals("11")) {
            holder.stateText.setText("已作废");
        } else if (workFlowStatus.equals("6")) {
            holder.stateText.setText("驳回");
        } else if (workFlowStatus.equals("3")) {
            holder.stateText.setText("转审");
        } else if (workFlowStatus.equals("")) {
            holder.stateText.setText("未提交");
            holder.stateText.setTextColor(mContext.getResources().getColor(R.color.text_blue_4C8AFC));
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems == null ? 0 : mItems.size();
    }


    @Override
    public void onClick(View v) {
        // The tag must be an Integer position for this cast to work.
        switch (v.getId()) {
            case R.id.tv_title:
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, (int) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Binds the month label, five counters, the 矿工 count and the approval state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView monthText;
        private TextView personsText, lateText, earlyText, outText;//本期考勤：人数、迟到、早退、外勤
        private TextView lackText;//只有上班，下班，缺卡次数;
        private TextView kgText;
        private TextView stateText;//待审批，审批同意

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_month_data);
            personsText = itemView.findViewById(R.id.mv_clock_persons);
            lateText = itemView.findViewById(R.id.mv_clock_late);
            earlyText = itemView.findViewById(R.id.mv_clock_early);
            outText = itemView.findViewById(R.id.mv_clock_out);
            lackText = itemView.findViewById(R.id.mv_clock_lack);
            stateText = itemView.findViewById(R.id.tv_state);
            kgText = itemView.findViewById(R.id.tv_kg);
        }
    }

    /**
     * 监听
     */
    public void setOnItemClickListener(OnHistoryItemClickListener listener) {
        // Replaces any earlier listener; null turns tap callbacks off.
        mItemClickListener = listener;
    }


    public interface OnHistoryItemClickListener {
        void onItemClick(View view, int position);
    }

}
