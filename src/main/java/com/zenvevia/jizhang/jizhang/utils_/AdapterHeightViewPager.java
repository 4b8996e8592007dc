/*
 * ViewPager with three additions that share no state except the down coordinates. onMeasure sizes
 * a wrap-content pager from its attached pages. dispatchTouchEvent watches every gesture before
 * the pager handles it: it tells the touch listener when a touch starts and ends, and it posts or
 * cancels the long-press runnable. Both listeners are optional and are checked for null at the
 * moment they are used, so they may be set or cleared at any time.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that wraps its height to the tallest page, tells a listener when the layout around it
 * may scroll again (false on touch down, true on up), and reports a still long press.
 */
public class AdapterHeightViewPager extends ViewPager {

    public ViewPagerTouchListener viewPagerTouchListener;
    public OnLongPressListener longPressListener;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. ACTION_MOVE compares against them to decide
     * whether the finger has left the touch slop.
     */
    public float downX, downY;
    /**
     * Posted on ACTION_DOWN and removed on movement, up or cancel, so it runs only for a touch
     * held still for the long-press timeout.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longPressListener != null) {
                longPressListener.onLongPress(AdapterHeightViewPager.this);
            }
        }
    };

    public AdapterHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public AdapterHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerTouchListener(ViewPagerTouchListener viewPagerTouchListener) {
        this.viewPagerTouchListener = viewPagerTouchListener;
    }

    public void setViewPagerLongClickListener(OnLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only when the parent leaves the height open, such as wrap_content. An exact
        // height is passed through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Only page views currently attached are counted, so the height is the tallest page
            // the pager holds at this moment, not the tallest in the adapter. With no children the
            // height is just the padding.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Example: attached pages measuring 300 and 450 px with 10 px of padding at top and
            // bottom give an exact height of 450 + 10 + 10 = 470.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so the slop check is not affected by the
                // pager's own scrolling during the gesture.
                downX = ev.getRawX();
                downY = ev.getRawY();
                if (viewPagerTouchListener != null) {
                    viewPagerTouchListener.onTouchChanged(false);
                }
                // The long-press timeout is the system default delay.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Moving more than the slop along either axis cancels the long press. Smaller
                // jitter keeps it pending.
                if (Math.abs(downX - ev.getRawX()) > slop || Math.abs(downY - ev.getRawY()) > slop) {
                    removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (viewPagerTouchListener != null) {
                    viewPagerTouchListener.onTouchChanged(true);
                }
                break;
        }
        // The event is always passed on to the ViewPager, so paging still works. The listener
        // calls only observe the gesture.
        return super.dispatchTouchEvent(ev);
    }

    public interface ViewPagerTouchListener {
        /**
         * scrollable: whether the layout around the pager may scroll (false while it is touched).
         */
        void onTouchChanged(boolean scrollable);

        /**
         * Same report, as InterceptRecyclerView sends it.
         */
        default void setScrollable(boolean scrollable) {
            // Forwards to onTouchChanged, so an implementer only has to write onTouchChanged.
            onTouchChanged(scrollable);
        }
    }

    public interface OnLongPressListener {
        void onLongPress(View view);
    }
}
