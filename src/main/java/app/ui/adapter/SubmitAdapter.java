/*
 * Feeds a RecyclerView from a list of strings, one row per string, where tapping any row starts
 * MessageActivity2.
 */
package app.ui.adapter;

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
    public List<String> items;
    public Context context;
    /**
     * Both are overwritten by each onCreateViewHolder, so they refer to the most recently created
     * row only.
     */
    public View currentView;
    public SubmitViewHolder currentHolder;

    public SubmitAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Takes the list reference and redraws every row.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Appends to the list passed in, not to items; the new row shows only if that is the same
     * list.
     */
    public void addEmptyItem(List<String> items) {
        items.add("");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubmitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        currentView = View.inflate(context, R.layout.adapter_submit_item,null);
        currentHolder = new SubmitViewHolder(currentView);
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitViewHolder holder, int position) {
        // The click opens the same screen for every row; the position and string are not passed
        // on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity2.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the head image, name and work views once when the row is created.
     */
    public class SubmitViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;
        public TextView nameText;
        public TextView workText;

        public SubmitViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_head_submit);
            nameText = itemView.findViewById(R.id.tv_name_submit);
            workText = itemView.findViewById(R.id.tv_work_submit);

        }
    }

}
