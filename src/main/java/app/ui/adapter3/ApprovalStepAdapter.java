/*
 * Renders the approval nodes of a workflow as a vertical timeline in a RecyclerView, one
 * handle_step_item row per node. onBindViewHolder hides the connector line above the first row and
 * below the last one. The row at position 0 is styled as the current step, with an icon, colours
 * and date visibility chosen by node type, and its name may become 我 when the approver is the
 * logged-in user. Every later row gets the gray styling. Remark and reject-reason lines appear
 * only when they are non-empty and the node type allows them.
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
import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;

import java.util.List;

/**
 * Items arrive as List<?>, but onBindViewHolder casts each element to WorkflowNodesDTO, so callers
 * must pass only such nodes or binding throws ClassCastException.
 */
public class ApprovalStepAdapter extends RecyclerView.Adapter<ApprovalStepAdapter.ApprovalStepViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    private List<?> items;
    private int type;

    public ApprovalStepAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        this.type = type;
    }

    /**
     * Only the reference is kept, and notifyDataSetChanged rebinds every row. Later in-place edits
     * to the same list appear only after another notify call.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Acts only for views with id tv_title. The view's tag must hold an Integer position, because
     * it is unboxed to int before being passed to the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                listener.onStepClick(v, (int) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public ApprovalStepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater. from(parent.getContext());
        return new ApprovalStepViewHolder(inflater.inflate(R.layout.handle_step_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ApprovalStepViewHolder holder, int position) {
        // Both branches are needed because holders are recycled: a row reused at position 0 must
        // lose a top line it showed before. INVISIBLE keeps the line's space, so the layout does
        // not shift.
        if (position == 0) {
            holder.getTopLineView().setVisibility(View.INVISIBLE);
        } else {
            holder.getTopLineView().setVisibility(View.VISIBLE);
        }
        // With a single item, this row is both first and last, so both connector lines are hidden.
        if (position == items.size() - 1) {
            holder.getBottomLineView().setVisibility(View.INVISIBLE);
        } else {
            holder.getBottomLineView().setVisibility(View.VISIBLE);
        }
        GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO merchantsBean = (GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO) items.get(position);
        String approvalName = merchantsBean.getApprovalName();
        holder.getNameView().setText(approvalName + " - ");
        String updateTime = merchantsBean.getUpdateTime();
        // The stored time is parsed with the pattern yyyy-MM-dd HH:mm:ss into millis, and
        // DateTimeUtil then reformats it for display.
        updateTime = DateTimeUtil.formatDateTime(DateUtils.parseMillis(updateTime, "yyyy-MM-dd HH:mm:ss"));
        holder.getDateView().setText(updateTime);
        String remark = merchantsBean.getRemark();
        String rejectReason = merchantsBean.getRejectReason();

        // This is only the default. The first-row styling below can override it. For example, a
        // type 2 node at position 0 stays GONE through the final else, while types 6, 4 and 10 are
        // forced back to VISIBLE.
        if (merchantsBean.getType() == 2 || merchantsBean.getType() == 5) {
            holder.getDateView().setVisibility(View.GONE);
        } else {
            holder.getDateView().setVisibility(View.VISIBLE);
        }
        String name = approvalName;

        if (position == 0) {

            // getApprovalUserId is dereferenced here, so for the first row it must be non-null
            // unless the type is 7, 6, 9 or 10, which short-circuit before the call.
            if (merchantsBean.getType() != 7 && merchantsBean.getType() != 6 && merchantsBean.getType() != 9 && merchantsBean.getType() != 10 && merchantsBean.getApprovalUserId().equals(UserPrefs.getUserId(context))) {
                name = "我";
            }
            if (merchantsBean.getType() == 9 || merchantsBean.getType() == 7) {
                name = merchantsBean.getApprovalName();
            }
            // Replaces the text set just after the cast, so the first row shows the possibly
            // substituted name.
            holder.getNameView().setText(name + " - ");
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.black_262626));
            // Types 6, 4 and 10 get the gray icon with the date shown. Type 7 gets the red icon
            // and leaves the date visibility as set above. Every other type gets the orange icon
            // with the date hidden.
            if (merchantsBean.getType() == 6 || merchantsBean.getType() == 4 || merchantsBean.getType() == 10) {

                holder.getIconView().setImageResource(R.drawable.gray_circle);
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.getDateView().setVisibility(View.VISIBLE);
            } else if (merchantsBean.getType() == 7) {
                holder.getIconView().setImageResource(R.drawable.red_circle);
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.orange_f58e21));
            } else {
                holder.getIconView().setImageResource(R.drawable.orange_circle);
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                holder.getDateView().setVisibility(View.GONE);
            }

            // Runs after the icon choice, so it overrides it. For example, type 11 first gets
            // orange_circle in the final else, then ends with gray_circle, gray name and gray
            // state text, and its date stays GONE.
            if (merchantsBean.getType() == 9 || merchantsBean.getType() == 11 || merchantsBean.getType() == 12) {
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                holder.getIconView().setImageResource(R.drawable.gray_circle);
                holder.getNameView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
            }

            // For types 5, 2 and 9 the reject-reason view is hidden.
            if (merchantsBean.getType() == 5 || merchantsBean.getType() == 2 || merchantsBean.getType() == 9) {
                holder.getRejectReasonView().setVisibility(View.GONE);
            } else {
                // A reject reason is shown only when TextUtils reports it non-empty, and it is
                // prefixed with its label through TextViewUtils.setTextNonEmpty.
                if (!TextUtils.isEmpty(rejectReason)) {
                    holder.getRejectReasonView().setVisibility(View.VISIBLE);
                    TextViewUtils.setTextNonEmpty(holder.getRejectReasonView(), "驳回原因：" + rejectReason);
                } else {
                    holder.getRejectReasonView().setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(remark)) {
                // For types 2, 3, 5 and 8 a non-empty remark is hidden.
                if (merchantsBean.getType() == 2 || merchantsBean.getType() == 3 || merchantsBean.getType() == 5 || merchantsBean.getType() == 8) {
                    holder.getRemarkView().setVisibility(View.GONE);
                } else {
                    holder.getRemarkView().setVisibility(View.VISIBLE);
                    holder.getRemarkView().setText("备注：" + remark);
                }
            } else {
                holder.getRemarkView().setVisibility(View.GONE);
            }

        } else {
            // Later rows hide the remark only for type 9. The type exclusions used for the first
            // row do not apply here.
            if (!TextUtils.isEmpty(remark) && merchantsBean.getType() != 9) {
                holder.getRemarkView().setVisibility(View.VISIBLE);
                holder.getRemarkView().setText("备注：" + remark);
            } else {
                holder.getRemarkView().setVisibility(View.GONE);
            }

            // On rows after the first, a non-empty reject reason is shown whatever the node type.
            if (!TextUtils.isEmpty(rejectReason)) {
                holder.getRejectReasonView().setVisibility(View.VISIBLE);
                TextViewUtils.setTextNonEmpty(holder.getRejectReasonView(), "驳回原因：" + rejectReason);
            } else {
                holder.getRejectReasonView().setVisibility(View.GONE);
            }

            // Rows after the first always use the gray icon, name colour and state colour, so a
            // recycled first-row holder loses its orange or black styling.
            holder.getIconView().setImageResource(R.drawable.gray_circle);
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
            holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_gray_999));
        }

        if (position == items.size() - 1) {
            // Type 7 gets a span built by TextViewUtils.buildColoredSpan with colour 0xffe74b47
            // around 驳回. Any other type gets its label from AccountDict.applyStatusName(type, 0).
            // The last-row branch and the other branch apply the same rule.
            if (merchantsBean.getType() == 7) {
                SpannableStringBuilder rejectedText = TextViewUtils.buildColoredSpan("", "驳回", "", 0xffe74b47);
                holder.getStateView().setText(rejectedText);
            } else {
                String state = AccountDict.applyStatusName(merchantsBean.getType(), 0);
                holder.getStateView().setText(state);
            }
        } else {
            if (merchantsBean.getType() == 7) {
                SpannableStringBuilder rejectedText = TextViewUtils.buildColoredSpan("", "驳回", "", 0xffe74b47);
                holder.getStateView().setText(rejectedText);
            } else {
                String state = AccountDict.applyStatusName(merchantsBean.getType(), 0);
                holder.getStateView().setText(state);
            }
        }


    }

    /**
     * Null until setListener is called. onClick then only logs instead of dispatching.
     */
    private ApprovalStepClickListener listener;

    public void setListener(ApprovalStepClickListener listener) {
        this.listener = listener;
    }

    public interface ApprovalStepClickListener {
        void onStepClick(View v, int position);
    }

    /**
     * Looks up the row's views once per inflated row, so each bind reuses the cached references
     * instead of calling findViewById again.
     */
    public class ApprovalStepViewHolder extends RecyclerView.ViewHolder {


        private TextView recyclerItemView;
        private TextView rejectReasonView;
        private TextView remarkView;
        private View topLineView;
        private View bottomLineView;
        private ImageView iconView;
        private TextView nameView;
        private TextView stateView;
        private TextView dateView;

        /**
         * Each id must exist in handle_step_item. Otherwise the matching field stays null and the
         * bind that uses it throws.
         */
        public ApprovalStepViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerItemView = itemView.findViewById(R.id.item_rv);
            rejectReasonView = itemView.findViewById(R.id.handle_step_reject_reason);
            remarkView = itemView.findViewById(R.id.handle_step_remark);
            topLineView = itemView.findViewById(R.id.handle_step_top_line);
            bottomLineView = itemView.findViewById(R.id.handle_step_bottom_line);
            iconView = itemView.findViewById(R.id.handle_step_img);
            nameView = itemView.findViewById(R.id.handle_step_name);
            stateView = itemView.findViewById(R.id.handle_step_state);
            dateView = itemView.findViewById(R.id.handle_step_date);
        }


        private View getTopLineView() {
            return topLineView;
        }

        private View getBottomLineView() {
            return bottomLineView;
        }

        private TextView getNameView() {
            return nameView;
        }

        private TextView getDateView() {
            return dateView;
        }

        private ImageView getIconView() {
            return iconView;
        }

        private TextView getStateView() {
            return stateView;
        }

        private TextView getRejectReasonView() {
            return rejectReasonView;
        }

        private TextView getRemarkView() {
            return remarkView;
        }
    }

}
