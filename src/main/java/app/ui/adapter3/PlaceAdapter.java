/*
 * Displays clock-in places as rows with name, description, allowed range in metres, a checkbox and
 * a delete icon. The layout is chosen once per holder from type. Three tap targets report to
 * PlaceClickListener.onPlaceClick with a string tag on the tapped view. The checkbox sends its new
 * state as "1" or "0", a row tap sends the state a toggle would produce, and the delete icon sends
 * "9". The adapter never changes the model's check flag itself, so the caller must update it and
 * rebind.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> implements View.OnClickListener {
    private Context context;
    private List<?> items;
    private int type;
    /**
     * Neither this public field nor setEditable triggers a rebind, so a change shows only when
     * rows are next bound, for example after notifyDataSetChanged.
     */
    public boolean editable = false;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public PlaceAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        this.type = type;
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Read only in onCreateViewHolder, so it affects holders created afterwards. Rows already
     * inflated keep their layout until they are recreated.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Dispatches only for tv_title views whose tag is an Integer position.
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                listener.onPlaceClick(v, (int) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    @NonNull
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlaceViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater. from(parent.getContext());
        int layoutRes ;
        // A type of 2 selects item_clock_in_address_update. Any other value, including the default
        // 0, selects item_clock_in_address.
        layoutRes= type == 2 ? R.layout.item_clock_in_address_update : R.layout.item_clock_in_address;
        holder = new PlaceViewHolder(inflater.inflate(layoutRes, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceViewHolder holder, int position) {
        // Each element must be a SaveGroup.PlaceListDTO, because of this cast.
        SaveGroup.PlaceListDTO placeListDTO = (SaveGroup.PlaceListDTO) items.get(position);
        // Rows are reused, so the checkbox and delete icon are shown again whenever editable is
        // off.
        if (editable) {
            holder.getCheckBox().setVisibility(View.GONE);
            holder.getDeleteIcon().setVisibility(View.INVISIBLE);
        } else {
            holder.getCheckBox().setVisibility(View.VISIBLE);
            holder.getDeleteIcon().setVisibility(View.VISIBLE);
        }

        // The empty-string concatenation turns a null name or description into the literal text
        // null instead of throwing.
        holder.getAddressTitleView().setText("" + placeListDTO.getPlaceName());
        holder.getAddressView().setText("" + placeListDTO.getPlaceDescribe());
        holder.getDistanceView().setText("允许打卡范围：" + placeListDTO.getRange() + "米");
        // The checked state is set explicitly on every bind so that a recycled checkbox does not
        // keep the previous place's state.
        if (placeListDTO.isCheck()) {
            holder.getCheckBox().setChecked(true);
        } else {
            holder.getCheckBox().setChecked(false);
        }

        // A CheckBox toggles itself before its OnClickListener runs, so isChecked already holds
        // the new state. Tapping an unchecked box therefore sends "1".
        holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    if (holder.getCheckBox().isChecked()) {
                        view.setTag("1");
                    } else {
                        view.setTag("0");
                    }
                    getListener().onPlaceClick(view, position);
                }
            }
        });
        // A row tap does not toggle the box, so the tag is the inverse of its current state. An
        // unchecked row sends "1", the same value a checkbox tap would report.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    if (holder.getCheckBox().isChecked()) {
                        view.setTag("0");
                    } else {
                        view.setTag("1");
                    }
                    getListener().onPlaceClick(view, position);
                }
            }
        });
        // Deletion is debounced and reported with tag "9" and the bind-time position.
        holder.getDeleteIcon().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getListener() != null) {
                    v.setTag("9");
                    getListener().onPlaceClick(v, position);
                }
            }
        });
    }

    private PlaceClickListener listener;
    private PlaceChildListener childListener;

    /**
     * Read by the click handlers at tap time, so setting the listener after rows are bound still
     * takes effect.
     */
    public PlaceClickListener getListener() {
        return listener;
    }

    public void setListener(PlaceClickListener listener) {
        this.listener = listener;
    }

    public void setChildListener(PlaceChildListener childListener) {
        this.childListener = childListener;

    }

    public interface PlaceChildListener {
        void onPlaceChildClick(View v, int position);
    }

    public interface PlaceClickListener {
        void onPlaceClick(View v, int position);
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        private ImageView deleteIcon;
        private CheckBox checkBox;
        private TextView addressTitleView;
        private TextView addressView;
        private TextView distanceView;

        /**
         * Caches the row views once. Both layouts chosen in onCreateViewHolder must contain these
         * ids for the getters to return non-null views.
         */
        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            checkBox = itemView.findViewById(R.id.checkBox);
            addressTitleView = itemView.findViewById(R.id.tv_title_address);
            addressView = itemView.findViewById(R.id.tv_address);
            distanceView = itemView.findViewById(R.id.tv_mi);
        }

        private CheckBox getCheckBox() {
            return checkBox;
        }

        private ImageView getDeleteIcon() {
            return deleteIcon;
        }

        private TextView getAddressTitleView() {
            return addressTitleView;
        }

        private TextView getAddressView() {
            return addressView;
        }

        private TextView getDistanceView() {
            return distanceView;
        }
    }

}
