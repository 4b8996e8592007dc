package com.zenvevia.jizhang.jizhang.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list inside a scrolling parent: the list takes the full height (width)
 * of all its items and never scrolls itself, so the parent does all the scrolling.
 */
public class FullyLinearLayoutManager2 extends LinearLayoutManager {

    public FullyLinearLayoutManager2(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets the RecyclerView measure to the size of its items when the parent gives it
        // wrap_content.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // No scrolling in either direction, so drags are left to the parent.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
