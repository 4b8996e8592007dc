/*
 * Shows a list of strings, one per row, each in a single text view.
 */
package app.ui.adapter;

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
 * 下拉刷新上拉加载页面的文字列表，一条一行
 */
public class WordRecordAdapter extends RecyclerView.Adapter<WordRecordAdapter.WordViewHolder> {

    public Context context;
    /**
     * Held as given and read at bind time. A null list shows no rows, so the caller can fill the
     * list later and then notify the adapter.
     */
    public List<String> items;

    public WordRecordAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_text);
        }
    }
}
