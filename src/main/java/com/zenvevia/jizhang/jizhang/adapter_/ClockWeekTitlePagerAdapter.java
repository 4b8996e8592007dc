/*
 * Shows a horizontal strip of day titles for the current month, one page per day. Each page shows
 * the day number and its weekday, and a marker appears on today. All pages are built in the
 * constructor from `DateUtils`. `getPageWidth` and the width set in `instantiateItem` make each
 * page one fifth of the screen, so five days fit at a time.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;

import app.util.DateUtils;
import app.util.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockWeekTitlePagerAdapter extends PagerAdapter {
    public Context context;
    public List<View> pageViews;
    public final int pageCount;
    public View todayTag;

    public ClockWeekTitlePagerAdapter(Context context) {
        this.context = context;
        View view;
        pageViews = new ArrayList<>();
        // Fixed at construction time; a 31-day month gives 31 pages, and a new month needs a new
        // adapter.
        pageCount = DateUtils.getCurrentMonthDays();
        for (int i = 0; i < pageCount; i++) {
            view = PopWindowUtils.inflateLayout(context, R.layout.clock_week_title_item);
            TextView ci_day = view.findViewById(R.id.clock_title_day);
            int day = i + 1;
            ci_day.setText(day + "");
            TextView ci_week = view.findViewById(R.id.clock_title_weekday);

            ci_week.setText(DateUtils.getWeekdayOfDay(day));
            // Each page shows the tag only when its day equals today's day of the month. After the
            // loop this field holds the last page's tag view.
            todayTag = view.findViewById(R.id.clock_title_today_tag);
            todayTag.setVisibility(DateUtils.getDayOfMonth() == day ? View.VISIBLE : View.GONE);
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
        container.removeView(pageViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Five pages share the screen: on a 1080 px wide screen each view is 216 px. This matches
        // the 0.2 returned by `getPageWidth`.
        lp.width = PopWindowUtils.getScreenWidth(context) / 5;
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.2f;
    }
}
