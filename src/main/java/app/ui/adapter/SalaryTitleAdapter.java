/*
 * Renders the name column of a salary table in a RecyclerView. Each row shows a person's nickname
 * with a status suffix, in a colour chosen from the row's salary status. Taps on a name go to the
 * TitleItemClickListener with the row position, except on the 合计 row. setItems swaps the list and
 * redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;

import app.util.AccountDict;
import app.util.TextViewUtils;

import java.util.List;

/**
 * Shows one name cell per salary row. Every element of items must be a
 * QuerySalary_.QuerySalaryDataItem, because onBindViewHolder casts each one.
 */
public class SalaryTitleAdapter extends RecyclerView.Adapter<SalaryTitleAdapter.SalaryViewHolder> {

    private Context context;
    private List<?> items;
    private View titleView;
    /**
     * titleView and titleHolder keep only the last view and holder built by onCreateViewHolder,
     * because each call overwrites them.
     */
    private SalaryTitleAdapter.SalaryViewHolder titleHolder;

    private TitleItemClickListener itemListener;

    public SalaryTitleAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        Log.d("frqListSize",items.size()+" ");
        return items == null ? 0 : items.size();
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SalaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout's root layout params.
        titleView = View.inflate(context, R.layout.salary_table_item_title, null);

        titleHolder = new SalaryViewHolder(titleView);


        return titleHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SalaryTitleAdapter.SalaryViewHolder holder, int position) {
        QuerySalary_.QuerySalaryDataItem item = (QuerySalary_.QuerySalaryDataItem) items.get(position);
       String nickName = item.getNickName();
       int salaryStatus = item.getSalaryStatus();
       Log.d("FRQIU",salaryStatus+"");
        // The payrollMarkName suffix stands unless one of the overrides below matches. Status 2
        // wins first, so status 2 with salary status 2 gets the \n(等待审批) line, not \n(已缓发).
        // \n(已缓发) needs salary status 2 together with status 6.
        String name = nickName + AccountDict.payrollMarkName(item.getSalaryStatus());
        if(item.getStatus()==2){
            name = item.getNickName() + "\n(等待审批)";
        }else if(salaryStatus==2&&item.getStatus()==6){
            name = item.getNickName() + "\n(已缓发)";
        }
        holder.nameView.setText(name);
        // Colour follows salary status first: 2 is orange and 4 is grey. Only after that does a
        // label equal to 合计 turn black, and every other label is blue.
        if(salaryStatus==2){
            TextViewUtils.setTextColorFromString(holder.nameView,"#f58e21");
        }else if(salaryStatus==4){
            TextViewUtils.setTextColorFromString(holder.nameView,"#9da5b2");
        }else if (name.equals("合计")){
            TextViewUtils.setTextColorFromString(holder.nameView,"#000000");
        }else {
            TextViewUtils.setTextColorFromString(holder.nameView,"#4C8AFC");
        }

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 合計 test here reads the bare nickname, not the decorated label, so that row
                // stays unclickable whatever suffix it shows.
                if (itemListener != null&&!"合计".equals(item.getNickName())) {
                    itemListener.onItemClick(view, position);
                }

            }
        });
    }

    public interface TitleItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; taps are ignored while it is null.
     */
    public void setItemListener(TitleItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Exposes the single name cell of salary_table_item_title.
     */
    public class SalaryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;


        public SalaryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.salary_table_name);



        }
    }
}
