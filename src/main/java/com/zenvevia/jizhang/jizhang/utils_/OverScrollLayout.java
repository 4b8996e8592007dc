/*
 * Lets the first child, a RecyclerView, be dragged past its top or bottom edge with resistance,
 * then slides it back when the finger lifts. onLayout records the child's resting bounds in
 * contentRect. dispatchTouchEvent measures each move from startY. When the list is already at its
 * top and the finger pulls down, or at its bottom and the finger pulls up, it cancels the child's
 * gesture, shifts the child and notifies the listener; otherwise it hands the event on as a normal
 * scroll. resetPosition animates the child back to contentRect. The first child must be a
 * RecyclerView with a LinearLayoutManager, because both are cast.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollLayout extends LinearLayout {

    /**
     * Length in milliseconds of the slide-back animation started by resetPosition.
     */
    public static final int animationDuration = 400;

    public static final float resistance = 0.3f; // 弹性阻力，数值越小，阻力越大
    public Rect contentRect = new Rect(); // 用来记录最初始的位置信息
    public boolean isPulling = false; // 记录是否开启了下拉
    /**
     * Y of the last down, or of the last move passed on as a normal scroll; deltaY is measured
     * from it.
     */
    public float startY;
    public RecyclerView recyclerView;
    public boolean isNormalTouch = false; // 记录手指是否处于正常上下滑动
    public OnOverScrollListener scrollListener;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Touch事件
    // OverScrollLayout作为父容器，拦截了子容不感兴趣的事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches on or outside the child's resting bounds are consumed and never reach the child.
        if (ev.getY() >= contentRect.bottom || ev.getY() <= contentRect.top) {
            // 在下拉坐标大于布局边界的情况恢复位置，这种情况的俩种场景是：
            // 1. 在恢复动画还没结束的时候用户就进行了触摸事件；
            // 2. 在下拉回来的过程中手指从中途的位置滑出了可触摸范围
            if (isPulling) {
                resetPosition();
            }
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                if (isPulling) {
                    resetPosition();
                }
                // 如果当前为正常滑动则处理正常的事件
                return !isNormalTouch || super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                // 其他事件直接消费
                return true;
        }

        // Example: down at y=100 and a move to y=200 give deltaY 100; with the list at its top the
        // child shifts by 100 * 0.3 = 30 px.
        int deltaY = (int) (ev.getY() - startY);

        // 判断滑动方向
        boolean pullingDown = deltaY > 0;
        boolean pullingUp = deltaY < 0;

        // 与可滑动方向一致才处理，如果不一致则为正常的上下滑动
        if (!((pullingDown && isAtTop()) || (pullingUp && isAtBottom()))) {
            // Moving startY here makes a later overscroll start from zero offset at the point
            // where the list reached its edge, so the child does not jump.
            startY = ev.getY();
            isPulling = false;
            isNormalTouch = true;
            return super.dispatchTouchEvent(ev);
        }

        // 把事件进行拦截，自己处理
        cancelTouch(ev);

        // 使用“弹性阻力”控制下拉的距离大小
        int offset = (int) (deltaY * resistance);
        // Only the child is laid out, so this layout's onLayout does not run and contentRect keeps
        // the resting bounds.
        recyclerView.layout(contentRect.left, contentRect.top + offset, contentRect.right, contentRect.bottom + offset);

        // 通知监听器
        if (scrollListener != null) {
            // Fires on every move event of a pull, not once per gesture.
            scrollListener.onOverScroll();
        }

        isPulling = true;
        isNormalTouch = false;
        return true;
    }

    @Override
    public void onFinishInflate() {
        // getChildAt(0) is null if there are no children, and the cast fails if the first child is
        // not a RecyclerView.
        super.onFinishInflate();

        // 获取第一个子View
        recyclerView = (RecyclerView) getChildAt(0);
    }

    // 记录对应子View的原始位置
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on every layout pass of this container.
        contentRect.set(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
    }

    // 在下拉到顶部或者底部的情况下，已经产生滑动效果，所以需要传递消息给子View，防止发生“跳一下”的问题
    private void cancelTouch(MotionEvent ev) {
        // The caller's event is changed in place; the rest of dispatchTouchEvent does not read its
        // action again, so the child gets a cancel on each move of a pull.
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
    }

    // 判断是否处于RecyclerView的顶部
    private boolean isAtTop() {
        // top is the first attached child's top when item 0 is visible or the adapter is empty (0
        // with no children), else -1; a first child at top -12 means item 0 is partly scrolled
        // off, so the list is not at its top.
        int mFirstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int top = (mFirstVisibleItem == 0 || recyclerView.getAdapter().getItemCount() == 0) ?
                recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0).getTop() : 0 : -1;

        return top >= 0;
    }

    // 判断是否处于RecyclerView的底部
    private boolean isAtBottom() {
        int mLastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Example: 10 items with item 9 visible means the list touches the bottom. With an empty
        // adapter the index below works out to -1, getChildAt returns null and the result is
        // false.
        boolean isTouchBottom = mLastVisibleItem >= itemCount - 1;

        // 滑动到底部
        if (isTouchBottom) {
            int lastVisiblePositionOffset = mLastVisibleItem - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Converts the adapter position into an index among the attached children, capped at
            // the last child.
            int lastTotalVisibleItem = Math.min(lastVisiblePositionOffset, recyclerView.getChildCount() - 1);
            View lastView = recyclerView.getChildAt(lastTotalVisibleItem);
            if (lastView != null) {
                int lastViewBottom = lastView.getBottom();
                // The last child's bottom is in the list's own coordinates, so comparing it with
                // the list's height tests whether that item ends inside the list.
                int targetPadding = recyclerView.getBottom() - recyclerView.getTop();

                return lastViewBottom <= targetPadding;
            }
        }
        return false;
    }

    // 恢复到原始位置
    private void resetPosition() {
        // The layout is reset at once while the animation runs from the current offset to zero.
        // Example: a child dragged 30 px down is drawn sliding from +30 px back to its place.
        TranslateAnimation ta = new TranslateAnimation(0, 0, recyclerView.getTop() - contentRect.top, 0);
        ta.setDuration(animationDuration);
        recyclerView.startAnimation(ta);
        recyclerView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);

        isPulling = false;
    }

    // 自定义滑动监听
    public interface OnOverScrollListener {
        void onOverScroll();
    }

    /**
     * Replaces any previous listener; null stops the callbacks.
     */
    public void setScrollListener(OnOverScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
