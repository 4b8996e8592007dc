/*
 * Shows company records in a RecyclerView, one row per entry, with the company text in each row.
 * The list is held untyped, and each entry is cast to CompanyDetailInfo_ when bound, so every
 * entry must be of that type. A row tap goes through DebouncedClickListener and then reaches the
 * registered CompanyItemClickListener with the row's position.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;

import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> implements View.OnClickListener {
    public Context context;
    public List<?> items;
    public CompanyItemClickListener listener;
    public String title;

    public CompanyListAdapter(Context context, List<?> items, String title) {
        this.items = items;
        this.context = context;
        this.title = title;
    }


    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        int rid = v.getId();
        if (rid == R.id.tv_title) {
            if (this.listener != null) {
                this.listener.onItemClick(v, (Integer) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_list_item, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
        CompanyDetailInfo_ item = (CompanyDetailInfo_) this.items.get(position);

        // String concatenation turns any value into text, so a null company shows as the text
        // null.
        holder.nameView.setText(item.getCompany() + "");
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;


        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.textview_item_44);


        }

    }

    public interface CompanyItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(CompanyItemClickListener listener) {
        this.listener = listener;
    }
}
