/*
 * Builds a city picker list for a BaseAdapter from copies of a list of section names and a map
 * from section name to city beans. Position 0 is a current-city row and position 1 is a grid of
 * fixed hot cities. Every later position is a section row, whose name is both its catalog label
 * and its key into the map, and which holds a nested vertical list of that section's cities. Taps
 * in the hot grid and in any nested list both reach one OnCitySelectListener as a plain city name.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.adapter.SearchCityAdapter;
import com.zenvevia.jizhang.jizhang.tool.bean.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter {
    /**
     * Twelve fixed names back the hot-city grid. A grid tap index is looked up in this same array,
     * so the grid and this array must stay in step.
     */
    String[] hotCities = new String[]{"北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "苏州市", "天津市", "武汉市", "长沙市", "重庆市", "成都市"};

    /**
     * These values equal the positions getItemViewType returns for the two header rows;
     * TYPE_SORT_ITEM covers every later position.
     */
    public static final  int TYPE_HOT_CITY = 1;
    public static final  int TYPE_CURRENT_CITY = 0;
    public static final  int TYPE_SORT_ITEM = 2;
    Context context;
    private OnCitySelectListener listener;
    private List<String> cityNames;
    private Map<String, List<CityInfo.CityInfoBean>> cityGroups;

    public CityListAdapter(Context context, List<String> cityNames, Map< String, List<CityInfo.CityInfoBean>> cityGroups) {
        this.context = context;
        // Copies the caller's list and map, so later caller edits do not change the rows. putAll
        // is shallow, so the city lists inside the map are still shared, and getCityNames hands
        // out this internal copy.
        this.cityNames = new ArrayList<>();
        this.cityNames.addAll(cityNames);
        this.cityGroups = new HashMap<>();
        this.cityGroups.putAll(cityGroups);
    }

    @Override
    public int getCount() {
        // Counts every name, including those at positions 0 and 1. Those two names are never
        // shown, because those rows render the header and the hot grid instead.
        return cityNames.size();
    }

    @Override
    public Object getItem(int position) {
        return cityNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Each branch inflates a new view and a new holder. convertView is not reused by any of
        // the three types.
        switch (getItemViewType(position)) {
            case TYPE_CURRENT_CITY:
                CurrentCityHolder holderOne = new CurrentCityHolder();
                view = View.inflate(context,R.layout.item_city_curr, null);
                view.setTag(holderOne);
                break;
            case TYPE_HOT_CITY:
                HotCityHolder holderTwo = new HotCityHolder();
                view = View.inflate(context,R.layout.item_hot_city, null);
                //热门城市
                holderTwo.gridView = view
                        .findViewById(R.id.gv_popular_cities_list);
                view.setTag(holderTwo);
                // The grid adapter gets null as its second argument and the hot array as data. Its
                // click index is mapped back through hotCities.
                final CityAdapter cityAdapter = new CityAdapter(context, null, hotCities);
                cityAdapter.setItemClickListener(new CityAdapter.OnCityClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (listener != null) {
                            listener.onCitySelected(hotCities[position]);
                        }
                    }
                });
                holderTwo.gridView.setAdapter(cityAdapter);
                break;
            case TYPE_SORT_ITEM:
                final String cityname = cityNames.get(position);
                SortItemHolder sortItemHolder = new SortItemHolder();
                view = LayoutInflater.from(context).inflate(R.layout.adapter_sort_item, null);
                sortItemHolder.nameView = view.findViewById(R.id.tv_name);
                sortItemHolder.cityRecycler = view.findViewById(R.id.city_recycler);
                sortItemHolder.catalogView = view.findViewById(R.id.catalog);
                view.setTag(sortItemHolder);

                // Shows the catalog only on the first row whose name starts with this row's first
                // character. Example with names ["x","y","A","A","B"]: position 2 finds 2 and
                // shows "A", position 3 finds 2 and hides, and position 4 finds 4 and shows "B".
                if (position == findPosition(getSectionChar(position))) {
                    sortItemHolder.catalogView.setVisibility(View.VISIBLE);
                    sortItemHolder.catalogView.setText(cityNames.get(position));
                } else {
                    sortItemHolder.catalogView.setVisibility(View.GONE);
                }

                sortItemHolder.cityRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // A section name missing from the map passes null to SearchCityAdapter.
                SearchCityAdapter adapter = new SearchCityAdapter(context, cityGroups.get(cityNames.get(position))
                );
                sortItemHolder.cityRecycler.setAdapter(adapter);

                if(cityNames.get(position).equals("B") && cityGroups.get(cityNames.get(position)) != null) {
                    Log.d("frqItem", "cityInfoBeans---------------------"+cityGroups.get(cityNames.get(position)).size());
                }

                // Forwards the tapped bean's city name, not the section name of this row.
                adapter.setListener(new SearchCityAdapter.CityClickListener() {
                    @Override
                    public void onCityClick(CityInfo.CityInfoBean cityName) {

                        Log.d("frqClick", "1");

                        if (listener != null) {
                            listener.onCitySelected(cityName.getCityName());
                        }
                    }
                });

                // Turns off vertical scrolling, so the nested list never scrolls on its own inside
                // the outer row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                sortItemHolder.cityRecycler.setLayoutManager(linearLayoutManager);
                break;
            default:
                view = convertView;
        }
        return view;
    }

    public List<String> getCityNames() {
        return cityNames;
    }

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the row type from the position alone, without looking at the data.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {  // 当前城市
            return TYPE_CURRENT_CITY;
        } else if (position == 1) {  // 热门城市
            return TYPE_HOT_CITY;
        } else {  // 排序栏目项
            return TYPE_SORT_ITEM;
        }
    }

    static final class CurrentCityHolder {
        TextView titleView;  // 当前城市标题
        TextView cityView;  // 当前城市
        RecyclerView cityRecycler; // 城市列表
    }

    static final class HotCityHolder {
        GridView gridView;  // 热门城市列表
    }

    static final class SortItemHolder {
        TextView catalogView;  // 排序栏目
        TextView nameView;  // 排序城市名
        RecyclerView cityRecycler; // 城市列表
    }

    /**
     * Returns the raw first character without upper-casing it. A null or empty name gives char 0.
     */
    public char getSectionChar(int position) {
        if (cityNames.get(position) == null || "".equals(cityNames.get(position))) {
            return 0;
        }
        return cityNames.get(position).charAt(0);
    }

    //通过首字母的char ascii值获取字母第一次在listview中出现的位置
    public int findPosition(char selChar) {
        // Scans from index 0, including the two header positions, and compares against each name's
        // upper-cased first character. It returns -1 when nothing matches. Every name must be
        // non-null and non-empty, because charAt(0) is called on each one.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = cityNames.get(i).toUpperCase().charAt(0);
            if (firstChar == selChar) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives the chosen city name, from either the hot grid or a section list.
     */
    public interface OnCitySelectListener {
        void onCitySelected(String cityName);
    }
}
