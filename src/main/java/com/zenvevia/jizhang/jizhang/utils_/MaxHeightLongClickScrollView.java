/*
 * A ScrollView whose height is capped by a dimension resource and that has the same long-press
 * detection as LongClickScrollView. onMeasure replaces the parent's height spec with AT_MOST that
 * resource value, so the view grows with its content up to the cap and then scrolls.
 * dispatchTouchEvent posts a performLongClick runnable on DOWN and removes it on a move past
 * TOUCH_SLOP, an UP or a CANCEL.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.mzcfo.mz.R;

public class MaxHeightLongClickScrollView extends ScrollView {
    public Context context;
    public Runnable longPressRunnable;
    public boolean hasMoved;
    public static final int TOUCH_SLOP = 20;
    public float downY;
    public float downX;
    public InScrollViewRecyclerView.LoadNextPageListener callback;
    public String logTag = "dev_InScrollViewRecyclerView";

    public MaxHeightLongClickScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightLongClickScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightLongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here, so context is stored and the runnable built in every case;
     * onMeasure needs that context.
     */
    public MaxHeightLongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
            // Either raw axis moving more than 20 px cancels: a DOWN at (50, 50) and a MOVE to
            // (50, 71) drop the long press.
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

    public static String getLogTag(MaxHeightLongClickScrollView longClickScrollView) {
        return longClickScrollView.logTag;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // 设置scrollview最大高度;
            int maxHeight = (int) context.getResources().getDimension(R.dimen.dp_130);
            // The parent's height spec is replaced, not combined, so the cap applies whether the
            // parent offers more or less room.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If the dimension lookup throws, the original spec is kept and the view measures as a
            // normal ScrollView.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
