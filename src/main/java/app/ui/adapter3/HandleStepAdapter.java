/*
 * Draws an approval timeline from workflow node DTOs, one step per row, with connector lines, an
 * icon, the approver name, a date, a state label, a reject reason and a remark. Row 0 is styled as
 * the leading step: its icon, colours, date visibility and visible fields depend on the node's
 * numeric type. Every later row is drawn grey. Each visibility and colour is set on both branches
 * because holders are recycled and would otherwise keep a previous row's look. The stored listener
 * is reached only through onClick on tv_title views.
 */
package app.ui.adapter3;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AccountDict;
import app.util.UserPrefs;
import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.TextViewUtils;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;

import java.util.List;

public class HandleStepAdapter extends RecyclerView.Adapter<HandleStepAdapter.StepHolder> implements View.OnClickListener {
    private Context context;
    private List<?> steps;
    private StepClickListener clickListener;
    private int mode;

    public HandleStepAdapter(Context context, List<?> steps) {
        this.context = context;
        this.steps = steps;
        Log.d("frq777","1");
        // Assigns the field to itself, so mode stays 0.
        this.mode=mode;
    }
    public void setSteps(List<?> steps) {
        this.steps = steps;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return steps == null ? 0 : steps.size();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (clickListener != null) {
                // Expects an Integer tag on the tapped view, or the cast throws.
                clickListener.onItemClick(v,(int)v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }
    public interface StepClickListener {
        void onItemClick(View view, int position);
    }
    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.handle_step_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        // getItemNameView returns the top connector line, so the first row has no line above it.
        // The next check removes the line below the last row, and a single-row list loses both.
        if(position==0) {
            holder.getItemNameView().setVisibility(View.INVISIBLE);
        }else{
            holder.getItemNameView().setVisibility(View.VISIBLE);
        }
        if(position==steps.size()-1) {
            holder.getBottomLineView().setVisibility(View.INVISIBLE);
        }else{
            holder.getBottomLineView().setVisibility(View.VISIBLE);
        }
        // Every element must be a WorkflowNodesDTO, or this cast throws.
        SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO data = (SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO) steps.get(position);
        String userName = data.getApprovalName();
        String remark = data.getRemark();
        String rejectReason = data.getRejectReason();
        // Set here for all rows, then set again below for row 0 once the "我" substitution has run.
        holder.getNameView().setText(userName+" - ");
        // updateTime is parsed with the pattern yyyy-MM-dd HH:mm:ss into milliseconds before
        // DateTimeUtil formats it for display.
        String date = DateTimeUtil.formatDateTime(DateUtils.parseMillis(data.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.getDateView().setText(date);
        // This is the default for every row. Row 0 then overrides it: types 6, 4 and 10 show the
        // date, type 7 keeps what was set here (shown), and any other type hides it.
        if(data.getType()==2||data.getType()==5) {
            holder.getDateView().setVisibility(View.GONE);
        }else{
            holder.getDateView().setVisibility(View.VISIBLE);
        }
        if(position==0){
            //审批人是当前用户时显示“我”
            if(data.getType()!=7&&data.getType()!=6&&data.getType()!=9&&data.getType()!=10&&data.getApprovalUserId().equals(UserPrefs.getUserId(context))){
                // Reached only when the type is none of 7, 6, 9 and 10 and the approver id equals
                // the stored user id. getApprovalUserId must be non-null whenever the type test
                // passes, since equals is called on it.
                userName = "我";
            }
            if(data.getType()==9||data.getType()==7) {
                userName = data.getApprovalName();
            }
            holder.getNameView().setText(userName+" - ");
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.black_262626));
            // Types 6, 4 and 10 get a grey circle with dark state text. Type 7 gets a red circle
            // with orange text. Every other type gets an orange circle, orange text and a hidden
            // date.
            if(data.getType()==6||data.getType()==4||data.getType()==10) {
                holder.getIconView().setImageResource(R.drawable.gray_circle);
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.getDateView().setVisibility(View.VISIBLE);
            }else if(data.getType()==7){
                holder.getIconView().setImageResource(R.drawable.red_circle);
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.orange_f58e21));
            }else{
                holder.getIconView().setImageResource(R.drawable.orange_circle);
                holder.getDateView().setVisibility(View.GONE);
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.orange_f58e21));
            }
            // Runs after the block above, so types 9 and 11 always end with grey icon, state and
            // name. For type 11 this turns the orange circle grey.
            if(data.getType()==9||data.getType()==11) {
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                holder.getIconView().setImageResource(R.drawable.gray_circle);
                holder.getNameView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
            }
            //驳回原因
            if(data.getType()!=5&&data.getType()!=2&&data.getType()!=9) {
                // On row 0, types 5, 2 and 9 never show a reject reason, even when one is present.
                // Other types show it only when it is non-empty.
                if(!TextUtils.isEmpty(rejectReason)){
                    holder.getRejectReasonView().setVisibility(View.VISIBLE);
                    TextViewUtils.setTextNonEmpty(holder.getRejectReasonView(),"驳回原因："+rejectReason);
                }else{
                    holder.getRejectReasonView().setVisibility(View.GONE);
                }
            }else{
                holder.getRejectReasonView().setVisibility(View.GONE);
            }
            //审批备注：
            if(!TextUtils.isEmpty(remark)) {
                // A non-empty remark on types 2, 3, 5 or 8 is hidden.
                if(data.getType()!=2&&data.getType()!=3&&data.getType()!=5&&data.getType()!=8) {
                    holder.getRemarkView().setVisibility(View.VISIBLE);
                    holder.getRemarkView().setText("备注："+remark);
                }else{
                    holder.getRemarkView().setVisibility(View.GONE);
                }
            }else{
                holder.getRemarkView().setVisibility(View.GONE);
            }
        }else{
            // Later rows show a remark for every type except 9, and a reject reason whenever it is
            // non-empty, with no type filter.
            if(!TextUtils.isEmpty(remark) && data.getType()!=9) {
                holder.getRemarkView().setVisibility(View.VISIBLE);
                holder.getRemarkView().setText("备注："+remark);
            }else{
                holder.getRemarkView().setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(rejectReason)){
                holder.getRejectReasonView().setVisibility(View.VISIBLE);
                TextViewUtils.setTextNonEmpty(holder.getRejectReasonView(),"驳回原因："+rejectReason);
            }else{
                holder.getRejectReasonView().setVisibility(View.GONE);
            }
            // Every row after the first uses the grey icon and grey text, whatever its type.
            holder.getIconView().setImageResource(R.drawable.gray_circle);
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
            holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
        }
        //如果是最后一个，显示单据状态
        if(position==steps.size()-1) {
            // Type 7 shows "驳回" as a coloured span. Every other type takes its label from
            // AccountDict.applyStatusName with 0 as the second argument.
            if(data.getType()==7) {
                SpannableStringBuilder rejected = TextViewUtils.buildColoredSpan("", "驳回", "", 0xffe74b47);
                holder.getStateView().setText(rejected);
            }else {
                holder.getStateView().setText(AccountDict.applyStatusName(data.getType(), 0));
            }
        }else{
            // Rows other than the last take their state text by the same rule.
            if(data.getType()==7) {
                SpannableStringBuilder rejected = TextViewUtils.buildColoredSpan("", "驳回", "", 0xffe74b47);
                holder.getStateView().setText(rejected);
            }else {
                holder.getStateView().setText(AccountDict.applyStatusName(data.getType(), 0));
            }
        }
    }
    public class StepHolder extends RecyclerView.ViewHolder {
        private TextView itemNameView;
        private View topLineView;
        private View bottomLineView;
        private TextView stateView;
        private ImageView iconView;
        private TextView nameView;
        private TextView dateView;
        private TextView rejectReasonView;
        private TextView remarkView;
        public StepHolder(@NonNull View itemView) {
            super(itemView);
            itemNameView =  itemView.findViewById(R.id.item_rv);
            rejectReasonView = itemView.findViewById(R.id.handle_step_reject_reason);
            remarkView = itemView.findViewById(R.id.handle_step_remark);
            topLineView = itemView.findViewById(R.id.handle_step_top_line);
            bottomLineView = itemView.findViewById(R.id.handle_step_bottom_line);
            iconView = itemView.findViewById(R.id.handle_step_img);
            nameView = itemView.findViewById(R.id.handle_step_name);
            stateView = itemView.findViewById(R.id.handle_step_state);
            dateView = itemView.findViewById(R.id.handle_step_date);
        }
        /**
         * Returns the top connector line, which onBindViewHolder hides for row 0.
         */
        public View getItemNameView() {
            return topLineView;
        }
        public View getBottomLineView() {
            return bottomLineView;
        }
        public TextView getNameView() {
            return nameView;
        }
        public TextView getDateView() {
            return dateView;
        }
        public ImageView getIconView() {
            return iconView;
        }
        public TextView getStateView() {
            return stateView;
        }
        public TextView getRejectReasonView() {
            return rejectReasonView;
        }
        public TextView getRemarkView() {
            return remarkView;
        }
    }

    public void setOnItemClickListener(StepClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
