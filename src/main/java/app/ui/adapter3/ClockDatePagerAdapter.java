/*
 * Builds every date page once, in the constructor, and reuses those views as the pages. The pager
 * shows each page at a fifth of its width, and each view's width is set to a fifth of the screen
 * width. A page shows the today tag when its day text equals today's day-of-month number.
 */
package app.ui.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.ClockInDateBean;

import app.util.DateUtils;
import app.util.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per clock-in date (day number and weekday); each page takes a fifth of the pager
 * width, so five days show at once, and today's page shows the today tag.
 */
public class ClockDatePagerAdapter extends PagerAdapter {
    public Context context;
    public List<View> pageViews = new ArrayList<>();

    public ClockDatePagerAdapter(Context context, List<ClockInDateBean> dates) {
        this.context = context;
        // Only the day of the month is compared, as text without a leading zero, such as "7". A
        // date list from another month would still tag its day with that number.
        String today = String.valueOf(DateUtils.getDayOfMonth());
        for (int i = 0; i < dates.size(); i++) {
            View view = PopWindowUtils.inflateLayout(context, R.layout.clock_week_title_item);
            ((TextView) view.findViewById(R.id.clock_title_day)).setText(dates.get(i).getDay());
            ((TextView) view.findViewById(R.id.clock_title_weekday)).setText(dates.get(i).getWeek());
            view.findViewById(R.id.clock_title_today_tag).setVisibility(today.equals(dates.get(i).getDay()) ? View.VISIBLE : View.GONE);
            pageViews.add(view);
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes this position's prebuilt view, which is the same object instantiateItem returned
        // for it.
        container.removeView(pageViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The view is added first so it has layout params to change. The width comes from the
        // screen, not the pager, so it matches getPageWidth only when the pager spans the screen.
        lp.width = PopWindowUtils.getScreenWidth(context) / 5;
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.2f;
    }
}
