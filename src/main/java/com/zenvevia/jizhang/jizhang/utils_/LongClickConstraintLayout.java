/*
 * Fires performLongClick on this layout after the system long-press timeout unless the finger
 * moves more than TOUCH_SLOP or lifts first. The timing runs in dispatchTouchEvent, so it works
 * even when a child consumes the touch, and any OnLongClickListener set on the layout receives it.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class LongClickConstraintLayout extends ConstraintLayout {
    public  Context context;
    public float downY,downX;
    public Runnable longPressRunnable;
    public static final int TOUCH_SLOP = 20;
    public String logTag = "dev_LongClickViewPager";


    public LongClickConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public LongClickConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // One runnable is built here and reused for every gesture; removeCallbacks clears all
        // pending posts of it.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "mLongPressRunnable excuted");
                performLongClick();
            }
        };
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN){
            downY=ev.getRawY();
            downX=ev.getRawX();
            // Each DOWN posts another runnable. It is cancelled by moving past the slop, by UP or
            // by CANCEL.
            postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());

        }
        if (action == MotionEvent.ACTION_MOVE) {
            float RawY = ev.getRawY(),RawX = ev.getRawX();
            // The slop check uses raw screen coordinates on each axis separately: moving 21 px in
            // either direction cancels, while 20 px does not.
            if (Math.abs(downX - RawX) > TOUCH_SLOP || Math.abs(downY - RawY) > TOUCH_SLOP) {
                removeCallbacks(longPressRunnable);
            }


        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPressRunnable);
        }
        // Events still go on to normal dispatch, so children behave as usual.
        return super.dispatchTouchEvent(ev);
    }

    public static String getLogTag(LongClickConstraintLayout longClickViewPager) {
        return longClickViewPager.logTag;
    }

}
