/*
 * Extends TabLayout's page-change listener so that, while a ViewPager is dragged, the text of the
 * two tabs involved grows or shrinks between sizes 17 and 24 through TabUtils.setTabTextStyle. The
 * drag direction comes from comparing each positionOffsetPixels with the value kept from the
 * previous callback. selectedPosition records the tab settled on when the offset last reached
 * zero. Page selection reports one StatsReporter code for the first page and another for every
 * other page.
 */
package app.ui.tab;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;

import app.util.StatsReporter;
import app.util.TabUtils;

public class TabScrollListener extends TabLayout.TabLayoutOnPageChangeListener {
    private String tag = "MainTabPageListener_jyl";
    private int lastOffsetPixels;//上一次回调时的偏移像素
    private int selectedPosition;//手指扫动选择页面
    private Context context;
    private String[] titles;
    private TabLayout tabLayout;

    public TabScrollListener(TabLayout tabLayout) {
        super(tabLayout);
    }

    /**
     * onPageScrolled uses context, titles and tabLayout, and only this constructor sets them.
     * titles needs an entry for every tab index the pager reaches, including position + 1.
     */
    public TabScrollListener(TabLayout tabLayout, int lastOffsetPixels, int selectedPosition, Context context, String[] titles) {
        super(tabLayout);
        this.lastOffsetPixels = lastOffsetPixels;
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.titles = titles;
        this.tabLayout = tabLayout;
    }

    /**
     * 滚动状态发生变化时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);


    }

    /**
     * 当页面正在滚动时调用
     *
     * @param position             当前选择的item位置position
     * @param positionOffset       positionOffset表示，当前选择页面偏离position的百分比（这里是小数，不是百分数）
     * @param positionOffsetPixels positionOffsetPixels表示，当前选择页面偏离position的距离
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        //页面正在滚动，此时positionOffsetPixels为偏移像素，当前选择到position页了
        if (lastOffsetPixels > positionOffsetPixels && positionOffsetPixels != 0) {//偏移减小，页面向position页滚动
            TabUtils.setTabTextStyle(tabLayout.getTabAt(position),
                    context, titles[position],
                    (int) (17 + (1.0f - positionOffset) * 7), "#000000");
            //拖动中，原选中页逐渐变小
            TabUtils.setTabTextStyle(tabLayout.getTabAt(selectedPosition),
                    context, titles[selectedPosition],
                    (int) (24 - (1.0f - positionOffset) * 7), "#000000");
        }
        //页面正在滚动，此时positionOffsetPixels为偏移像素，当前选择到position页了
        if (lastOffsetPixels < positionOffsetPixels && positionOffsetPixels != 0) {//偏移增大，页面向position + 1页滚动
            TabUtils.setTabTextStyle(tabLayout.getTabAt(position),
                    context, titles[position],
                    (int) (24 - positionOffset * 7), "#000000");
            //拖动中，position + 1页逐渐变大
            TabUtils.setTabTextStyle(tabLayout.getTabAt(position + 1),
                    context, titles[position + 1],
                    (int) (17 + positionOffset * 7), "#000000");
        }
        // A zero offset means the pager has settled on position. Every other tab with a non-empty
        // title goes back to 17, and that page becomes selectedPosition for the next backward
        // drag.
        if (positionOffset == 0) {
            for (int i = 0; i < titles.length; i++) {
                if (titles[i] != null) {
                    if (!TextUtils.isEmpty(titles[i]) && i != position) {
                        TabUtils.setTabTextStyle(tabLayout.getTabAt(i),
                                context, titles[i],
                                17, "#000000");
                    }
                }
            }
            selectedPosition = position;
        }
        //记录本次偏移像素
        lastOffsetPixels = positionOffsetPixels;
    }

    /**
     * 手指滑动到页面的结束
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0) {
            StatsReporter.report(720);
        } else {
            StatsReporter.report(40);
        }
    }
}
