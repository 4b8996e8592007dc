/*
 * Pages a fixed list of views built by the caller. Each page's key object is its view itself,
 * which is added to the pager when shown and removed when dropped.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of already built page views.
 */
public class ViewListPagerAdapter extends PagerAdapter {

    private final List<View> pageViews;

    public ViewListPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance is reused whenever its page is shown. destroyItem must take it
        // out of the container before it can be added again.
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
