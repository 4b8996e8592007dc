/*
 * Makes a grid report, under an at-most height limit, the height of all its rows instead of the
 * height GridView gives alone. onMeasure first runs GridView's own measure, then reads the list
 * padding and column width from private framework fields by reflection. It then measures each
 * adapter item row by row and sums each row's tallest item. Other height modes keep GridView's
 * result.
 */
package com.zenvevia.jizhang.jizhang.activity_.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;

// 获取GridView的总高度
public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //adapter是MyGridView的适配器
        ListAdapter adapter = getAdapter();
        // mListPadding is declared on AbsListView, GridView's superclass, and getDeclaredField
        // only sees fields of the exact class it is called on.
        Class<? super GridView> aClass = GridView.class.getSuperclass();
        int mMeasuredHeight = getMeasuredHeight();
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST && adapter != null) {
            int count = adapter.getCount();
            //mTotalHeight为列表的总高度
            int mTotalHeight = getPaddingTop() + getPaddingBottom();
            try {
                Field mListPadding = aClass.getDeclaredField("mListPadding");
                mListPadding.setAccessible(true);
                Rect rect = (Rect) mListPadding.get(this);
                // If any reflection step throws, the trace is printed and the list padding is left
                // out of the total.
                mTotalHeight += rect.top + rect.bottom;
            } catch (Exception e) {
                e.printStackTrace();
            }
            //mRequestedColumnWidth为GridView的item宽度
            int mRequestedColumnWidth;
            try {
                Field mColumnWidth = GridView.class.getDeclaredField("mColumnWidth");
                mColumnWidth.setAccessible(true);
                mRequestedColumnWidth = (Integer) mColumnWidth.get(this);
            } catch (Exception e) {
                e.printStackTrace();
                // A width of 0 sends every item to the even-split branch below.
                mRequestedColumnWidth = 0;
            }
            //获取列数
            int numCol = getNumColumns();
            //获取每个子Item View，然后累加起来即可
            int getItemCount = 0;
            while (getItemCount < count) {
                int maxrow = 0;
                for (int i = 0; i < numCol && getItemCount < count; i++) {
                    // A null recycled view makes the adapter build a new view per item; these
                    // views are only measured, never added to the grid.
                    View view = adapter.getView(getItemCount, null, this);
                    // An item inflated without a parent has no layout params, which measureChild needs.
                    if (view.getLayoutParams() == null) view.setLayoutParams(generateDefaultLayoutParams());
                    if (mRequestedColumnWidth != 0) {
                        measureChild(
                                view,
                                MeasureSpec.makeMeasureSpec(
                                        mRequestedColumnWidth,
                                        MeasureSpec.EXACTLY
                                ),
                                heightMeasureSpec
                        );
                    } else {
                        // Without a known column width, the spec width is split evenly after
                        // removing the gaps: 1000 px, 3 columns and 20 px spacing give (1000 - 40)
                        // / 3 = 320 px.
                        measureChild(
                                view,
                                MeasureSpec.makeMeasureSpec(
                                        (MeasureSpec.getSize(widthMeasureSpec) - getHorizontalSpacing() * (numCol - 1)) / numCol,
                                        MeasureSpec.EXACTLY
                                ),
                                heightMeasureSpec
                        );
                    }
                    maxrow = Math.max(maxrow, view.getMeasuredHeight());
                    getItemCount++;
                }
                // Each row adds its tallest item plus one vertical spacing, so rows topped by 100,
                // 120 and 90 px with 10 px spacing add 340 px.
                mTotalHeight += maxrow + getVerticalSpacing();
            }
            // The final height never drops below the height GridView measured itself.
            setMeasuredDimension(getMeasuredWidth(), mTotalHeight > mMeasuredHeight ? mTotalHeight : mMeasuredHeight);
        }
    }
}
