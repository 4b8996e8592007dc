/*
 * Backs a RecyclerView list of bank entries, each row showing a bank name from a BankListDetail_
 * item. The row whose bankcard id equals selectedCardId is drawn in blue with its check icon
 * visible, and every other row is drawn black with the icon gone. Row taps go to the
 * BankItemClickListener set through setItemClickListener, together with the tapped adapter
 * position.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;

import androidx.annotation.NonNull;

import java.util.List;

// ==================== 银行适配器 ====================
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

    private Context context;
    private List<BankListDetail_> bankList;

    /**
     * Compared with each row's bankcard id at bind time. setSelectedCardId does not notify the
     * adapter, so a new id shows only after the rows are rebound, for example through setBankList.
     * The value must not be null, because equals is called on it.
     */
    private String selectedCardId = "";

    public BankListAdapter(Context context, List<BankListDetail_> bankList) {
        this.context = context;
        this.bankList = bankList;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    @Override
    public int getItemCount() {
        return bankList == null ? 0 : bankList.size();
    }

    /**
     * Replaces the whole list and redraws every row; a null list gives zero rows through
     * getItemCount.
     */
    public void setBankList(List<BankListDetail_> bankList) {
        this.bankList = bankList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = View.inflate(context, R.layout.item_choose_bank, null);

        return new BankViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        BankListDetail_ data = bankList.get(position);
        holder.name.setText(data.getBankName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });


        // Both branches set the colour and the icon, because a recycled holder may still carry the
        // look of a previously selected row.
        if (selectedCardId.equals(data.getBankcardId())) {
            holder.name.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.black_262626));
            holder.icon.setVisibility(View.GONE);
        }
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {

        //图片
        private ImageView icon;
        //名称
        private TextView name;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_select);
            name = itemView.findViewById(R.id.tv_bank_name);
        }
    }

    private BankItemClickListener itemClickListener;

    public void setItemClickListener(BankItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 银行item点击
     */
    public interface BankItemClickListener {
        void onItemClick(View view, int position);
    }
}
