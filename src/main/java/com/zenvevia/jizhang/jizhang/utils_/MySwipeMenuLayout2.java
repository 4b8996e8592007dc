/*
 * Content and menu children sit side by side in a row wider than the view, and the view's own
 * horizontal scroll offset, kept between 0 and menuWidth, decides how much of the menu shows.
 * onInterceptTouchEvent takes a gesture only once it is a mostly horizontal drag, onTouchEvent
 * then moves the offset with the finger, and on release smoothTo starts the Scroller that
 * computeScroll steps to fully open or closed. The expanded flag and the listener change when an
 * animation starts, not when it ends.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List-item row whose first child is the content and whose other children form a menu to its
 * right (e.g. a delete button). Swiping left reveals the menu, swiping right or close() hides it;
 * the ExpandListener hears each change.
 */
public class MySwipeMenuLayout2 extends ViewGroup {

    public ExpandListener expandListener;
    public boolean expanded;
    /**
     * Sum of the widths of the visible menu children, recomputed on every measure; it is the
     * largest scroll offset and the fully open position.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;
    private final int touchSlop;
    private final Scroller scroller;

    public MySwipeMenuLayout2(Context context) {
        this(context, null);
    }

    public MySwipeMenuLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setExpandListenr(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Slides the menu back out of sight.
     */
    public void close() {
        smoothTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Menu children get their natural width and exactly the content's height, which
                // depends on the content, child 0, being measured first in this loop.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content fills the inner width, so the menu starts just past the right edge and
            // is seen only by scrolling.
            int childWidth = i == 0 ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop() + child.getMeasuredHeight());
            left += childWidth;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Stops a running open or close animation so a new drag starts from where the row
                // is now.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a move that is more horizontal than vertical counts, so vertical scrolling
                // still reaches the list; once taken, the parent is told not to steal the rest of
                // the gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the content while the menu is open only closes the menu
                if (expanded && !dragging && ev.getX() < getWidth() - menuWidth) {
                    close();
                    return true;
                }
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent and sends the child a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claims the gesture when no child took the press, so later moves and the release
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset: offset 50, lastX 200 and x 180 give
                // 70, then clamped to 0..menuWidth.
                scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // past a third of the menu counts as open when swiping left, past two thirds when right
                float threshold = expanded ? menuWidth * 2 / 3f : menuWidth / 3f;
                // With menuWidth 300, a closed row opens when released beyond 100, and an open row
                // stays open only beyond 200.
                smoothTo(getScrollX() > threshold ? menuWidth : 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
        // The listener hears only real changes, so close() on a closed row fires nothing.
        boolean expand = x > 0;
        if (expand != expanded) {
            expanded = expand;
            if (expandListener != null) {
                expandListener.onExpand(expanded);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw; while the Scroller is still going it moves to the current x and
        // asks for another frame, which keeps the 250 ms animation running.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public interface ExpandListener {
        void onExpand(boolean expanded);
    }
}
