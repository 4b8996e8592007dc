/*
 * Shows bank entries in a RecyclerView, one name per row. The list is held untyped and each
 * element is cast to the bank DTO at bind time, so callers must supply only that type. Row taps
 * pass through a debounced listener to the one BankItemClickListener set by
 * setOnItemClickListener, and nothing is reported while it is null.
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
import com.zenvevia.jizhang.jizhang.salary.bean.GetAgreementBankInfo;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> implements View.OnClickListener {
    public String mode;
    public BankItemClickListener listener;
    public Context context;
    public List<?> items;

    public BankListAdapter(Context context, List<?> items, String mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Reports a tap only for a view with id tv_title and reads the row index from the view's
        // tag, so that tag must hold an Integer or the cast throws.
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
        // The caller's list reference is kept as given. A full rebind follows so that every row
        // picks up the new data.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.salary_bank_item, parent, false);
        return new BankListAdapter.BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        GetAgreementBankInfo.DataDTO.BanksListDTO bind = (GetAgreementBankInfo.DataDTO.BanksListDTO) items.get(position);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        BankViewHolder.getNameView(holder).setText(bind.getYhhbmc()+"");

        //点击事件的监听
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //下面的 position 为传递进来的 position 参数
                if (listener != null) {
                    // position is the value captured when this row was bound; setItems rebinds
                    // every row, so it is refreshed whenever the list is replaced.
                    listener.onItemClick(v, position);
                }

            }
        });


    }

    public void setOnItemClickListener(BankItemClickListener listener) {
        this.listener = listener;
    }


    public class BankViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.textview_item_44);
        }

        public static TextView getNameView(BankViewHolder bankViewHolder){
            return bankViewHolder.nameView;
        }
    }

    // 条目点击回调接口
    public interface BankItemClickListener {
        void onItemClick(View view, int position);
    }

}
