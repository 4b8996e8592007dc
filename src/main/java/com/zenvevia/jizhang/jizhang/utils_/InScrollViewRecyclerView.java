/*
 * Turns touches on a RecyclerView into a hand-made long press and a next-page request. On
 * ACTION_DOWN it records the raw position and, if longClickable is set, posts longPressRunnable
 * after the system long-press timeout. A move past TOUCH_SLOP, or an up or cancel, removes that
 * post. On every event it also checks whether the last completely visible item is within three of
 * dataNums, and if so fires the listener once and sets loading. The host must keep dataNums
 * current through setDataNums and clear loading with setLoading(false) after each page arrives.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InScrollViewRecyclerView extends RecyclerView {
    public String logTag = "jyl_InScrollViewRecyclerView";
    /**
     * Measured on each axis in raw screen pixels, for example a press at y=100 that moves to y=121
     * gives 21, which is over 20 and counts as a drag.
     */
    public static final int TOUCH_SLOP = 20; //px
    public float downY;
    public float downX;

    public boolean hasMoved;

    /**
     * Runs only if it is not removed before the timeout ends, so the finger must stay within the
     * slop until the timeout passes.
     */
    public Runnable longPressRunnable;
    public Context context;

    // 条目数量
    public int dataNums = 0;
    // 加载状态
    public boolean loading = false;
    // 监听加载回调
    public LoadNextPageListener loadNextPageListener;

    /**
     * This flag only decides whether the long press is posted.
     */
    public boolean longClickable = true;

    public interface LoadNextPageListener {
        void onLoadNextPage();
    }

    public InScrollViewRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public InScrollViewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InScrollViewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "mLongPressRunnable excuted");
                Log.d("frq555","0");
                performLongClick();
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A LinearLayoutManager must be set before the first touch, because this cast and the
        // position lookups need it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        int action = ev.getAction();
        int itemCount = dataNums;
        // This returns RecyclerView.NO_POSITION (-1) when no item is fully visible, and -1 always
        // fails the near-end check below.
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        layoutManager.findFirstCompletelyVisibleItemPosition();

        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            downX = ev.getRawX();
            if(longClickable){
                Log.d("frq555","1");
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
            }
        }

        if (action == MotionEvent.ACTION_MOVE) {
            Log.d("frq555","2");
            ev.getRawY();
            float dX = Math.abs(downX - ev.getRawX());
            // Moving beyond the slop cancels the pending long press
            if (dX > TOUCH_SLOP || Math.abs(downY - ev.getRawY()) > TOUCH_SLOP) {
                hasMoved = true;
                removeCallbacks(longPressRunnable);
            }
        }

        // ACTION_UP or ACTION_CANCEL removes the pending long press.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPressRunnable);
        }

        // Near the end of the list: request the next page once
        if(lastVisibleItemPosition >= (itemCount -3) && itemCount >= 10 && !loading){
            loadNextPageListener.onLoadNextPage();
            loading = true;
        }


        // Always delegating keeps normal scrolling and child clicks working.
        return super.dispatchTouchEvent(ev);
    }

    public void setLoading(boolean loading){
        this.loading = loading;
    }

    public boolean isLoading(){
        return loading;
    }

    public void setDataNums(int nums){
        this.dataNums = nums;
    }

    @Override
    public void setLongClickable(boolean b){
        this.longClickable = b;
    }



    public void setStartLoadNextPage(LoadNextPageListener loadNextPage){
        this.loadNextPageListener = loadNextPage;
    }


}
