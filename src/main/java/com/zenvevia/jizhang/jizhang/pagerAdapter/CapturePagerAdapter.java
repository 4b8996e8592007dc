package com.zenvevia.jizhang.jizhang.pagerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The two pages of the scan screen, photo and barcode; the pages themselves are empty, the
 * camera views lie under the pager, and the titles name the tabs.
 */
public class CapturePagerAdapter extends PagerAdapter {

    /**
     * Position 0 is 拍照 and 1 is 扫码; the page count follows this array.
     */
    private static final String[] TITLES = {"拍照", "扫码"};

    private final Context context;

    public CapturePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // An empty page, so swiping only changes the tab; what shows comes from the views under
        // the pager.
        View page = new View(context);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object.
        return view == object;
    }
}
