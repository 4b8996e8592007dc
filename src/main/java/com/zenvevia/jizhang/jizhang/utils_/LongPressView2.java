/*
 * Reports a long press on a plain View to a LongPressListener, set with
 * setViewPagerLongClickListener, instead of an OnLongClickListener. DOWN records the view-relative
 * position and posts a runnable for the long-press timeout. The first MOVE past TOUCH_SLOP on
 * either axis, an UP or a CANCEL removes it, and when it runs it calls whatever listener is set at
 * that moment.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

public class LongPressView2 extends View {
    public Runnable longPressRunnable;
    public  String logTag="dev_LongPressView2";
    public LongPressListener longPressListener;
    public static final int TOUCH_SLOP = 20;
    public LongPressView2(Context context) {
        // This constructor delegates to the two-argument one so the runnable is created.
        this(context, null);
    }

    public LongPressView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                // The listener is looked up and null-checked when the timer fires, so clearing it
                // between DOWN and the timeout skips the callback.
                if(getLongPressListener(LongPressView2.this)!=null) {
                    getLongPressListener(LongPressView2.this).onLongPress(LongPressView2.this);
                }
            }
        };
    }

    public LongPressView2(Context context, @Nullable AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        // This constructor builds the same runnable because it does not chain to the others.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                if(getLongPressListener(LongPressView2.this)!=null) {
                    getLongPressListener(LongPressView2.this).onLongPress(LongPressView2.this);
                }
            }
        };
    }



    public boolean hasMoved;
    public int downY,downX;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int moveX = (int)ev.getX();//event.getX()拿到的坐标是相当于自身view的左上角的
        int moveY = (int)ev.getY();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                downY=moveY;
                downX=moveX;
                // hasMoved is cleared for each gesture; once it is set, later MOVE events skip the
                // slop check.
                hasMoved=false;
                postDelayed(longPressRunnable,ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if(!hasMoved){
                    if(Math.abs(downX-moveX)>TOUCH_SLOP||Math.abs(downY-moveY)>TOUCH_SLOP){
                        hasMoved=true;
                        removeCallbacks(longPressRunnable);

                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                break;
        }
        // Claiming DOWN when a listener is set keeps MOVE and UP coming to this view, even though
        // a plain View would not consume them, so UP can cancel the timer; without a listener, the
        // result is whatever View returns.
        return super.dispatchTouchEvent(ev) || (action == MotionEvent.ACTION_DOWN && longPressListener != null);
    }




    public static LongPressListener getLongPressListener( LongPressView2 longPressView2) {
       return longPressView2.longPressListener;
    }



    public void setViewPagerLongClickListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }
    public  interface LongPressListener{
       /**
        * Implementations receive the pressed view as the argument.
        */
       void onLongPress(View view);
    }


}
