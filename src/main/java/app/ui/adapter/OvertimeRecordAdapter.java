/*
 * Adapter over a list of strings in which each row is inflated from one layout, and its holder
 * looks up an icon and three text views. A null record list counts as zero rows, and setRecords
 * swaps the list and redraws every row. Each onCreateViewHolder call overwrites the inflatedView
 * and holder fields, so they refer only to the most recently created row.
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

public class OvertimeRecordAdapter extends RecyclerView.Adapter<OvertimeRecordAdapter.OvertimeViewHolder>{
    public Context context;
    public View inflatedView;
    public List<String> records;
    public OvertimeViewHolder holder;

    public OvertimeRecordAdapter(Context context, List<String> records) {
        this.context = context;
        this.records = records;
    }
    public void setRecords(List<String> records){
        this.records = records;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return records==null?0:records.size();
    }

    @NonNull
    @Override
    public OvertimeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        inflatedView = View.inflate(context, R.layout.adapter_overtimerecord, null);
        holder = new OvertimeViewHolder(inflatedView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OvertimeViewHolder overtimeViewHolder, int i) {

    }

    public class OvertimeViewHolder extends RecyclerView.ViewHolder{

        public OvertimeViewHolder(@NonNull View view) {
            super(view);
            icon  = view.findViewById(R.id.icon_travel);
            cityText = view.findViewById(R.id.tv_city);
            dataText = view.findViewById(R.id.tv_data);
            dateText = view.findViewById(R.id.tv_date);
        }
        public ImageView icon;
        public TextView cityText;
        public TextView dataText;
        public TextView dateText;
    }
}
