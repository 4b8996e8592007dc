/*
 * Binds workflow messages to rows of one layout with a title, content, a relative date, an unread
 * dot and a delete button. A system message row shows a fixed title, and its dot follows
 * selectMode. Other rows show the applicant, the apply title with the current step's status, and a
 * dot when isread is 0. Row taps and delete taps go to two separate listeners, each with the
 * position read at tap time. Times given as "yyyy-MM-dd HH:mm:ss" are shown relative to now.
 */
package app.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;

import java.util.List;

import app.util.AccountDict;
import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.PopWindowUtils;

/**
 * 消息列表适配器：每行一条审批流（或置顶的系统消息），点击整行打开详情，点击删除按钮删除该条。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public Activity activity;
    /**
     * Held as given; a null list shows no rows. The caller changes it and then notifies the
     * adapter.
     */
    public List<WorkFlowListBean.DataDTO> list;
    /** The fragment's item type; kept for the row layout choice of the caller. */
    public int itemViewType;
    /** Set once the system entry has been opened: its red dot is then hidden. */
    public boolean selectMode;
    public ItemClickListener itemClickListener;
    public ItemChildClickListener itemChildClickListener;

    public MessageAdapter(Activity activity, List<WorkFlowListBean.DataDTO> list, int itemViewType) {
        this.activity = activity;
        this.list = list;
        this.itemViewType = itemViewType;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * Takes effect only on rows bound afterwards. Rows already on screen change their dot only
     * after the caller notifies the adapter.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_message_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        WorkFlowListBean.DataDTO item = list.get(position);
        if (item.isSystemMessage()) {
            holder.title.setText("系统通知");
            holder.content.setText(item.getSystemMessageContent());
            holder.date.setText(formatDate(item.getSmData()));
            if (selectMode) {
                PopWindowUtils.hideView(holder.badge);
            } else {
                PopWindowUtils.showView(holder.badge);
            }
        } else {
            holder.title.setText(item.getUserName());
            // The base text comes from the business type and the bill reason. The status suffix is
            // added only when the workflow has nodes.
            String title = AccountDict.applyTitle(item.getBussType(), item.getBillReason());
            List<WorkFlowListBean.DataDTO.NodeListDTO> nodeList = item.getNodeList();
            // The node with the highest sortNo is the current step of the workflow.
            if (nodeList != null && nodeList.size() > 0) {
                // The search starts from the first node and switches only on a strictly higher
                // sortNo, so ties go to the earlier node. For sortNo values 1, 3, 3 it picks the
                // first 3.
                WorkFlowListBean.DataDTO.NodeListDTO last = nodeList.get(0);
                for (WorkFlowListBean.DataDTO.NodeListDTO node : nodeList) {
                    if (node.getSortNo() > last.getSortNo()) {
                        last = node;
                    }
                }
                // The content then reads as the base title, " - ", and the status name for that
                // node's type under this business type.
                title = title + " - " + AccountDict.applyStatusName(last.getType(), item.getBussType());
            }
            holder.content.setText(title);
            holder.date.setText(formatDate(item.getUpdateTime()));
            // isread is a boxed value. A null counts as read, so only an explicit 0 shows the dot.
            if (item.getIsread() != null && item.getIsread() == 0) {
                PopWindowUtils.showView(holder.badge);
            } else {
                PopWindowUtils.hideView(holder.badge);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it follows inserts and removals made
                    // since binding.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    // The delete button reports the same tap-time position to its own listener;
                    // the adapter does not remove anything itself.
                    itemChildClickListener.onItemChildClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    private String formatDate(String time) {
        // A null or empty time gives an empty date instead of a relative time.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Text that does not parse becomes 0 millis in parseMillis, and that 0 is what
        // formatRelativeTime receives.
        return DateTimeUtil.formatRelativeTime(DateUtils.parseMillis(time, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView date;
        public View badge;
        public View delete;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.msg_item_title);
            content = itemView.findViewById(R.id.msg_item_content);
            date = itemView.findViewById(R.id.msg_item_date);
            badge = itemView.findViewById(R.id.msg_item_red_cir);
            delete = itemView.findViewById(R.id.message_delete);
        }
    }
}
