/*
 * Adds swipe-to-delete to a list: a horizontal drag on a row slides that row's content to reveal
 * its delete button, and lifting the finger snaps the row fully open or closed. onTouchEvent picks
 * the touched row on ACTION_DOWN, drags its content on ACTION_MOVE and starts a Scroller animation
 * on ACTION_UP, which computeScroll then plays frame by frame. The shared state field tracks one
 * row at a time: while any row is not idle, the next touch only closes it. Taps and delete clicks
 * are passed to the ItemActionListener by adapter position.
 */
package com.zenvevia.jizhang.jizhang.wtt.deleteview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.recycler.BaseViewHolder;
import app.recycler.ItemActionListener;

/**
 * 只适用于单个item中只有一个合法的滑动布局。
 */
public class DeleteRecyclerView extends RecyclerView {
    /**处于闭合状态 */
    public static final int STATE_IDLE = 0;
    /**正在关闭 */
    public static final int STATE_CLOSING = 1;
    /**正在打开 */
    public static final int STATE_OPENING = 2;
    /** 处于开启状态*/
    public static final int STATE_OPENED = 3;

    /**
     * Minimum horizontal speed, in pixels per second, for a release to count as a fling rather
     * than a slow drag.
     */
    public static final int MIN_FLING_VELOCITY = 100;
    public static final int SCROLL_DURATION = 200;

    private Context context;
    private Scroller scroller;
    private VelocityTracker velocityTracker;

    /**
     * Touch coordinates from the previous event, used to turn each move into a delta.
     */
    private int lastX, lastY;
    /**
     * Content layout, delete button, adapter position and button width of the row picked on the
     * last ACTION_DOWN; every later event in the gesture works on these.
     */
    private View contentView;
    private TextView deleteButton;
    private int position;
    private int deleteWidth;
    private ItemActionListener itemClickListener;
    /**
     * Set when a release animation starts, so computeScroll knows to settle state once the
     * Scroller finishes.
     */
    private boolean isAnimating;
    private boolean horizontalScrolling;
	/**手指滑动列表*/
    private boolean isScrollDragging;

    /**
     * One of the STATE_ constants; the closing path on ACTION_DOWN sets STATE_IDLE at once instead
     * of passing through STATE_CLOSING.
     */
    private int state = STATE_IDLE;

    public DeleteRecyclerView(Context context) {
        this(context, null);
    }

    public DeleteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        scroller = new Scroller(this.context, new LinearInterpolator());
        velocityTracker = VelocityTracker.obtain();
    }

    /**
     * Runs on each draw pass; while the Scroller is active it moves the row content and
     * invalidates to request the next frame, then moves a closing or opening state to its resting
     * state.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (isAnimating) {
            isAnimating = false;
            if (state == STATE_CLOSING) {
                state = STATE_IDLE;
            }
            if (state == STATE_OPENING) {
                state = STATE_OPENED;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        velocityTracker.recycle();
        super.onDetachedFromWindow();
    }


    /**
     * The parameter is the list's own scroll state, not the swipe state field; it records whether
     * the user is dragging the list itself.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isScrollDragging = state == SCROLL_STATE_DRAGGING ? true : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        velocityTracker.addMovement(e);
        final int x = (int) e.getX();
        final int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a row is open or animating, this touch only closes an open row and is not
                // passed on, so no other row can be swiped at the same time.
                if (state != STATE_IDLE) {
                    if (state == STATE_OPENED) {
                        scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, SCROLL_DURATION);
                        invalidate();
                        state = STATE_IDLE;
                    }
                    return false;
                }

                View childView = findChildViewUnder(x, y);
                if (childView == null) {
                    return false;
                }

                BaseViewHolder holder = (BaseViewHolder)getChildViewHolder(childView);
                contentView = holder.findView(R.id.item_layout);
                position = holder.getAdapterPosition();
                deleteButton = holder.findView(R.id.item_delete);
                // The button width is the full swipe distance: content scroll offset is kept
                // between 0 (closed) and this width (open).
                deleteWidth = deleteButton.getWidth();
                // A new listener is set on each touch down so that it uses the position of the row
                // touched now; clicking jumps the content back to 0 without animation before
                // reporting the removal.
                deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contentView.scrollTo(0, 0);
                        state = STATE_IDLE;
                        if (itemClickListener != null) {
                            itemClickListener.onItemRemoved(position);
                        }
                    }
                });

                break;
            case MotionEvent.ACTION_MOVE:
                // lastX - x is positive when the finger moves left, which raises the scroll offset
                // and uncovers the delete button.
                int deltaX = lastX - x;
                int deltaY = lastY - y;
                int scrollX = contentView.getScrollX();
                // 水平滑动
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    horizontalScrolling = true;
                    // Clamps to the open and closed limits: with a width of 200, scrollX 180 and
                    // deltaX 30, the sum 210 is pinned to 200. Returning here skips super and the
                    // lastX/lastY update, so the list does not scroll and the next delta is
                    // measured from the last unclamped point.
                    if (scrollX + deltaX >= deleteWidth) {
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    }else if (scrollX + deltaX <= 0) {
                        contentView.scrollTo(0, 0);
                        return true;
                    }else {
                        contentView.scrollBy(deltaX, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 没有水平滑动且列表未被拖动时视为点击
                if (!horizontalScrolling && !isScrollDragging) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(contentView, position);
                    }
                }
                horizontalScrolling = false;

                // Velocities in pixels per second for the whole gesture since the tracker was last
                // cleared.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();

                scrollX = contentView.getScrollX();

                int dx;

                // A fast mostly-horizontal release decides by direction: to the right closes the
                // row, to the left opens it.
                if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) >= MIN_FLING_VELOCITY) {
                    if (xVelocity >= MIN_FLING_VELOCITY) {
                        state = STATE_CLOSING;
                        dx = -scrollX;
                    } else if(xVelocity <= -MIN_FLING_VELOCITY){
                        state = STATE_OPENING;
                        dx = deleteWidth - scrollX;
                    } else {
                        dx = 0;
                    }
                } else {
                    // A slow release snaps by distance: with a width of 200, scrollX 120 is at
                    // least 100, so the row opens with dx 80; scrollX 90 closes with dx -90.
                    if (scrollX >= deleteWidth / 2) {
                        state = STATE_OPENING;
                        dx = deleteWidth - scrollX;
                    } else {
                        state = STATE_CLOSING;
                        dx = -scrollX;
                    }
                }
                scroller.startScroll(scrollX, 0, dx, 0, SCROLL_DURATION);
                isAnimating = true;
                invalidate();
                // Clears the tracker so the next gesture's velocity is not mixed with this one.
                velocityTracker.clear();
                break;
        }
        lastX = x;
        lastY = y;
        return super.onTouchEvent(e);
    }

    public void setOnItemClickListener(ItemActionListener listener) {
        this.itemClickListener = listener;
    }

}
