/*
 * Pages leave types for a ViewPager. Each element of items is itself a list of
 * LeaveByEnterprise.DataDTO, shown as a grid on its own page. Tapping a cell first reports the
 * cell index to the page listener, then marks only that cell's DTO as selected and redraws that
 * page's grid. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every
 * page with a fresh grid adapter over the same DTO lists, so the selection is kept in the beans.
 */
package app.ui.adapter3;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveByEnterprise;
import com.zenvevia.jizhang.jizhang.tool.utils.MaxHeightGridView;

import app.util.PopWindowUtils;

import java.util.List;

public class LeavePagerAdapter extends PagerAdapter {
    private Context context;
    private List<?> items;
    /**
     * Holds only the adapter of the page instantiated most recently.
     */
    private LeaveTypeAdapter gridAdapter;
    boolean initialized = false;
    private OnLeaveTypePageClickListener listener;

    public LeavePagerAdapter(List<?> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // items must not be null, because size() is called on it directly.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the page key, so an identity check
        // matches them.
        return view == object;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Unchecked cast: each element must be a List of DataDTO, or reading its elements later
        // throws ClassCastException.
        List<LeaveByEnterprise.DataDTO> dataList = (List<LeaveByEnterprise.DataDTO>) items.get(position);
        Bitmap[] bitmaps = new Bitmap[1];
        bitmaps[0] = null;

        View view = PopWindowUtils.inflateLayout(context,R.layout.item_leave_type);

        // The view with id gv must be a MaxHeightGridView, because of the cast.
        GridView gridView = (MaxHeightGridView) view.findViewById(R.id.gv);

        gridAdapter = new LeaveTypeAdapter(context, dataList);
        gridAdapter.setViewType("99");
        gridAdapter.setItemClickListener(new LeaveTypeAdapter.OnLeaveTypeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    listener.onItemSelected(view, position);
                }

                // With three cells and a tap on index 1, the flags become false, true, false.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(i).setSelect(true);
                    } else {
                        dataList.get(i).setSelect(false);
                    }
                }
                for (int i = 0; i < dataList.size(); i++) {
                    Log.d("frqkkk", dataList.get(i).isSelect() + "  " + i);
                }
                ((LeaveTypeAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        });
        gridView.setAdapter(gridAdapter);

        container.addView(view);
        return view;
    }

    public void setListener(OnLeaveTypePageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE; // 强制每次调用instantiateItem()时重新创建
    }

    public interface OnLeaveTypePageClickListener {
        void onItemSelected(View view, int position);
    }
}
