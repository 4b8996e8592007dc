/*
 * Backs a RecyclerView with one row per string in items, inflating adapter_submit_item for each
 * new holder. Binding sets only a click listener that starts MessageActivity2 from the stored
 * context, so every row opens the same screen whatever its item. updateItems and addEmptyItem both
 * end with a full notifyDataSetChanged refresh.
 */
package app.attendance.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.ui.message.MessageActivity2;

import java.util.List;

public class SubmitAdapter extends RecyclerView.Adapter<SubmitAdapter.SubmitViewHolder> {
    public Context context;
    public List<String> items;
    /**
     * Both fields keep only the most recently created holder and its view, overwritten on each
     * onCreateViewHolder call.
     */
    public SubmitViewHolder holder;
    public View inflatedView;

    public SubmitAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void updateItems(List<String> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is set.
        return items == null ? 0 : items.size();
    }

    /**
     * Appends an empty string to the list passed in, not to the field, so the row count grows only
     * when that list is the one the adapter holds.
     */
    public void addEmptyItem(List<String> items) {
        items.add("");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubmitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = View.inflate(context, R.layout.adapter_submit_item, null);
        holder = new SubmitViewHolder(inflatedView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MessageActivity2.class);
                context.startActivity(intent);
            }
        });
    }

    public class SubmitViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView workView;

        public SubmitViewHolder(@NonNull View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_head_submit);
            nameView = view.findViewById(R.id.tv_name_submit);
            workView = view.findViewById(R.id.tv_work_submit);
        }
    }
}
