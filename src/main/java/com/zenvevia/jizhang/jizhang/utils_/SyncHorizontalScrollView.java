/*
 * HorizontalScrollView that copies each change of its scroll position onto another view set
 * through setScrollView, keeping both views aligned.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
    public View syncView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (syncView != null) {
            // Two views linked to each other do not loop, because scrollTo to an unchanged
            // position triggers no further onScrollChanged.
            syncView.scrollTo(l, t); // 将另一个滚动视图的位置同步为当前滚动视图的位置
        }
    }

    public void setScrollView(View view) {
        this.syncView = view;
    }
}
