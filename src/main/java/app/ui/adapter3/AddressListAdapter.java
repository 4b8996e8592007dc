/*
 * Shows a list of clock-in places in a RecyclerView, one text row per place. The caller passes a
 * list whose elements must be GetUserClockPlaceSettingBean.DataDTO, because onBindViewHolder casts
 * each one before reading its place name. updateItems replaces the list and calls
 * notifyDataSetChanged so every row is rebound. A null list counts as empty, so no rows appear
 * until a list is supplied.
 */
package app.ui.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserClockPlaceSettingBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    public Context context;
    /**
     * Untyped list; each element is cast only when its row is bound, so an element of another type
     * throws ClassCastException at that point rather than when the list is passed in.
     */
    public List<?> items;
    public int viewType;

    public AddressListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    // 提供更新数据的方法
    public void updateItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_employee_address_list, parent, false);
        return new AddressViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        // Only the place name is shown; the rest of the DataDTO is not read here.
        GetUserClockPlaceSettingBean.DataDTO place = (GetUserClockPlaceSettingBean.DataDTO) items.get(position);
        holder.addressView.setText(place.getPlaceName());
    }


    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        public TextView addressView;

        public AddressViewHolder(@NonNull View v) {
            super(v);
            // The TextView is found once per holder and reused on every bind.
            addressView =v.findViewById(R.id.tv_address);
        }
    }
}
