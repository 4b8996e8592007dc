/*
 * Lists CityInfoBean names in a RecyclerView and passes the tapped city to a CityClickListener.
 * updateCities rewrites the adapter's existing list object and then redraws every row, so the list
 * given to the constructor is changed in place and must be mutable. The list and listener are read
 * directly, so both must be set before use.
 */
package com.zenvevia.jizhang.jizhang.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.CityInfo;

import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter<SearchCityAdapter.CityViewHolder> {

    public interface CityClickListener {
        void onCityClick(CityInfo.CityInfoBean cityInfo);
    }

    public Context context;
    /**
     * Null with the one-argument constructor, where getItemCount and updateCities throw until a
     * list is assigned.
     */
    public List<CityInfo.CityInfoBean> cities;
    public CityClickListener listener;

    public SearchCityAdapter(Context context) {
        this.context = context;
    }

    public SearchCityAdapter(Context context, List<CityInfo.CityInfoBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Clear runs before addAll, so passing the adapter's own list leaves it empty; a null argument
     * throws after the old entries are already gone.
     */
    public void updateCities(List<CityInfo.CityInfoBean> newCities) {
        cities.clear();
        cities.addAll(newCities);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.community_item, null);
        return new CityViewHolder(view);
    }

    /**
     * Sets only the name; the click lambda calls cities.get(position) at tap time, so it reports
     * whatever city sits at that index then, and a null listener throws.
     */
    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, final int position) {
        // 设置城市名称
        holder.nameView.setText(cities.get(position).getCityName());

        // 点击监听器
        holder.itemView.setOnClickListener(v -> listener.onCityClick(cities.get(position)));
    }

    /**
     * Caches the divider, distance and name views found in the inflated item layout.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView distanceView;
        public final TextView nameView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.rule);
            distanceView = itemView.findViewById(R.id.tv_distance);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
