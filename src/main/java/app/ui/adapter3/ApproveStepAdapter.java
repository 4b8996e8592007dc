/*
 * Binds a list of approval workflow nodes into a vertical step timeline, where each row shows
 * connector lines, a status icon, the approver name, state, date, remark and reject reason. Every
 * element is cast to WorkflowNodesDTO during binding, so the list may hold only that type. The row
 * at position 0 is coloured and laid out by its node type, while every later row takes one gray
 * style. setData swaps the list and redraws every row, and a listener registered through
 * setOnStepClickListener receives clicks forwarded by onClick.
 */
package app.ui.adapter3;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;

import app.util.UserPrefs;
import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.TextViewUtils;
import app.util.AccountDict;

import java.util.List;

public class ApproveStepAdapter extends RecyclerView.Adapter<StepViewHolder> implements View.OnClickListener {
    public Context context;
    /**
     * Holds WorkflowNodesDTO elements. It may be null, in which case getItemCount reports zero.
     */
    public List<?> data;
    public int position;

    /**
     * Keeps the caller's list reference rather than a copy. Later edits to that list only show
     * after a notify call or after setData.
     */
    public ApproveStepAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
        Log.d("frq777", "1");
        this.position = position;

    }

    /**
     * 刷新适配器
     */
    public void setData(List<?> list) {
        // Replaces the reference and calls notifyDataSetChanged, which rebinds every visible row
        // with no item-level diff.
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return data == null ? 0 : data.size();
    }

    public interface OnStepClickListener {
        void onItemClick(View view, int position);
    }

    public ApproveStepAdapter.OnStepClickListener listener;


    //点击监听
    @Override
    public void onClick(View v) {
        // Only views with the id tv_title are forwarded. Their tag must hold an Integer position,
        // otherwise the cast throws ClassCastException.
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                listener.onItemClick(v, (Integer) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the row itself. Passing the
        // parent still lets the layout params resolve.
        return new StepViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.handle_step_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        // The top connector is hidden on the first row and the bottom connector on the last, so a
        // one-item list hides both. INVISIBLE rather than GONE keeps the line's space, so the
        // icons stay aligned across rows.
        if (position != 0) {
            holder.getTopLine().setVisibility(View.VISIBLE);
        } else {
            holder.getTopLine().setVisibility(View.INVISIBLE);
        }
        if (position != data.size() - 1) {
            holder.getBottomLine().setVisibility(View.VISIBLE);
        } else {
            holder.getBottomLine().setVisibility(View.INVISIBLE);
        }

        ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO item = (ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO) data.get(position);

        String approverName = item.getApprovalName();
        // This is the default name text. The first-row branch below overwrites it.
        holder.getNameText().setText(approverName + " - ");
        // The update time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern into milliseconds,
        // which DateTimeUtil then formats for display.
        long updateMillis = DateUtils.parseMillis(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
        String dateText = DateTimeUtil.formatDateTime(updateMillis);
        holder.getDateText().setText(dateText);
        String remark = item.getRemark();
        String rejectReason = item.getRejectReason();
        // Types 2 and 5 hide the date. On the first row the branch below can still show it again
        // (types 6, 4 and 10) or hide it (types other than 6, 4, 10 and 7).
        if (item.getType() == 2 || item.getType() == 5) {
            holder.getDateText().setVisibility(View.GONE);
        } else {
            holder.getDateText().setVisibility(View.VISIBLE);
        }
        // On the first row the name, icon and colours depend on the type, and the current user's
        // own step is labelled "我". Every other row goes to the gray branch further down.
        if (position == 0) {
            String shownName = item.getApprovalName();
            // For types 6, 7, 9 and 10 the approver name stays. For any other type it is replaced
            // by "我" when the approval user id equals the stored user id. That id must not be
            // null, because equals is called on it. For example, a type 3 node approved by the
            // signed-in user shows "我 - ".
            if (item.getType() == 7 || item.getType() == 6 || item.getType() == 9 || item.getType() == 10 ) {
                shownName = shownName;
            }  else if(item.getApprovalUserId().equals(UserPrefs.getUserId(context))) {
                shownName = "我";
            } else  {
                shownName = shownName;
            }
            if(item.getType() == 9||item.getType() == 7){
                shownName = item.getApprovalName();
            }
            holder.getNameText().setText(shownName + " - ");
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.black_262626));
            // Types 6, 4 and 10 get a gray circle, black state text and a visible date. Type 7
            // gets a red circle. Any other type gets an orange circle with the date hidden. Both
            // of the last two cases use orange state text.
            if (item.getType() == 6 || item.getType() == 4||item.getType() == 10) {
                holder.getIcon().setImageResource(R.drawable.gray_circle);
                holder.getStateText().setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.getDateText().setVisibility(View.VISIBLE);
            } else {
                if (item.getType() == 7) {//驳回
                    holder.getIcon().setImageResource(R.drawable.red_circle);
                } else {
                    holder.getIcon().setImageResource(R.drawable.orange_circle);
                    holder.getDateText().setVisibility(View.GONE);
                }
                holder.getStateText().setTextColor(context.getResources().getColor(R.color.orange_f58e21));
            }
            // This runs after the colouring above, so types 9 and 11 always end up with a gray
            // icon, gray name and gray state, even though they first passed through the orange
            // path.
            if(item.getType()==9||item.getType()==11){
                holder.getStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                holder.getIcon().setImageResource(R.drawable.gray_circle);
                holder.getNameText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
            }
            // On the first row, types 5, 2 and 9 hide the reject-reason view.
            if (item.getType() != 5 && item.getType() != 2 && item.getType() != 9) {
                // The reason is prefixed with its label and written through
                // TextViewUtils.setTextNonEmpty. A view shown for one row must be hidden again for
                // the next, because holders are reused.
                if (!TextUtils.isEmpty(rejectReason)) {
                    holder.getRejectReasonText().setVisibility(View.VISIBLE);
                    String reasonText = "驳回原因：" + rejectReason;
                    TextViewUtils.setTextNonEmpty(holder.getRejectReasonText(), reasonText);
                } else {
                    holder.getRejectReasonText().setVisibility(View.GONE);
                }
            } else {
                holder.getRejectReasonText().setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(remark)) {
                // On the first row, types 2, 3, 5 and 8 hide the remark view even when a remark
                // exists.
                if (item.getType() == 2 || item.getType() == 3 || item.getType() == 5 || item.getType() == 8) {
                    holder.getRemarkText().setVisibility(View.GONE);
                } else {
                    holder.getRemarkText().setVisibility(View.VISIBLE);
                    holder.getRemarkText().setText("备注：" + remark);
                }
            } else {
                holder.getRemarkText().setVisibility(View.GONE);
            }
        } else {
            // On later rows the remark is shown unless the type is 9. The reject reason is shown
            // whenever it is non-empty, whatever the type.
            if (!TextUtils.isEmpty(remark) && item.getType() != 9) {
                holder.getRemarkText().setVisibility(View.VISIBLE);
                holder.getRemarkText().setText("备注：" + remark);
            } else {
                holder.getRemarkText().setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rejectReason)) {
                holder.getRejectReasonText().setVisibility(View.VISIBLE);
                String reasonText = "驳回原因：" + rejectReason;
                TextViewUtils.setTextNonEmpty(holder.getRejectReasonText(), reasonText);
            } else {
                holder.getRejectReasonText().setVisibility(View.GONE);
            }
            // Later rows are always gray, which resets any colours left from a holder that was
            // last bound at position 0.
            holder.getIcon().setImageResource(R.drawable.gray_circle);
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
            holder.getStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));

        }
        if (position == data.size() - 1) {
            // Type 7 shows the reject label as a coloured span built by
            // TextViewUtils.buildColoredSpan. Every other type takes its label from
            // AccountDict.applyStatusName with 0 as the second argument.
            if (item.getType() == 7) {
                String rejectText = "驳回";//0XFFE74B47
                SpannableStringBuilder builder = TextViewUtils.buildColoredSpan("", rejectText, "", 0xFFE74B47);
                holder.getStateText().setText(builder);
            } else {
                holder.getStateText().setText(AccountDict.applyStatusName(item.getType(), 0));
            }
        } else {
            if (item.getType() == 7) {
                String rejectText = "驳回";//0XFFE74B47
                SpannableStringBuilder builder = TextViewUtils.buildColoredSpan("", rejectText, "", 0XFFE74B47);
                holder.getStateText().setText(builder);
            } else {
                holder.getStateText().setText(AccountDict.applyStatusName(item.getType(), 0));
            }
        }


    }

    /**
     * Replaces any earlier listener. Passing null makes onClick log a message instead of
     * forwarding.
     */
    public void setOnStepClickListener(OnStepClickListener listener) {
        this.listener = listener;
    }

}
