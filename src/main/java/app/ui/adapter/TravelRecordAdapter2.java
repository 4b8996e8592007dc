/*
 * RecyclerView adapter over a list of city strings that inflates adapter_travelrecord rows, with a
 * holder that looks up an icon and three text views. The item count follows the current list, with
 * null counted as zero, and setCities swaps the list and redraws every row.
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

public class TravelRecordAdapter2 extends RecyclerView.Adapter<TravelRecordAdapter2.TravelRecordHolder> {
    public List<String> cities;
    public Context context;
    /**
     * Holds only the most recently inflated row and holder, because each onCreateViewHolder call
     * overwrites them.
     */
    public View itemView;
    public TravelRecordHolder holder;


    public TravelRecordAdapter2(Context context, List<String> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
        // Replacing the reference without notifying would leave RecyclerView using a stale count
        // and stale positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @NonNull
    @Override
    public TravelRecordHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout params from XML are not applied.
        itemView = View.inflate(context, R.layout.adapter_travelrecord, null);
        holder = new TravelRecordHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TravelRecordHolder holder, int i) {

    }

    public class TravelRecordHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView cityView;
        public TextView dataView;
        public TextView dateView;

        public TravelRecordHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(com.mzcfo.mz.R.id.icon_travel);
            cityView = itemView.findViewById(com.mzcfo.mz.R.id.tv_city);
            dataView = itemView.findViewById(com.mzcfo.mz.R.id.tv_data);
            dateView = itemView.findViewById(com.mzcfo.mz.R.id.tv_date);
        }
    }
}
