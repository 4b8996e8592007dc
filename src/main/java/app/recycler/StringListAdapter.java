/*
 * Renders each string of the list in the platform's single-line list item. Its BaseViewHolder
 * caches the text view lookup, so rebinding a recycled row skips findViewById.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One line of text per string.
 */
public class StringListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final List<String> list;

    public StringListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the framework's simple_list_item_1 layout, whose TextView has the id
        // android.R.id.text1.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The first bind of a holder looks the view up and caches it; later binds of the same
        // holder reuse the cached view.
        TextView textView = holder.findView(android.R.id.text1);
        textView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
