/*
 * Locks the VerticalScrollConstrainLayout given to setParentView from press until lift or cancel,
 * whether or not swiping is on. When scroll is false the pager neither intercepts nor handles
 * touches, so pages still get their taps but no drag turns the page.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setScroll(false)); pages then change only through
 * setCurrentItem. While it is touched the draggable popup around it (setParentView) stays put.
 */
public class NoScrollViewPager extends ViewPager {

    public boolean scroll = true;
    public VerticalScrollConstrainLayout parentView;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setParentView(VerticalScrollConstrainLayout parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                parentView.setScrollable(false);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                parentView.setScrollable(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both checks short-circuit, so with swiping off the ViewPager never sees the gesture and
        // returns false, leaving the touch to the children or the parents.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
