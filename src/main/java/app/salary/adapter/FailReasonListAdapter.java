package app.salary.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.bean.FailReason;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Same row binding as FailReasonAdapter, using the same row layout; the type passed in is stored
 * but not read by this adapter.
 */
public class FailReasonListAdapter extends RecyclerView.Adapter<FailReasonListAdapter.FailReasonListViewHolder> implements View.OnClickListener {

    public Context context;
    public List<?> reasons;
    public String type;

    public FailReasonListAdapter(Context context, List<?> reasons, String type) {
        this.context = context;
        this.reasons = reasons;
        this.type = type;
    }

    /**
     * Replaces the list by reference and redraws all rows, without item-level change animations.
     */
    public void setReasons(List<?> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null reasons list counts as zero rows, so the adapter can be created before data
        // loads.
        return reasons == null ? 0 : reasons.size();
    }

    // 在点击时触发的回调
    @Override
    public void onClick(View v) {
        // 检查是否点击的是 TextView
        if (v.getId() == R.id.tv_title) {
            if (onItemClickListener != null) {
                // 从 Tag 获取 item 的 position
                int position = (int) v.getTag();
                // 调用 OnItemClickListener 回调接口
                onItemClickListener.onItemClick(v, position);
            } else {
                // 如果没有设置 OnItemClickListener，输出一条日志
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public FailReasonListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FailReasonListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salary_taxcalculat_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FailReasonListViewHolder holder, int position) {
        // Every element must be a FailReason, or this cast throws during bind.
        FailReason failReason = (FailReason) reasons.get(position);
        holder.getNameText().setText(failReason.getName());
        holder.getReasonText().setText(failReason.getReason());
    }

    public class FailReasonListViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView reasonText;

        public FailReasonListViewHolder(@NonNull View itemView) {
            super(itemView);
            // findviwebyId
            nameText = itemView.findViewById(R.id.tv_name);
            reasonText = itemView.findViewById(R.id.tv_content);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getReasonText() {
            return reasonText;
        }


    }

    /**
     * 点击item的回调接口
     * Interface definition for a callback to be invoked when an item in this
     * RecyclerView has been clicked.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param view     The view within the RecyclerView that was clicked
         * @param position The position of the view in the adapter
         */
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }
}
