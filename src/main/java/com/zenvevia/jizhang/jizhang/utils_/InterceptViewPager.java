/*
 * Pairs a ViewPager with an InterceptTouchConstrainLayout parent so the parent's slide gesture
 * runs only while this pager shows its first page, and fires performLongClick after the long-press
 * timeout unless the finger moves. The parent runs its own handling before it dispatches to this
 * child, so each setScrollable call here takes effect on the parent's next event.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {



    public InterceptTouchConstrainLayout constrainLayout;
    public boolean hasMoved;
    public float downY,downX;
    public static final int TOUCH_SLOP = 20;
    public Runnable longPressRunnable;
    public String logTag = "dev_InterceptViewPager";

    public InterceptViewPager(@NonNull Context context) {
        this(context, null);
    }

    public InterceptViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // performLongClick invokes any OnLongClickListener set on this pager.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "mLongPressRunnable excuted");
                performLongClick();
            }
        };
    }

    public void setConstrainLayout(InterceptTouchConstrainLayout constrainLayout, Context context) {
        this.constrainLayout = constrainLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Disabling the parent on DOWN makes its next event reset its slid view and position.
            if(constrainLayout!=null) {
                //禁止约束布局的滑动
                constrainLayout.setScrollable(false);

            }
            downY = ev.getRawY();
            downX = ev.getRawX();


            postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (constrainLayout != null) {
                // On page 0 the parent may slide and take swipes; on any other page the swipes
                // stay with the pager.
                if (getCurrentItem() == 0) {
                    constrainLayout.setScrollable(true);
                } else {
                    constrainLayout.setScrollable(false);
                }

            }
            // Moving more than 20 px on either axis, in raw screen coordinates, cancels the
            // pending long press.
            if (Math.abs(downX - ev.getRawX()) > 20 || Math.abs(downY - ev.getRawY()) > 20) {
                hasMoved = true;

                removeCallbacks(longPressRunnable);
            }


        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // UP or CANCEL re-enables the parent and removes the pending long press.
            if (constrainLayout != null) {
                constrainLayout.setScrollable(true);
            }
            removeCallbacks(longPressRunnable);
        }


        return super.dispatchTouchEvent(ev);
    }

    public static String getLogTag(InterceptViewPager longClickViewPager) {
        return longClickViewPager.logTag;
    }
}
