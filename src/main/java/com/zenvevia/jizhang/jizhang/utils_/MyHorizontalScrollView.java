/*
 * Watches every touch before HorizontalScrollView handles it: a press locks the
 * InterceptTouchConstrainLayout given to setParentView and starts a long-press timer, a move past
 * the touch slop cancels the timer, and lifting or cancelling stops the timer and unlocks the
 * parent. The view's own scrolling is unaffected because each event still goes on to super.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that keeps its parent layout from scrolling while touched and fires a long
 * click when pressed without moving.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public InterceptTouchConstrainLayout parentView;
    public float downX, downY;
    /**
     * Posted on ACTION_DOWN and removed by a large move or by the end of the gesture, so it runs
     * only for a press held still for the whole long-press timeout.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            performLongClick();
        }
    };

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(InterceptTouchConstrainLayout parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay valid even if this view itself moves on screen
                // during the gesture.
                downX = ev.getRawX();
                downY = ev.getRawY();
                if (parentView != null) {
                    parentView.setScrollable(false);
                }
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(downX - ev.getRawX()) > slop || Math.abs(downY - ev.getRawY()) > slop) {
                    removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (parentView != null) {
                    parentView.setScrollable(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
