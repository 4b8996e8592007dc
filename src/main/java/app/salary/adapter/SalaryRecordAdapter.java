/*
 * Shows salary send records in a RecyclerView, with the row layout chosen by the status string
 * given at construction. Elements are cast to MakeSalaryImperfect at bind time, so the list must
 * hold only that type. Status "1" shows the name with the post name hidden and the content tinted
 * orange. Status "2" shows the post name and a trimmed job time in gray. Taps pass through a
 * debounced listener to the RecordItemClickListener set by setOnItemClickListener.
 */
package app.salary.adapter;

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
import com.zenvevia.jizhang.jizhang.salary.bean.MakeSalaryImperfect;

import java.util.List;

public class SalaryRecordAdapter extends RecyclerView.Adapter<SalaryRecordAdapter.RecordViewHolder> implements View.OnClickListener {
    public RecordItemClickListener listener;
    public Context context;
    public List<?> items;
    public String status;

    public SalaryRecordAdapter(Context context, List<?> items, String status) {
        this.context = context;
        this.items = items;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // Only a view with id tv_title is handled, and its tag must be an Integer row index. With
        // no listener set, the tap is only logged.
        switch (v.getId()) {
            case R.id.tv_title:
                if (listener != null)
                    listener.onItemClick(v, (int) v.getTag());
                else
                    Log.d("TAG", "onItemClickListener is null ");
                break;
        }

    }

    public void setItems(List<?> items) {
        // The given list replaces the current one without a copy, and every row is rebound.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_salary_send_record, parent, false);
        return new SalaryRecordAdapter.RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        MakeSalaryImperfect bind = (MakeSalaryImperfect) items.get(position);
        RecordViewHolder.getNameView(holder).setText(bind.getName());
        // status must not be null, as equals is called on it. A status other than "1" or "2"
        // matches neither branch, so a recycled holder keeps the visibility and color from its
        // earlier row.
        if (status.equals("1")){
            // INVISIBLE rather than GONE keeps the post name's space in the layout.
            RecordViewHolder.getPostNameView(holder).setVisibility(View.INVISIBLE);
            RecordViewHolder.getContentView(holder).setTextColor(context.getResources().getColor(R.color.orange_FF931E));
        }else if (status.equals("2")){
            RecordViewHolder.getPostNameView(holder).setVisibility(View.VISIBLE);
            RecordViewHolder.getPostNameView(holder).setText(bind.getPostName());
            // Keeps only the first 10 characters, e.g. "2023-05-01 08:00" becomes "2023-05-01".
            // When the value has 10 characters or fewer, it is shown as it is. A null job time
            // throws.
            if (bind.getJobTime().length()>10){
                RecordViewHolder.getContentView(holder).setText(bind.getJobTime().substring(0,10));
            }else {
                RecordViewHolder.getContentView(holder).setText(bind.getJobTime());
            }
            RecordViewHolder.getContentView(holder).setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
        }

        // Hides the divider on the last row only; for example, with 5 items the row at position 4
        // has no line. Both branches are needed because recycled holders carry the previous row's
        // visibility.
        if (items.size()-1==position){
            RecordViewHolder.getLineView(holder).setVisibility(View.GONE);
        }else {
            RecordViewHolder.getLineView(holder).setVisibility(View.VISIBLE);
        }

        //点击事件的监听
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //下面的 position 为传递进来的 position 参数
                if (listener != null) {
                    // position is fixed at bind time and refreshed by the full rebind in setItems.
                    listener.onItemClick(v, position);
                }

            }
        });


    }

    public void setOnItemClickListener(RecordItemClickListener listener) {
        this.listener = listener;
    }


    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView postNameView;
        public TextView contentView;
        public View lineView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tv_name);
            postNameView=itemView.findViewById(R.id.tv_postName);
            contentView=itemView.findViewById(R.id.tv_content);
            lineView=itemView.findViewById(R.id.v_line);
        }

        public static TextView getNameView(RecordViewHolder bankViewHolder){
            return bankViewHolder.nameView;
        }
        public static TextView getPostNameView(RecordViewHolder bankViewHolder){
            return bankViewHolder.postNameView;
        }
        public static TextView getContentView(RecordViewHolder bankViewHolder){
            return bankViewHolder.contentView;
        }
        public static View getLineView(RecordViewHolder bankViewHolder){
            return bankViewHolder.lineView;
        }
    }

    // 条目点击回调接口
    public interface RecordItemClickListener {
        void onItemClick(View view, int position);
    }

}
