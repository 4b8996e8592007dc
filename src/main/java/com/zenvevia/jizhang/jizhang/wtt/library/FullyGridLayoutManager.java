/*
 * Measures a grid to fit its content when the RecyclerView's size is not fixed by its parent.
 * onMeasure asks measureChild for the size of every item, adds one item size per row (vertical) or
 * per column (horizontal), and takes the cross size from the first item. measureChild binds each
 * item from the Recycler, measures it with margins into the shared childSize array and recycles it
 * again. A dimension whose spec is EXACTLY keeps the size from the spec.
 */
package com.zenvevia.jizhang.jizhang.wtt.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通过测量每个item来确定控件大小
 */

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch buffer filled by measureChild and read right after it in onMeasure; each call
     * overwrites both entries.
     */
    private int[] childSize = new int[2];   //childSize[0]:每个item的宽 childSize[1]:每个item的高

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        // Every item is measured, not only visible ones, so the cost grows with the adapter's item
        // count.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each column (horizontal) or row (vertical) adds to the
                // total, for example 7 items with span 3 add at i = 0, 3 and 6, giving 3 rows.
                if (i % span == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                if (i == 0)
                    width = childSize[0];
            }
        }

        //记录高度
        if (heightMode != View.MeasureSpec.EXACTLY)
            heightSize = height;
        //记录宽度
        if (widthMode != View.MeasureSpec.EXACTLY)
            widthSize = width;
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 私有方法 measureChild 测量子View <BR/>
     *
     * @param recycler   recycler
     * @param position   position
     * @param widthSpec  widthSpec
     * @param heightSpec heightSpec
     * @param wh         类型为int的一维数组，作为传值
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] wh) {
        // Returns without touching wh for positions past the item count, and any exception from
        // binding or measuring is only printed, leaving wh holding the previous item's size.
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    wh[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    // Sizes include margins, so the totals in onMeasure are the space each item
                    // takes.
                    wh[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                    //recycle the holder to recycler
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
