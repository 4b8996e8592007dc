/*
 * Shows one month's clock records as checkable rows. Each row tints a type label by record type
 * and cuts date and time parts out of timestamp strings at fixed character offsets. Rows that
 * cannot be submitted yet, or whose workflow was revoked or rejected, show a tip and a background.
 * A tap on the checkbox or the row writes the new state straight into the record's checked flag
 * and then notifies the check listener, so the list data itself holds the selection. The tv_title
 * click path reads the position from the view's tag rather than from binding.
 */
package app.ui.adapter3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.OneMonthBean;

import java.util.List;

/**
 * 提醒模块数据适配
 */
public class ClockRecordAdapter extends RecyclerView.Adapter<ClockRecordAdapter.ViewHolder> implements View.OnClickListener {

    private List<?> mItems;
    private OnClockItemClickListener mItemClickListener;
    private Context mContext;
    private int mViewType;
    private ClockRecordAdapter.OnCheckChangeListener mCheckListener;

    public ClockRecordAdapter(Context context, List<?> items) {
        mContext = context;
        mItems = items;
        Log.d("frq777", "1");
        // Assigns the field to itself, so mViewType stays at its default of 0.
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_abnormal_clock_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every element must be a RecordDTO, or this cast throws.
        OneMonthBean.DataDTO.RecordDTO recordDTO = (OneMonthBean.DataDTO.RecordDTO) mItems.get(position);
        // 1、复选框
        holder.checkBox.setChecked(recordDTO.isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, the CheckBox has already toggled itself, so its
                // current state is copied into the record.
                recordDTO.setChecked(holder.checkBox.isChecked());
                if (mCheckListener != null) {
                    mCheckListener.onCheckChanged(holder.checkBox.isChecked(), position, holder.checkBox);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap elsewhere on the row does not toggle the box, so the row toggles it here
                // and then follows the same steps as a checkbox tap.
                holder.checkBox.setChecked(!holder.checkBox.isChecked()); // 切换状态
                recordDTO.setChecked(holder.checkBox.isChecked());
                if (mCheckListener != null) {
                    mCheckListener.onCheckChanged(holder.checkBox.isChecked(), position, holder.checkBox);
                }
            }
        });
        holder.addressText.setText(recordDTO.getPlaceName());
        //上班 or 下班
        String clockTime = recordDTO.getRequiredClockTime();
        String shangOrXiaban = "";
        // Only category 1 counts as 上班; every other value, including 0, gives 下班.
        if (recordDTO.getCategory() == 1) {
            shangOrXiaban = "上班";
        } else shangOrXiaban = "下班";

        // 2、记录类型
        if (recordDTO.getType() == 10) {
            holder.clockTypeText.setTextColor(mContext.getResources().getColor(R.color.E75850));
            // Shows characters 0 to 9 of the miner date; a string shorter than 10 characters
            // throws.
            holder.timeText.setText("" + recordDTO.getMinerDate().substring(0, 10));

        } else if (recordDTO.getType() == 2) {//外勤
            String createTime = String.valueOf(recordDTO.getCreateTime());
            if (createTime != null) {
                // Characters 0 to 9 give the date part and 11 to 15 the hour and minute. So a
                // value laid out as "YYYY-MM-DD hh:mm:ss" on a category-1 record shows "YYYY-MM-DD
                // 上班hh:mm".
                holder.timeText.setText(createTime.substring(0, 10) + " " + shangOrXiaban + createTime.substring(11, 16));
            }
            holder.imgView.setVisibility(View.VISIBLE);
            holder.wqImgNumView.setVisibility(View.VISIBLE);
            holder.clockTypeText.setTextColor(mContext.getResources().getColor(R.color.green_70C050));
        } else {
            if (clockTime != null) {
                // Uses the same offsets on the required clock time, so it also needs at least 16
                // characters.
                holder.timeText.setText(clockTime.substring(0, 10) + " " + shangOrXiaban + clockTime.substring(11, 16));
            }
            holder.imgView.setVisibility(View.GONE);
            holder.wqImgNumView.setVisibility(View.GONE);
            // Type 3 shares red with type 10; every other type in this branch is orange.
            if (recordDTO.getType() == 3) {
                holder.clockTypeText.setTextColor(mContext.getResources().getColor(R.color.E75850));
            } else {
                holder.clockTypeText.setTextColor(mContext.getResources().getColor(R.color.orange_FF931E));
            }
        }

        // A record that is not submittable blocks taps on both the row and the box, swaps in the
        // grey box icon and shows the next-day tip.
        if (recordDTO.isSubmit() == false) {//不可编辑状态
            holder.itemView.setClickable(false);
            holder.checkBox.setClickable(false);
            Drawable boxIcon = mContext.getResources().getDrawable(R.drawable.huise);
            // setCompoundDrawables uses the drawable's bounds exactly as given, so bounds must be
            // set first or the icon draws at zero size.
            boxIcon.setBounds(0, 0, boxIcon.getMinimumWidth(), boxIcon.getMinimumHeight());
            holder.checkBox.setCompoundDrawables(boxIcon, null, null, null);
            holder.typeTipsText.setText("次日可发起申请");
            holder.typeTipsText.setVisibility(View.VISIBLE);
            holder.bgView.setVisibility(View.VISIBLE);
        } else {//等于true
            //可编辑状态。将编辑状态恢复
            holder.itemView.setClickable(true);
            holder.checkBox.setClickable(true);
            Drawable boxIcon = mContext.getResources().getDrawable(R.drawable.check_box_1);
            boxIcon.setBounds(0, 0, boxIcon.getMinimumWidth(), boxIcon.getMinimumHeight());
            holder.checkBox.setCompoundDrawables(boxIcon, null, null, null);
            holder.typeTipsText.setVisibility(View.INVISIBLE);
            holder.bgView.setVisibility(View.GONE);
        }

        //流程状态。不为空被驳回或者被撤回
        String workFlowStatus = recordDTO.getWorkflowState();
        // Runs after the submit check, so a revoked or rejected tip replaces the "次日可发起申请" text.
        // It changes only the tip and background, not clickability. A null workflow state throws
        // on contains.
        if (workFlowStatus.contains("撤销")) {//已撤销
            holder.typeTipsText.setText("已撤销");
            holder.typeTipsText.setVisibility(View.VISIBLE);
            holder.bgView.setVisibility(View.VISIBLE);
        } else if (workFlowStatus.contains("驳回")) {//已驳回
            holder.typeTipsText.setText("已驳回");
            holder.typeTipsText.setVisibility(View.VISIBLE);
            holder.bgView.setVisibility(View.VISIBLE);
        }

        //是否显示顶标
        if (recordDTO.getType() == 3 || recordDTO.getType() == 10) {
            holder.clockTypeText.setText(" (" + DateUtils.getLeaveStatus(recordDTO.getType()) + ")");
            holder.vIndicator.setVisibility(View.GONE);
            holder.addressText.setVisibility(View.INVISIBLE);
        } else {
            String createTime = recordDTO.getCreateTime();
            // Other types add the creation time's hour and minute to the label, e.g. " (status
            // hh:mm)"; createTime must have at least 16 characters.
            holder.clockTypeText.setText(" (" + DateUtils.getLeaveStatus(recordDTO.getType()) + createTime.substring(11, 16) + ")");
            holder.vIndicator.setVisibility(View.VISIBLE);
            holder.addressText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }


    @Override
    public void onClick(View v) {
        // The tag must hold an Integer position, or the cast throws.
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
     * Views are found once per inflated row and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView timeText, addressText, typeText, clockTypeText, typeTipsText;//typeTipsText _提醒内容
        private View bgView, vIndicator, imgView, wqImgNumView;//bgView 线 ;vIndicator 顶标icon ;imgView_外勤镜头;wqImgNumView_外勤张数


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            timeText = itemView.findViewById(R.id.tv_time);
            addressText = itemView.findViewById(R.id.tv_address);
            typeText = itemView.findViewById(R.id.tv_type);
            clockTypeText = itemView.findViewById(R.id.tv_clock_type);
            typeTipsText = itemView.findViewById(R.id.tv_type_tips);
            bgView = itemView.findViewById(R.id.v_bg);
            vIndicator = itemView.findViewById(R.id.tv_v);
            imgView = itemView.findViewById(R.id.iv_img);
            wqImgNumView = itemView.findViewById(R.id.tv_wq_img_num);
        }
    }

    /**
     * 监听
     */
    public void setOnItemClickListener(OnClockItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Replaces any earlier check listener; taps still update the record when it is null.
     */
    public void setOnCheckListener(ClockRecordAdapter.OnCheckChangeListener checkListener) {
        this.mCheckListener = checkListener;
    }

    /**
     * 复选框监听
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isChecked, int position, View view);
    }


    public interface OnClockItemClickListener {
        void onItemClick(View view, int position);
    }

}
