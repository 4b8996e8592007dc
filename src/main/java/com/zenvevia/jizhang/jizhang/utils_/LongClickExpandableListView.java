/*
 * Adds long-press detection to an ExpandableListView inside dispatchTouchEvent. DOWN posts a
 * runnable for the system long-press timeout; moving more than TOUCH_SLOP on either axis, UP or
 * CANCEL removes it. When the runnable runs, it sets isLongPressed and calls performLongClick, and
 * a move past the slop sets hasMoved.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class LongClickExpandableListView extends ExpandableListView {
    public Runnable longPressRunnable;
    public boolean isLongPressed = false;
    public static final int TOUCH_SLOP = 20;
    public Context context;
    public boolean hasMoved;
    public float downY, downX;


    public LongClickExpandableListView(Context context) {
        this(context, null);
    }

    public LongClickExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }





    public LongClickExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }





    /**
     * The shorter constructors all chain here, so the runnable exists before the first touch.
     */
    public LongClickExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                // isLongPressed is set before performLongClick, so a long-click listener that
                // reads it sees true.
                isLongPressed = true;
                performLongClick();
                Log.d("dev", "mLongPressRunnable: " + isLongPressed);

            }
        };


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            downX = ev.getRawX();
            //激活最普遍的setOnLongClickListener监听，延时到时间段才会被激活执行
            postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());


        }

        if (action == MotionEvent.ACTION_MOVE) {
            float currentY = ev.getRawY();
            float currentX = ev.getRawX();
            // For example, a DOWN at raw (100, 500) and a MOVE to (100, 525) exceed the 20 px slop
            // vertically, so hasMoved becomes true and the long press is dropped.
            if (Math.abs(downX - currentX) > TOUCH_SLOP || Math.abs(downY - currentY) > TOUCH_SLOP) {
                hasMoved = true;

                removeCallbacks(longPressRunnable);
            }


        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPressRunnable);
        }

        return super.dispatchTouchEvent(ev);
    }

}
