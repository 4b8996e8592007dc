// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (the
// library is served by no registry reachable here). It wraps one content view (its first child
// from XML): pulling down where the content can't scroll further up shows a header with a
// spinner and, released past the header's height, calls the refresh listeners; pulling up at the
// content's end does the same for load-more with a footer. finishRefresh / finishLoadMore stop the
// spinner and slide the content back. Only the classic text header and footer are offered.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    private final int touchSlop;
    private final Indicator header;
    private final Indicator footer;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private RefreshState state = RefreshState.None;
    private boolean noMoreData;
    /** Distance the content is moved: down (> 0) for the header, up (< 0) for the footer. */
    private int spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new Indicator(context, "下拉刷新");
        footer = new Indicator(context, "上拉加载更多");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
    }

    private void addIndicators() {
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header && child != footer) {
            content = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(indicatorWidth, unspecified);
        footer.measure(indicatorWidth, unspecified);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        applySpinner();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // A pull starts only from touches this layout intercepts while idle. The library
                // also implements NestedScrollingParent and takes pulls from content that scrolls
                // through nested scrolling; this stub does not.
                if (state == RefreshState.None && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && !content.canScrollVertically(-1)) {
                        startDrag(event.getY(), RefreshState.PullDownToRefresh);
                    } else if (dy < 0 && !noMoreData && !content.canScrollVertically(1)) {
                        startDrag(event.getY(), RefreshState.PullUpToLoad);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(float y, RefreshState pullState) {
        downY = y;
        dragging = true;
        setState(pullState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveSpinner(dragDistance(event.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private int dragDistance(float dy) {
        boolean down = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
        int max = (int) ((down ? header.getMeasuredHeight() : footer.getMeasuredHeight()) * MAX_DRAG_RATE);
        int distance = (int) (dy * DRAG_RATE);
        return down ? Math.max(0, Math.min(max, distance)) : Math.min(0, Math.max(-max, distance));
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            notifyReleased(true);
            animateSpinner(header.getMeasuredHeight(), () -> startRefresh());
        } else if (state == RefreshState.ReleaseToLoad) {
            notifyReleased(false);
            animateSpinner(-footer.getMeasuredHeight(), () -> startLoadMore());
        } else {
            setState(state == RefreshState.PullUpToLoad ? RefreshState.PullUpCanceled : RefreshState.PullDownCanceled);
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    // ---- refresh / load more ----

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.ReleaseToRefresh || state == RefreshState.PullDownToRefresh) {
            dragging = false;
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, true);
            }
            // The header slides back at once. The library first keeps the finished header shown
            // for a short while before moving the content back.
            animateSpinner(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.ReleaseToLoad || state == RefreshState.PullUpToLoad) {
            dragging = false;
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(footer, true);
            }
            animateSpinner(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // Nothing in this stub clears noMoreData again, so pulling up stays off from here on. The
        // library offers setNoMoreData(false) and resetNoMoreData for that.
        noMoreData = true;
        finishLoadMore();
        footer.show("没有更多数据了", false);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    // ---- moving and states ----

    private void moveSpinner(int value) {
        spinner = value;
        applySpinner();
        if (dragging) {
            if (spinner > 0) {
                setState(spinner >= header.getMeasuredHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0) {
                setState(-spinner >= footer.getMeasuredHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        if (multiPurposeListener == null) {
            return;
        }
        if (spinner >= 0 && header.getMeasuredHeight() > 0 && state != RefreshState.LoadFinish && state != RefreshState.Loading
                && state != RefreshState.PullUpToLoad && state != RefreshState.ReleaseToLoad && state != RefreshState.PullUpCanceled) {
            int height = header.getMeasuredHeight();
            float percent = spinner / (float) height;
            int extend = (int) (height * (MAX_DRAG_RATE - 1));
            if (dragging) {
                multiPurposeListener.onHeaderPulling(header, percent, spinner, height, extend);
            } else {
                multiPurposeListener.onHeaderReleasing(header, percent, spinner, height, extend);
            }
        } else if (spinner <= 0 && footer.getMeasuredHeight() > 0) {
            int height = footer.getMeasuredHeight();
            float percent = -spinner / (float) height;
            int extend = (int) (height * (MAX_DRAG_RATE - 1));
            if (dragging) {
                multiPurposeListener.onFooterPulling(footer, percent, -spinner, height, extend);
            } else {
                multiPurposeListener.onFooterReleasing(footer, percent, -spinner, height, extend);
            }
        }
    }

    private void notifyReleased(boolean isHeader) {
        if (multiPurposeListener == null) {
            return;
        }
        if (isHeader) {
            int height = header.getMeasuredHeight();
            multiPurposeListener.onHeaderReleased(header, height, (int) (height * (MAX_DRAG_RATE - 1)));
        } else {
            int height = footer.getMeasuredHeight();
            multiPurposeListener.onFooterReleased(footer, height, (int) (height * (MAX_DRAG_RATE - 1)));
        }
    }

    private void applySpinner() {
        if (content != null) {
            content.setTranslationY(spinner);
        }
        header.setTranslationY(Math.max(0, spinner));
        footer.setTranslationY(Math.min(0, spinner));
    }

    private void animateSpinner(int target, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            end.run();
            return;
        }
        final ValueAnimator running = ValueAnimator.ofInt(spinner, target);
        animator = running;
        running.setDuration(ANIMATION_MS);
        running.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue()));
        running.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == running) {
                    animator = null;
                }
                if (!cancelled) {
                    end.run();
                }
            }
        });
        running.start();
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        switch (newState) {
            case PullDownToRefresh:
                header.show("下拉刷新", false);
                break;
            case ReleaseToRefresh:
                header.show("释放立即刷新", false);
                break;
            case Refreshing:
                header.show("正在刷新...", true);
                break;
            case RefreshFinish:
                header.show("刷新完成", false);
                break;
            case PullUpToLoad:
                footer.show("上拉加载更多", false);
                break;
            case ReleaseToLoad:
                footer.show("释放立即加载", false);
                break;
            case Loading:
                footer.show("正在加载...", true);
                break;
            case LoadFinish:
                footer.show(noMoreData ? "没有更多数据了" : "加载完成", false);
                break;
            default:
                break;
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /** The classic header and footer: a spinner beside a line of text. */
    private static class Indicator extends LinearLayout implements RefreshHeader, RefreshFooter {
        private final ProgressBar progress;
        private final TextView text;

        /**
         * Only a spinner and one line of text are shown. The library's ClassicsHeader also shows
         * an arrow and a last-update time line.
         */
        Indicator(Context context, String initialText) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(GONE);
            addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setText(initialText);
            text.setPadding(padding / 2, 0, 0, 0);
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void show(String message, boolean spinning) {
            text.setText(message);
            progress.setVisibility(spinning ? VISIBLE : GONE);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
