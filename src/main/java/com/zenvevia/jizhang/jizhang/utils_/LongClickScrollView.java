/*
 * Adds long-press detection to a ScrollView in dispatchTouchEvent, ahead of the scroll view's own
 * handling. DOWN posts a runnable that calls performLongClick after the system long-press timeout;
 * moving past TOUCH_SLOP in raw coordinates, lifting or cancelling removes it. A scroll moves the
 * finger past the slop, so it does not also fire the long click.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class LongClickScrollView extends ScrollView {
    public Context context;
    public Runnable longPressRunnable;
    public boolean hasMoved;
    public static final int TOUCH_SLOP = 20;
    public float downY;
    public float downX;
    public InScrollViewRecyclerView.LoadNextPageListener callback;
    public String logTag = "dev_InScrollViewRecyclerView";

    public LongClickScrollView(Context context) {
        this(context, null);
    }

    public LongClickScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here, so the runnable is built in every case.
     */
    public LongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "mLongPressRunnable excuted");
                performLongClick();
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
            // The check is per axis, not by straight-line distance: a move of 15 px on both axes
            // keeps the long press pending.
            if (Math.abs(downX - currentX) > TOUCH_SLOP || Math.abs(downY - currentY) > TOUCH_SLOP) {
                hasMoved = true;

                removeCallbacks(longPressRunnable);
            }


        }

        // UP or CANCEL removes the pending long press.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPressRunnable);
        }

        // Scrolling is still handled by ScrollView's own dispatch.
        return super.dispatchTouchEvent(ev);
    }
    public static String getLogTag(LongClickScrollView longClickScrollView) {
        return longClickScrollView.logTag;
    }

}
