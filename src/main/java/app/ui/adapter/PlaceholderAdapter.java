/*
 * An adapter that holds a list and a view type but creates and binds no rows of its own. Its item
 * count is the size of the list.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PlaceholderAdapter extends RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder> {


    public List<?> items;
    public int viewType = -1;


    /**
     * Stores the list as given, without copying it, so later changes to that list show up in the
     * count.
     */
    public PlaceholderAdapter(List<?> items, int viewType) {
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, unlike the other adapters, which treat a null list as
        // empty.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public PlaceholderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceholderViewHolder holder, int position) {
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
