/*
 * Claims every touch it receives from its ancestors. It switches an optional ViewPager touch
 * listener off at ACTION_DOWN and back on at ACTION_UP, so the pager cannot page while this list
 * is being touched.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InterceptRecyclerView extends RecyclerView {
    public String logTag = "jyl_InterceptRecyclerView";
    public AdapterHeightViewPager.ViewPagerTouchListener viewPagerTouchListener;

    public void setViewPagerTouchListener(AdapterHeightViewPager.ViewPagerTouchListener viewPagerTouchListener) {
        this.viewPagerTouchListener = viewPagerTouchListener;
    }

    public float downX = 0;

    public InterceptRecyclerView(@NonNull Context context) {
        super(context);
    }

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This is asked again on every event because a ViewGroup clears the flag when a new
        // gesture starts. The request travels up the whole parent chain.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            // The listener is optional, and each call checks for null.
            if (viewPagerTouchListener != null) {
                viewPagerTouchListener.setScrollable(false);
            }
        }
        // Only ACTION_UP turns paging back on, so after an ACTION_CANCEL the listener stays
        // disabled until a later finger-up.
        if (action == MotionEvent.ACTION_UP) {
            if (viewPagerTouchListener != null) {
                viewPagerTouchListener.setScrollable(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public interface TouchStateListener{
        void onTouchStateChanged(boolean isTouch);
    }


}
