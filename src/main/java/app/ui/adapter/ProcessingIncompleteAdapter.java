/*
 * Lists pending processing entries, showing each entry's applicant, state and type plus an action
 * link whose label and colour come from its optional code. Codes "1", "2" and "3" label the link
 * "转审", "变更付款人" or "变更收款人" and make it clickable, reporting the bound position to a
 * ProcessingItemClickListener. The code "-" shows a black dash with no click. Rows are recycled,
 * so each bind resets every view it touches, and only the first row shows the top divider.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.ProcessingIncompleteBean;

import app.util.DebouncedClickListener;

import androidx.annotation.NonNull;

import java.util.List;

public class ProcessingIncompleteAdapter extends RecyclerView.Adapter<ProcessingIncompleteAdapter.ProcessingIncompleteViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Elements are cast to ProcessingIncompleteBean when bound, so the list must hold only that
     * type.
     */
    private List<?> items;

    private int viewMode;
    public ProcessingIncompleteViewHolder lastHolder;
    private View headerView;
    private ProcessingItemClickListener itemClickListener;

    public ProcessingIncompleteAdapter(Context context, List<?> items, int mode) {
        this.context = context;
        this.items = items;
        viewMode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {

        // The position comes from the view's Integer tag, so a view reaching here must carry one;
        // a missing tag fails at the cast.
        switch (v.getId()) {
            case R.id.company_list_item_container:

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (int) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Replaces the reference and redraws every row.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProcessingIncompleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProcessingIncompleteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_processing_incomplete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProcessingIncompleteViewHolder holder, final int position) {

        ProcessingIncompleteBean item = (ProcessingIncompleteBean) items.get(position);
        holder.applicantView.setText(item.getApplicant());
        holder.stateView.setText(item.getState());
        holder.typeView.setText(item.getType());
        // getOptional() must be non-null, because equals is called on it.
        String type = item.getOptional();
        // The dash case removes the click listener, so a recycled row that was clickable does not
        // keep its old handler.
        if (type.equals("-")) {
            holder.optionalView.setText("-");
            holder.optionalView.setTextColor(context.getResources().getColor(R.color.black_262626));
            holder.optionalView.setOnClickListener(null);
        } else {
            // Every code other than "-" turns the link blue and attaches a click. An unknown code
            // keeps whatever text the row already had.
            holder.optionalView.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
            if (type.equals("1")) {
                holder.optionalView.setText("转审");
            } else if (type.equals("2")) {
                holder.optionalView.setText("变更付款人");
            } else if (type.equals("3")) {
                holder.optionalView.setText("变更收款人");
            }

            // The click reports the position captured at bind time, not a live adapter position.
            holder.optionalView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        // The else branch clears the divider on recycled rows, so only position 0 shows it.
        if (position == 0) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    public void setItemClickListener(ProcessingItemClickListener mItemClickListener) {
        itemClickListener = mItemClickListener;
    }

    public class ProcessingIncompleteViewHolder extends RecyclerView.ViewHolder {

        private TextView applicantView;
        private TextView typeView;
        private TextView stateView;
        private TextView optionalView;
        private View dividerView;

        public ProcessingIncompleteViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_type);
            applicantView = itemView.findViewById(R.id.tv_sqr);
            stateView = itemView.findViewById(R.id.tv_curr_state);
            optionalView = itemView.findViewById(R.id.tv_optional);
            dividerView = itemView.findViewById(R.id.v_line_top);
        }
    }

    public interface ProcessingItemClickListener {
        void onItemClick(View v, int position);
    }
}
