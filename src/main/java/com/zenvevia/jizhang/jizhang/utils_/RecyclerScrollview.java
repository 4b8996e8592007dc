/*
 * ScrollView that takes over a move gesture from its children when the move's raw screen Y is
 * negative while the view is scrolled to the top; every other event goes to ScrollView's own
 * interception.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class RecyclerScrollview extends ScrollView {
    public String logTag="jyl_RecyclerScrollview";
    public int lastY;
    /**
     * Read from display metrics only by the two constructors that take attributes; the
     * one-argument constructor leaves it 0.
     */
    public int screenHeight;
    public RecyclerScrollview(Context context) {
        super(context);

    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕信息
        this.screenHeight = dm.heightPixels;
    }

    public RecyclerScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕信息
        this.screenHeight = dm.heightPixels;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:  //滑动
                    // Raw Y is in screen coordinates and is not compared with any earlier
                    // position.
                    float dy = ev.getRawY();

                    if ((dy < 0) && (getScrollY() == 0)) {
                        // Returning true takes the rest of the gesture away from the children.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:  //抬起
                    break;
            }

            // Lets ancestors intercept again; the return value below leaves the decision to
            // ScrollView.
            getParent().requestDisallowInterceptTouchEvent(false);

        return super.onInterceptTouchEvent(ev);
    }
}
