/*
 * Decides per MOVE whether the parent may take a swipe away from this pager. DOWN stops every
 * ancestor from intercepting, and a MOVE hands control back only for a drag that is mostly
 * horizontal and rightward, on any page. Vertical and leftward drags stay with the pager.
 * Coordinates are relative to this view.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {
    public float downX,downY;

    public MainViewPager(@NonNull Context context) {
        super(context);
    }

    public MainViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public String logTag= "mainviewpager_dev";
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x, y;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // requestDisallowInterceptTouchEvent passes up through every ancestor, not only
                // the direct parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                x = ev.getX();
                y = ev.getY();
                float dx = x - downX;
                float dy = y - downY;
                // Since |dx| > |dy| here, dx is never 0: dx = 40 and dy = 10 lets the parent
                // intercept, dx = −40 keeps the pager, and dx = 10 with dy = 40 counts as vertical
                // and keeps it too.
                if (Math.abs(dx) > Math.abs(dy)) {

                    if (getCurrentItem() == 0) {
                        if (dx > 0) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (dx < 0) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        if (dx < 0) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // UP changes nothing; the framework clears the disallow flag itself when the
                // gesture ends.
                break;

        }
        return super.dispatchTouchEvent(ev);

    }


}
