/*
 * Shows city names in a RecyclerView, one row per string. One row is marked selected with a check
 * icon and a grey background. Each row stores its position as a tag at bind time, and clicks read
 * that tag and pass it to an OnCityClickListener. The selected position is set through
 * setSelectedPosition and is drawn only when rows are next bound, so callers notify after setting
 * it.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import androidx.annotation.NonNull;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> implements View.OnClickListener {

    private Context context;
    private List<?> cities;
    /**
     * Starts at 99999, which matches no row of any shorter list, so nothing is checked at first.
     */
    private int selectedPosition = 99999;
    private int pendingIndex;
    private OnCityClickListener itemClickListener;

    public CityAdapter(Context context, List<?> cities) {
        this.context = context;
        this.cities = cities;
        this.pendingIndex = pendingIndex;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public void onClick(View v) {

        // The position is unboxed from the view's tag, so the view must carry an Integer tag; a
        // missing tag fails at the cast.
        switch (v.getId()) {
            case R.id.tv_item_city_name:

                if (itemClickListener != null) {
                    itemClickListener.onCityClick(v, (int) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Replaces the reference and redraws every row. The selected position is kept as a number, so
     * it may point at a different city in the new list.
     */
    public void setCities(List<?> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_cities, parent, false));
    }


    /**
     * Does not notify; the check icon moves only when rows are rebound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;

    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder holder, final int position) {

        // Each element is cast to String, so the list must hold only strings.
        String item = (String) cities.get(position);

        Log.d("dev777", "0");
        holder.nameView.setText(item);
        // The tag is reset on every bind, so a recycled row reports its new position when clicked.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCityClick(v, (int) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
            }
        });
        // DOWN paints the pressed grey, and any other action, including MOVE, paints white, which
        // also covers the selected row's grey until it is rebound. Returning false keeps the click
        // listener firing.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
                } else {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                return false;
            }
        });
        // Both branches set the icon and background because rows are recycled. INVISIBLE hides the
        // icon but keeps its space.
        if (selectedPosition == position) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    public void setItemClickListener(OnCityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView checkView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_city_name);
            checkView = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface OnCityClickListener {
        /**
         * position is the value read from the row's tag.
         */
        void onCityClick(View view, int position);
    }
}
