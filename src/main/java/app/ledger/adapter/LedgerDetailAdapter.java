/*
 * Backs the data columns of a ledger detail table, one row per DetailsDTO from an untyped list,
 * with position 0 drawn as a gray header. onCreateViewHolder inflates item_ledger_detail_list for
 * both view types, and getItemViewType gives position 0 its own type so header holders are
 * recycled apart from data holders. Data rows show the summary, the subject, formatted debit,
 * credit and balance amounts, and a 借 or 贷 direction marker. Touches on any row are reported to
 * LedgerActionListener.onItemTouch, and onClick forwards tv_title clicks with their tagged
 * position to onItemClick.
 */
package app.ledger.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.LedgerDetailBean;

import androidx.annotation.NonNull;

import app.util.NumberFormatter;

import java.util.List;

public class LedgerDetailAdapter extends RecyclerView.Adapter<LedgerDetailAdapter.LedgerDetailHolder> implements View.OnClickListener {

    public Context context;
    public int position;
    public List<?> items;

    public LedgerActionListener actionListener;
    public LedgerSelectListener selectListener;

    public LedgerDetailAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        // Reading items.size() here means a null list throws at construction, although
        // getItemCount would treat null as zero rows.
        Log.d("frq777", items.size() + "");
    }

    public void setItems(List<?> items) {
        // Every visible row is rebound after the swap, including the header at position 0.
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

    @Override
    public int getItemViewType(int position) {
        // The header row keeps its own holders so its layout text is never overwritten by data.
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public LedgerDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ledger_detail_list, parent, false);
        return new LedgerDetailHolder(view);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder(@NonNull LedgerDetailHolder holder, int position) {

        // The cast runs before the header check, so the item at position 0 must also be a
        // DetailsDTO; any other element type throws ClassCastException.
        LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO dto = (LedgerDetailBean.DataDTO.DataListDTO.DetailsDTO) items.get(position);

        // The header keeps the text from the layout and only gets the gray background on its six
        // cells.
        if (position == 0) {
            holder.creditView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.subjectView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.directionView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.debitView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.balanceView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
            holder.summaryView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
        } else {
            holder.summaryView.setText(dto.getSummary());
            holder.subjectView.setText(dto.getSubjectName());
            // The + "" turns whatever formatMoney returns into a String for setText.
            holder.debitView.setText(NumberFormatter.formatMoney(dto.getDebit()) + "");
            holder.creditView.setText(NumberFormatter.formatMoney(dto.getCredit()) + "");
            // Only the value "10" selects 借 and any other value shows 贷. Because equals is called
            // on the returned value, a null direction throws NullPointerException.
            if (dto.getDebitOrCredit().equals("10")) {
                holder.directionView.setText("借");
            } else {
                holder.directionView.setText("贷");
            }
            holder.balanceView.setText(NumberFormatter.formatMoney(dto.getBalance()) + "");
        }
        //设置监听器
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //event.getAction()为当前的事件

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (actionListener != null) {
                            actionListener.onItemTouch(holder.itemView, false);
                        }
                        Log.d("FRQ99911-", "11");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (actionListener != null) {
                            actionListener.onItemTouch(holder.itemView, false);
                        }
                        break;
                    // ACTION_CANCEL is handled like ACTION_UP, so a gesture taken over by a parent
                    // still reports released=true.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Log.d("FRQ99911-", "10");
                        if (actionListener != null) {
                            actionListener.onItemTouch(holder.itemView, true);
                        }
                        break;
                }
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                if (actionListener != null) {
                    // Expects an Integer tag; a missing tag or a non-Integer tag makes the
                    // unboxing cast throw.
                    int position = (int) v.getTag();
                    actionListener.onItemClick(v, position);
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
        }
    }


    public static class LedgerDetailHolder extends RecyclerView.ViewHolder {
        public TextView summaryView;
        public TextView subjectView;
        public TextView debitView;
        public TextView creditView;
        public TextView directionView;
        public TextView balanceView;
        public View titleContainerView;

        public LedgerDetailHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for an id absent from the inflated layout, and
            // onBindViewHolder would then fail on its first call to that view.
            summaryView = itemView.findViewById(R.id.tv_zy);
            subjectView = itemView.findViewById(R.id.tv_dfkm);
            debitView = itemView.findViewById(R.id.tv_jf);
            creditView = itemView.findViewById(R.id.tv_df);
            directionView = itemView.findViewById(R.id.tv_jefx);
            balanceView = itemView.findViewById(R.id.tv_ye);
            titleContainerView = itemView.findViewById(R.id.salary_table_left_title_container);
        }
    }


    public void setActionListener(LedgerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSelectListener(LedgerSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    public interface LedgerActionListener {
        void onItemClick(View view, int position);

        void onItemTouch(View view, boolean released);
    }

    public interface LedgerSelectListener {
        void onItemSelected(View view, int position);
    }

}
