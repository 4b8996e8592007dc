/*
 * Backs a RecyclerView of income entries, each row with a check box, a title and an amount taken
 * from the entry's ComeAndGo data. Checked entries are kept in checkedIncomes; onBindViewHolder
 * reads the set to restore each box, and the box's click listener updates it. When a listener is
 * set, each click also tags the box "1" for checked or "0" for unchecked and reports the row
 * position, so the receiver reads the new state from the view's tag. The divider is hidden under
 * the last row only.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagResultBean;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class OffsetIncomeAdapter extends RecyclerView.Adapter<OffsetIncomeAdapter.IncomeViewHolder> {

    private Context context;
    private List<QueryCagResultBean.DataDTO> incomes;

    private IncomeItemClickListener clickListener;

    /**
     * Membership is by object identity, not equals, so two equal DataDTO objects are tracked
     * separately. setIncomes does not clear the set, so checks carry over only for entries that
     * are the same objects in the new list.
     */
    private final Set<QueryCagResultBean.DataDTO> checkedIncomes =
            Collections.newSetFromMap(new IdentityHashMap<QueryCagResultBean.DataDTO, Boolean>());

    public OffsetIncomeAdapter(Context context, List<QueryCagResultBean.DataDTO> incomes) {
        this.context = context;
        this.incomes = incomes;
    }

    public void setClickListener(IncomeItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return incomes == null ? 0 : incomes.size();
    }

    public void setIncomes(List<QueryCagResultBean.DataDTO> incomes) {
        this.incomes = incomes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IncomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        contentView = View.inflate(context, R.layout.item_offset_income, null);
        holder = new IncomeViewHolder(contentView);
        return holder;
    }

    private View contentView;
    private IncomeViewHolder holder;

    @Override
    public void onBindViewHolder(@NonNull IncomeViewHolder holder, int position) {
        QueryCagResultBean.DataDTO.ComeAndGoDTO comeAndGo = incomes.get(position).getComeAndGo();
        final QueryCagResultBean.DataDTO income = incomes.get(position);
        // setChecked does not fire the OnClickListener, so restoring the box here never changes
        // checkedIncomes.
        holder.checkBox.setChecked(checkedIncomes.contains(income));

        holder.titleView.setText(comeAndGo.getTitle());
        holder.amountView.setText("￥" + comeAndGo.getSubjectBalance());

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked gives
                // the state the user just chose.
                if (holder.checkBox.isChecked()) {
                    checkedIncomes.add(income);
                } else {
                    checkedIncomes.remove(income);
                }
                if(clickListener!=null){
                    if(holder.checkBox.isChecked()){
                        v.setTag("1");
                    }else{
                        v.setTag("0");
                    }
                    // Without a listener only the row's checked state is kept; the box still
                    // toggles visually.
                    clickListener.onItemClick(v,position);
                }
            }
        });

        // With 3 incomes, for example, only position 2 hides its divider. INVISIBLE keeps the
        // row's height unchanged.
        if (position == incomes.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    public class IncomeViewHolder extends RecyclerView.ViewHolder {

        //复选框
        private CheckBox checkBox;
        //标题
        private TextView titleView;
        //金额
        private TextView amountView;
        //分割线
        private View divider;

        public IncomeViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkBox);
            titleView = itemView.findViewById(R.id.tv_name);
            amountView = itemView.findViewById(R.id.tv_amount);
            divider = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * 收款item点击
     */
    public interface IncomeItemClickListener {

        void onItemClick(View view, int position);
    }
}
