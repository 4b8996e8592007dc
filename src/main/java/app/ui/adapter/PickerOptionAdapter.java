/*
 * Feeds an AdapterView one text option per entry of a string array, inflating a fresh
 * item_popular_cities view on every getView call. A tap on an option is handled through
 * DebouncedClickListener and reaches the listener set by setItemListener with the option's index.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.util.DebouncedClickListener;

public class PickerOptionAdapter extends BaseAdapter {
    private LayoutInflater inflater; // 视图容器
    private int[] iconIds; // 图片ID
    private String[] cities; // 城市名称集合

    private PickerOptionAdapter.OnItemClickListener itemListener;

    public PickerOptionAdapter(Context context, int[] iconIds, String[] cities) {
        this.iconIds = iconIds;
        this.cities = cities;

        // 实例化视图容器(作用：将XML定义的视图实例化)
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // The count comes only from cities, so cities must be non-null.
        return cities.length;
    }

    @Override
    public Object getItem(int position) {
        return cities[position];
    }

    @Override
    public long getItemId(int position) {
        // Each item id equals its index in the array.
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        // The offered view is always replaced by a new inflation, so nothing is recycled.
        // Inflating with a null parent means the layout's root layout params are not applied.
        converView = inflater.inflate(R.layout.item_popular_cities, null);
        // 获取城市名称
        String cityName = cities[position];

        // 设置选项内容
        TextView cityNameTextview = converView.findViewById(R.id.tv_item_city_name);
        cityNameTextview.setText(cityName);

        // The handler overrides onDebouncedClick and reports the position captured from this
        // getView call; nothing is reported while no listener is set.
        converView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });
        return converView;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; pass null to stop delivering taps.
     */
    public void setItemListener(PickerOptionAdapter.OnItemClickListener listener) {
        itemListener = listener;
    }

}
