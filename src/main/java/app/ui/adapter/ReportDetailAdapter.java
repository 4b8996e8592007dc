/*
 * Lists report entries in a RecyclerView, where each row shows a subject name, a shortened
 * creation time, an amount and a one-character type mark. Entries are cast to
 * ReportDetailBean.DataBean.ListBean when bound. The adapter itself is the click handler for every
 * row. A tap passes the item id, read back from the row's tag, to the registered
 * ReportItemClickListener.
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

import app.util.NumberFormatter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.ReportDetailBean;

import java.util.List;

public class ReportDetailAdapter extends RecyclerView.Adapter<ReportDetailAdapter.ReportViewHolder> implements View.OnClickListener {
    public Context context;
    public List<?> items;
    public ReportItemClickListener listener;

    public int mode;

    public ReportDetailAdapter(Context context, List<?> items,int mode) {
        this.items = items;
        this.context = context;
        this.mode=mode;
    }


    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        int rid = v.getId();
        if (rid == R.id.company_list_item_container) {
            if (this.listener != null) {
                // The tag set in onBindViewHolder is the item id, and the cast needs that id to be
                // a String.
                this.listener.onItemClick(v, (String) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        ReportDetailBean.DataBean.ListBean item = (ReportDetailBean.DataBean.ListBean) this.items.get(position);

        holder.nameView.setText(item.getSubjectName()+"");

        String createTime = item.getCreateTime();
        // The text is cleared first because holders are reused. A row whose time is null or at
        // most 16 characters then shows no time, rather than the time of an earlier row.
        holder.timeView.setText("");
        if (createTime != null && createTime.length() > 16){
             // Keeps the first 16 characters and turns every '-' into '.'. A 19-character value
             // therefore loses its last three characters.
             createTime = createTime.substring(0,16).replace("-",".");
            holder.timeView.setText(createTime);
        }
        // A nonzero credit amount wins. Otherwise the debit amount is shown, even when it is also
        // zero.
        if (item.getCreditPrice() != 0){
            holder.countView.setText(NumberFormatter.format(item.getCreditPrice())+"");
        }else{
            holder.countView.setText(NumberFormatter.format(item.getDebitPrice())+"");
        }
        // Type code 11 shows 贷, and any other value shows 借.
        if (item.getDebitORCredit() == 11){
            holder.typeView.setText("贷");
        }else{
            holder.typeView.setText("借");
        }
        holder.rootView.setTag(position);
        // This second setTag replaces the position stored just above, so the tag holds the item id
        // that onClick reads.
        holder.rootView.setTag(item.getId());
        holder.rootView.setOnClickListener(this);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView timeView;
        public TextView countView;
        public TextView typeView;
        public View rootView;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameView = itemView.findViewById(R.id.pop_pay_way_name);
            this.typeView = itemView.findViewById(R.id.tv_type);
            this.countView = itemView.findViewById(R.id.tv_num);
            this.timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface ReportItemClickListener {
        void onItemClick(View v, String itemId);
    }

    public void setOnItemClickListener(ReportItemClickListener listener) {
        this.listener = listener;
    }
}
