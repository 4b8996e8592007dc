/*
 * Shows WorkerInfo_ entries as selectable rows, each with an avatar, a "提交给：" name label and the
 * post name. Tapping a row flips that item's click flag, swaps the row background and reports the
 * position to the listener. Selection lives on the item objects, so rebinding a recycled row
 * redraws its highlight from the flag. The list and listener are read directly, so both must be
 * set before rows are shown or tapped.
 */
package com.zenvevia.jizhang.jizhang.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;

import app.util.ClickThrottle2;
import app.util.GlideUtils;

import java.util.List;

public class ApproveListAdapter extends RecyclerView.Adapter<ApproveListAdapter.ApproveViewHolder> {
    public Context context;
    /**
     * Declared as List<?>, but bind and click cast each element to WorkerInfo_, so any other
     * element type throws ClassCastException; it stays null with the one-argument constructor, and
     * getItemCount then throws.
     */
    public List<?> items;
    public OnItemClickListener listener;

    public ApproveListAdapter(Context context) {
        this.context = context;
    }

    public ApproveListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ApproveViewHolder holder, final int position) {
        // The same cast item drives avatar, labels and the background choice at the end of this
        // method.
        WorkerInfo_ workerInfo = (WorkerInfo_) items.get(position);
        String name = workerInfo.getName();
        // 设置数据到ViewHolder中
        GlideUtils.loadAvatar(workerInfo.getUserHead(),holder.avatarImage,name, context);
        holder.nameView.setText("提交给：" + name);
        holder.avatarImage.setTextSize(R.dimen.x12);
        holder.positionView.setText(workerInfo.getPostName());
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps arriving before the ClickThrottle2 delay has elapsed are dropped entirely,
                // including the listener call.
                if (!ClickThrottle2.isDelayElapsed()) {
                    return;
                }
                // Re-reads the item using the position captured when this row was bound, not a
                // fresh lookup from the holder.
                WorkerInfo_ item = (WorkerInfo_) items.get(position);

                // Toggle example: an unselected item turns blue and its flag becomes true; tapping
                // again sets white and false.
                if (item.isClick()) {
                    v.setBackgroundResource(R.color.white);
                    item.setClick(false);
                } else {
                    v.setBackgroundResource(R.color.shallow_blue_F0F6FC);
                    item.setClick(true);
                }
                // Called after the flag is flipped, so the listener sees the new state; a null
                // listener throws here.
                listener.onItemClick(v, position);
            }
        });
        // Runs on every bind because a recycled view keeps the previous item's background;
        // resource 0 clears it.
        if (workerInfo.isClick()) {
            holder.itemView.setBackgroundResource(R.color.shallow_blue_F0F6FC);
        } else {
            holder.itemView.setBackgroundResource(0);
        }
    }

    @NonNull
    @Override
    public ApproveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // 创建ViewHolder
        View view = LayoutInflater.from(context).inflate(R.layout.roster_item, null);
        ApproveViewHolder viewHolder = new ApproveViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding only sets their
     * contents.
     */
    public class ApproveViewHolder extends RecyclerView.ViewHolder {
        public TextView handleStateView;
        public CircleTextImage avatarImage;
        public TextView nameView;
        public TextView positionView;
        public View rootView;

        public ApproveViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            // 初始化ViewHolder中的View
            handleStateView = itemView.findViewById(R.id.roster_item_handle_state);
            avatarImage = itemView.findViewById(R.id.roster_item_img);
            nameView = itemView.findViewById(R.id.roster_item_name);
            positionView = itemView.findViewById(R.id.roster_item_position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
