/*
 * Supplies a RecyclerView with one row per string in cities, inflating adapter_travelrecord for
 * each new holder and caching its icon and three text views. setCities swaps the list and redraws
 * every row, and a null list counts as empty.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.util.List;

public class TravelRecordAdapter extends RecyclerView.Adapter<TravelRecordAdapter.TravelViewHolder> {
    public Context context;
    public List<String> cities;
    public View rootView;
    public TravelViewHolder holder;

    public TravelRecordAdapter(Context context, List<String> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @NonNull
    @Override
    public TravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // rootView and holder keep only the most recently created row and are replaced on each
        // call.
        rootView = View.inflate(context, R.layout.adapter_travelrecord, null);
        holder = new TravelViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TravelViewHolder holder, int position) {
    }

    /**
     * Looks up the row's four views once, when it is created, so later binds can reuse them.
     */
    public class TravelViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView cityView;
        public TextView dataView;
        public TextView dateView;

        public TravelViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_travel);
            cityView = itemView.findViewById(R.id.tv_city);
            dataView = itemView.findViewById(R.id.tv_data);
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }
}
