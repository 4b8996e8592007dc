/*
 * ScrollView that performs a long click when a touch stays within SLOP pixels of its down point
 * for the system long-press timeout. dispatchTouchEvent posts longPressRunnable on down and
 * removes it on a large move, up or cancel, then passes every event to normal ScrollView dispatch.
 * onInterceptTouchEvent lets ScrollView take gestures from its children only after
 * setScroll(true); by default the children keep them.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class TaxLongClickScrollView extends ScrollView {
    public String logTag="jyl_InScrollViewRecyclerView";
    public Context context;
    public float downRawY;
    public float downRawX;
    public InScrollViewRecyclerView.LoadNextPageListener scrollListener;

    /** Whether the finger moved beyond the slop */
    public boolean hasMoved = false;

    /** Performs the long click after the long-press timeout */
    public Runnable longPressRunnable;



    public boolean longPressEnabled=false;

    /**
     * true brings back ScrollView's interception; with false the view scrolls only on events its
     * children leave unhandled.
     */
    public void setScroll(boolean ifShow){

        longPressEnabled=ifShow;
    }

    public TaxLongClickScrollView(Context context){
        this(context,null);
    }


    public TaxLongClickScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaxLongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TaxLongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument ScrollView constructor needs API level 21 or higher.
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context=context;
        // Created once and reused, so removeCallbacks always targets the same instance that was
        // posted.
        longPressRunnable= new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "mLongPressRunnable excuted");
                performLongClick();
            }
        };


    }

    /**
     * In raw pixels, checked separately on each axis. Example: down at (100,100) and a move to
     * (115,125) give a Y distance of 25, which exceeds 20 and cancels the long click.
     */
    public static final int SLOP = 20;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            downRawY = ev.getRawY();
            downRawX = ev.getRawX();
            // A long click is posted on every down; a move beyond SLOP, an up or a cancel removes it.
            postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            float moveRawY = ev.getRawY();
            float moveRawX = ev.getRawX();
            if (Math.abs(downRawX - moveRawX) > SLOP || Math.abs(downRawY - moveRawY) > SLOP) {
                hasMoved = true;
                removeCallbacks(longPressRunnable);
            }
        }
        // Up or cancel cancels the long click
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPressRunnable);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(longPressEnabled){
            return super.onInterceptTouchEvent(ev);
        }else {
            // The view never takes a gesture from its children while long presses are disabled.
            return false;
        }
    }

}
