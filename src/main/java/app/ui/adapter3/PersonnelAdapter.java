/*
 * Lists employees' clock records in a RecyclerView. Each row shows the employee name masked by
 * TextViewUtils.maskLastTwo. The name is blue unless the first clock entry's type list contains 9,
 * in which case it turns gray. The constructor's mode picks one of two row layouts for every row.
 * A row tap goes through a DebouncedClickListener to the PersonnelClickListener, with the employee
 * number placed in the view's tag.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;
import app.util.TextViewUtils;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthDetailedAdmin;

import java.util.List;

public class PersonnelAdapter extends RecyclerView.Adapter<PersonnelAdapter.PersonnelViewHolder> implements View.OnClickListener {
    private Context context;
    private List<?> items;
    /**
     * Read only in onCreateViewHolder. 0 selects item_personnel_list_main, and any other value,
     * such as 1, selects item_personnel_list. Since it is fixed at construction, all rows share
     * one layout.
     */
    private int mode;
    private List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO> clockRecords;
    public PersonnelAdapter(Context context, List<?> items,int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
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
        // Dispatches only for tv_title views whose tag holds an Integer, which is unboxed into the
        // position argument.
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                listener.onPersonnelClick(v, (int)v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public PersonnelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PersonnelViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater. from(parent.getContext());
        int layoutRes ;
        layoutRes= mode==0 ? R.layout.item_personnel_list_main : R.layout.item_personnel_list;
        holder = new PersonnelViewHolder(inflater.inflate(layoutRes, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonnelViewHolder holder, int position) {
        // Each element must be a ClockRecordDTO, because the List<?> element is cast here.
        SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO clockRecord = (SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO) items.get(position);
        holder.getStateView().setText(TextViewUtils.maskLastTwo(clockRecord.getEmployeeName()));
        // Blue is set on every bind so that a recycled holder which showed a gray record starts
        // from the default colour again.
        holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        // Binding installs a new listener each time, replacing the one from the holder's previous
        // item. The employee number is written into the tag just before the callback, so the
        // listener reads it from v.getTag(). The position captured is the one at bind time.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getListener() != null) {
                    v.setTag(clockRecord.getEmployeeNo());
                    getListener().onPersonnelClick(v, position);
                }
            }
        });

        // Only the first clock entry is checked. getClocks must return a non-empty list with a
        // non-null type list, or get(0) or size() throws.
        List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO> clocks = clockRecord.getClocks();
        List<Integer> types = clocks.get(0).getType();
        for (int i = 0; i < types.size(); i++) {
            // Each Integer is unboxed for the comparison with 9, and the loop stops at the first
            // match. For example, types [1, 9, 3] turn the name gray after two checks.
            if (types.get(i) == 9) {
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                break;
            }
        }

    }

    private PersonnelClickListener listener;

    /**
     * The click closures call this at tap time rather than capturing the field at bind time, so a
     * listener set after binding is still used.
     */
    public PersonnelClickListener getListener() {
        return listener;
    }

    public void setListener(PersonnelClickListener listener) {
        this.listener = listener;
    }

    public interface PersonnelClickListener {
        void onPersonnelClick(View v, int position);
    }

    public class PersonnelViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView stateView;

        public PersonnelViewHolder(@NonNull View itemView) {
            super(itemView);
            stateView = itemView.findViewById(R.id.tv_state);
            iconView = itemView.findViewById(R.id.iv_img);
        }

        private TextView getStateView() {
            return stateView;
        }
    }

}
