/*
 * Shows one string per row in a RecyclerView and reports taps to an optional listener by adapter
 * position. Fields are public, so callers may swap the list directly, after which they must notify
 * the adapter themselves.
 */
package app.module.main.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.util.List;

/**
 * 一行一段文字的选择列表，点击某行回调其位置
 */
public class TextItemAdapter extends RecyclerView.Adapter<TextItemAdapter.TextViewHolder> {

    public Context context;
    public List<String> items;
    public OnItemClickListener onItemClickListener;

    public TextItemAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TextViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // A new click listener is set on each bind, replacing the one from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so a
                    // row moved since binding reports its current index; it can be
                    // RecyclerView.NO_POSITION (-1) during a layout change.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
