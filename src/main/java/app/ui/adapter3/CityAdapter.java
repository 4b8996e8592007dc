/*
 * Adapts a fixed array of city names for an AdapterView, one text cell per name, and sends taps to
 * an OnCityClickListener with the tapped position. The count, the item and the text all come from
 * cityNames; cityIds is stored next to them for callers that look up an id by the same position.
 */
package app.ui.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.util.DebouncedClickListener;

public class CityAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public int[] cityIds;
    public String[] cityNames;

    public OnCityClickListener itemClickListener;

    public CityAdapter(Context context, int[] cityIds,String[] cityNames) {
        this.cityIds=cityIds;
        this.cityNames = cityNames;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // cityNames must not be null; its length is the number of cells.
        return cityNames.length;
    }

    @Override
    public Object getItem(int position) {
        return cityNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so no reused cell keeps
        // an old name or listener.
        convertView = inflater.inflate(R.layout.item_popular_cities_select, null);

        TextView textView = convertView.findViewById(R.id.tv_item_city_name);
        textView.setText(cityNames[position]);
        // Debounced per cell; the listener captures this call's position and reports it.
        convertView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    // 点击事件监听接口
    public interface OnCityClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnCityClickListener listener) {
        this.itemClickListener = listener;
    }
}
