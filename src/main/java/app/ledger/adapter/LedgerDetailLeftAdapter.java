/*
 * Backs a narrow column of a ledger detail table, showing each DetailsDTO's short date and voucher
 * number from an untyped list. Position 0 is a header with gray cells and fixed labels. Other rows
 * build the date from the month and day strings and prefix the voucher code. The row at the last
 * position also makes its line view visible. Clicks on a tv_title view go through onClick to
 * DetailClickListener with the position held in that view's Integer tag.
 */
package app.ledger.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.LedgerDetailBean;

import androidx.annotation.NonNull;

import java.util.List;

public class LedgerDetailLeftAdapter extends RecyclerView.Adapter<LedgerDetailLeftAdapter.LedgerDetailLeftHolder> implements View.OnClickListener {

    public Context context;
    public int position;
    public List<?> items;

    public DetailClickListener clickListener;
    public DetailSelectListener selectListener;

    public LedgerDetailLeftAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        // The size read here needs a non-null list, even though getItemCount returns 0 for null.
        Log.d("frq777", items.size() + "");
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @NonNull
    @Override
    public LedgerDetailLeftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ledger_detail_left_list, parent, false);
        return new LedgerDetailLeftHolder(view);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder(@NonNull LedgerDetailLeftHolder holder, int position) {
        // The cast comes before the header check, so position 0 must also hold a DetailsDTO.
        LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO dto = (LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO) items.get(position);

        // The header replaces the layout text of the three cells with fixed labels and colours
        // them gray.
        if (position == 0) {
            holder.yearView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.dayView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.numView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.yearView.setText("日期");
            holder.dayView.setText("日");
            holder.numView.setText("凭证编号");
        } else {
            String month = dto.getMonth();
            String day = dto.getDay();
            // When month is null the date cell's text is left as it is, whatever day holds.
            if (day != null && month != null) {
                // Only the last two characters of month are kept, so month needs at least two
                // characters or substring throws. For example, a month ending in "05" with day
                // "12" shows "05 - 12", and with a null day it shows "05月".
                holder.yearView.setText(month.substring(month.length() - 2) + " - " + day);
            } else if (month != null) {
                holder.yearView.setText(month.substring(month.length() - 2) + "月");
            }

            String voucherCode = dto.getVoucherCode();
            // A null voucher code leaves the number cell's text unchanged; otherwise "记 - " goes
            // before the code, so "7" shows "记 - 7".
            if (voucherCode != null) {
                holder.numView.setText("记 - " + voucherCode);
            }
        }

        // Compared against items.size() - 1, so the line view is made visible only when binding
        // the final position.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                if (clickListener != null) {
                    // The tag must be an Integer position; anything else makes this cast throw.
                    int position = (int) v.getTag();
                    clickListener.onItemClick(v, position);
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
        }
    }

    public static class LedgerDetailLeftHolder extends RecyclerView.ViewHolder {

        public TextView yearView;
        public TextView dayView;
        public TextView numView;
        public View lineView;

        public LedgerDetailLeftHolder(@NonNull View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.tv_year);
            dayView = itemView.findViewById(R.id.tv_day);
            numView = itemView.findViewById(R.id.tv_num);
            lineView = itemView.findViewById(R.id.v_line);
        }
    }

    public void setClickListener(DetailClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectListener(DetailSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface DetailClickListener {
        void onItemClick(View view, int position);
    }

    public interface DetailSelectListener {
        void onItemSelected(View view, int position);
    }
}
