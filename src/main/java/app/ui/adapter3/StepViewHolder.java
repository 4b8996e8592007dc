/*
 * Holds the views of one handle_step_item row, each looked up once by id in the constructor, so
 * ApproveStepAdapter can set text, colours, icons and visibility through getters without repeated
 * searches.
 */
package app.ui.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

public class StepViewHolder extends RecyclerView.ViewHolder {
    public TextView itemText;

    public TextView rejectReasonText;//驳回原因
    public TextView remarkText;//备注
    public View topLine;
    public View bottomLine;

    public ImageView icon;
    public TextView nameText;//名字
    public TextView stateText;//审批状态
    public TextView dateText;


    public StepViewHolder(@NonNull View itemView) {
        super(itemView);

        // findViewById returns null for an id missing from the inflated layout. ApproveStepAdapter
        // calls methods on the getter results, so the layout must contain these ids.
        itemText = itemView.findViewById(R.id.item_rv);

        rejectReasonText = itemView.findViewById(R.id.handle_step_reject_reason);
        remarkText = itemView.findViewById(R.id.handle_step_remark);
        topLine = itemView.findViewById(R.id.handle_step_top_line);
        // The two connector views are toggled between VISIBLE and INVISIBLE so the first and last
        // steps show no line past them.
        bottomLine = itemView.findViewById(R.id.handle_step_bottom_line);
        icon = itemView.findViewById(R.id.handle_step_img);
        nameText = itemView.findViewById(R.id.handle_step_name);
        stateText = itemView.findViewById(R.id.handle_step_state);
        dateText = itemView.findViewById(R.id.handle_step_date);

    }

    public View getTopLine() {
        return topLine;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getDateText() {
        return dateText;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getStateText() {
        return stateText;
    }

    public TextView getRejectReasonText() {
        return rejectReasonText;
    }

    public TextView getRemarkText() {
        return remarkText;
    }
}
