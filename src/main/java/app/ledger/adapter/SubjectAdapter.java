/*
 * Backs a checkable list of ledger subjects, one row per LedgerSubjectBean.DataDTO, where each
 * subject's check flag drives both the checkbox and the title colour. Binding reads the flag but
 * never writes it back. Each tap is reported to SubjectClickListener.onItemClick with a String tag
 * on the tapped view that tells the caller what was tapped, and the row only changes colour once
 * the list is rebound. The list may be null, giving zero rows, because the constructor does not
 * read it.
 */
package app.ledger.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.LedgerSubjectBean;

import androidx.annotation.NonNull;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectHolder> implements View.OnClickListener {

    public Context context;
    public int position;
    public List<?> items;

    public SubjectClickListener clickListener;
    public SubjectSelectListener selectListener;

    public SubjectAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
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
    public SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_list, parent, false);
        return new SubjectHolder(view);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHolder holder, int position) {
        // String concatenation means a null subject name shows as the text null instead of
        // throwing.
        LedgerSubjectBean.DataDTO dto = (LedgerSubjectBean.DataDTO) items.get(position);
        holder.titleView.setText("" + dto.getSubjectName());

        if (dto.isCheck()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black_262626));
        }
        // Setting checked here keeps a recycled checkbox in step with this item's flag. Because
        // the code uses a click listener, not a change listener, this call reports nothing.
        holder.checkBox.setChecked(dto.isCheck());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked is
                    // the new state: tag "1" means it was just checked and "0" that it was just
                    // unchecked.
                    if (holder.checkBox.isChecked()) {
                        v.setTag("1");
                    } else {
                        v.setTag("0");
                    }
                    // position is the value captured at this bind; if rows move without a rebind
                    // it can point at a different item.
                    clickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Tag "10" marks a tap on the row itself, so the listener can tell it apart
                    // from the checkbox tags "1" and "0". The view passed here is the container,
                    // not the checkbox.
                    v.setTag("10");
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                if (clickListener != null) {
                    // Expects an Integer tag, unlike the String tags set in onBindViewHolder; any
                    // other tag makes the cast throw.
                    int position = (int) v.getTag();
                    clickListener.onItemClick(v, position);
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
        }
    }

    public static class SubjectHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public CheckBox checkBox;
        public View lineView;
        public View itemContainerView;

        public SubjectHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
            itemContainerView = itemView.findViewById(R.id.v_item);
            lineView = itemView.findViewById(R.id.v_line);
        }
    }

    public void setClickListener(SubjectClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectListener(SubjectSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    public interface SubjectClickListener {
        void onItemClick(View view, int position);
    }

    public interface SubjectSelectListener {
        void onItemSelected(View view, int position);
    }

}
