/*
 * Two zero-height TextViews bracket the content child: a header inserted above it and a footer
 * added after it. A vertical drag is taken from the content only when it starts at the content's
 * top (pulling down) or bottom (pulling up) and a matching listener is set; that bar then grows
 * with the finger, and on release it either collapses or stays at threshold height while the
 * refreshing or loading flag blocks new pulls until the matching finish method runs.
 */
package com.zenvevia.jizhang.jizhang.wtt.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling child (list, recycler …). Pulling down at its top shows a header and, once
 * pulled far enough and released, asks the header listener to refresh; pulling up at its bottom
 * does the same for loading more. onHeaderRefreshFinish / onFooterLoadFinish hide them again.
 */
public class AbPullToRefreshView extends LinearLayout {

    public OnHeaderRefreshListener headerRefreshListener;
    public OnFooterLoadListener footerLoadListener;
    public boolean refreshing, loading;
    private TextView headerView, footerView;
    private View contentView;
    private final int threshold;
    private final int touchSlop;
    private float downY, lastY;
    // 1 while pulling the header, -1 while pulling the footer, 0 otherwise
    private int pulling;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp: the bar height a release must reach to trigger, and the height kept while the
        // work runs.
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        this.headerRefreshListener = headerRefreshListener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener footerLoadListener) {
        this.footerLoadListener = footerLoadListener;
    }

    /**
     * Until this runs, onInterceptTouchEvent refuses every pull.
     */
    public void onHeaderRefreshFinish() {
        refreshing = false;
        setBarHeight(headerView, 0);
    }

    public void onFooterLoadFinish() {
        loading = false;
        setBarHeight(footerView, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first inflated child is handled; onFinishInflate runs only for a view inflated
        // from XML, so one built in code keeps contentView null and never pulls.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        if (contentView != null) {
            // the content takes whatever the bars leave, so a shown footer stays on screen
            contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        headerView = newBar();
        footerView = newBar();
        addView(headerView, 0);
        addView(footerView);
    }

    private TextView newBar() {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    private void setBarHeight(TextView bar, int height) {
        if (bar == null) {
            return;
        }
        LayoutParams params = (LayoutParams) bar.getLayoutParams();
        params.height = height;
        bar.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) false means the content is at its top, so a downward
                // drag cannot be a scroll; the footer case mirrors this at the bottom.
                if (dy > touchSlop && headerRefreshListener != null && !contentView.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && footerLoadListener != null && !contentView.canScrollVertically(1)) {
                    pulling = -1;
                }
                lastY = ev.getY();
                // Once a direction is set the gesture is taken over, the content gets a cancel and
                // later events go to onTouchEvent.
                return pulling != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == 0) {
            return super.onTouchEvent(ev);
        }
        // the bar follows half the finger's way
        int height = (int) Math.max(0, (ev.getY() - downY) * pulling / 2);
        TextView bar = pulling > 0 ? headerView : footerView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setBarHeight(bar, height);
                if (pulling > 0) {
                    // The text switches from the pull prompt to the release prompt once the height
                    // reaches threshold.
                    bar.setText(height >= threshold ? "松开刷新" : "下拉刷新");
                } else {
                    bar.setText(height >= threshold ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pulling;
                // Cleared before the listener runs, so the next gesture starts fresh.
                pulling = 0;
                if (height < threshold) {
                    setBarHeight(bar, 0);
                } else if (direction > 0) {
                    refreshing = true;
                    setBarHeight(bar, threshold);
                    bar.setText("正在刷新...");
                    // Non-null here because the header direction is chosen only when a header
                    // listener is set.
                    headerRefreshListener.onHeaderRefresh(this);
                } else {
                    loading = true;
                    setBarHeight(bar, threshold);
                    bar.setText("正在加载...");
                    footerLoadListener.onFooterLoad(this);
                }
                return true;
        }
        // Other actions, such as a second finger, are consumed so the pull keeps the rest of the
        // gesture.
        return true;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }
}
