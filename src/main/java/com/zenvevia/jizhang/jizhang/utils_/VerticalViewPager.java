/*
 * ViewPager turned vertical. Touch coordinates are swapped between the axes, scaled to the view's
 * proportions, before the ViewPager logic sees them, and the page transformer cancels the
 * horizontal slide and replaces it with a vertical one. dispatchTouchEvent separately tells taps
 * from drags using a 20-pixel slop and reports taps to an item click listener. setPosition picks
 * which pages skip the swap during interception, and setCanMove decides whether children may
 * receive touches.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 垂直滑动的ViewPager
 */
public class VerticalViewPager extends ViewPager {
    public String logTag = "jyl_VerticalViewPager";
    /**
     * Pixels of raw movement before a touch counts as a drag rather than a tap.
     */
    public static final int TOUCH_SLOP = 20;

    public OnItemClickListener itemClickListener;

    public int position = 0;

    public boolean scrollEnabled = false;

    public int downY;
    public int downX;
    /**
     * Static, so shared by all instances.
     */
    public static boolean dragging = false;

    public boolean canMove;

    public boolean hasMoved;

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new FadeSlideTransformer());  // 设置页面切换动画
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    // 交换事件的坐标，使其在垂直方向上正确工作
    private MotionEvent swapAxes(MotionEvent event) {
        // Maps x from height-space into width-space and y the other way, changing the event in
        // place. Example: with width 1080 and height 1920, point (0, 1920) becomes (1080, 0).
        // Applying it twice restores the original coordinates.
        float width = getWidth();
        float height = getHeight();

        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    // 拦截触摸事件，判断是否需要拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // For pages 3 and 4, interception sees the unswapped coordinates.
        switch (position) {
            case 3:
            case 4:
                // 如果位置是 3 或 4，则直接调用父类的拦截方法
                return super.onInterceptTouchEvent(event);
            default:
                // 否则交换坐标并传递给父类进行拦截判断
                boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));

                // 重置坐标
                event = swapAxes(event);

                // canMove defaults to false, and while it is false every gesture is intercepted,
                // so child views never receive touches.
                if (!canMove)
                    return true;

                return intercepted;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的初始位置
                downY  =(int) ev.getRawY();
                downX  = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算移动的偏移量，如果超过阈值，则标记为拖动状态
                if (Math.abs(downX - ev.getRawX()) > TOUCH_SLOP || Math.abs(downY - ev.getRawY()) > TOUCH_SLOP) {
                    hasMoved = true;
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release with no drag past TOUCH_SLOP counts as a tap.
                if (!hasMoved) {
                    if (null != itemClickListener)
                        itemClickListener.onItemClick();
                }
                hasMoved = false;
                dragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 处理触摸事件，交换事件的坐标并传递给父类
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Dragging and paging run on swapped coordinates, so vertical finger movement drives the
        // horizontal paging logic.
        return super.onTouchEvent(swapAxes(event));
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    // 实现 PageTransformer 接口，用于控制页面切换动画
    public class FadeSlideTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the current page in page widths; a page more than
            // one away is hidden.
            if (position < -1) {
                page.setAlpha(0);  // 完全隐藏页面
            } else if (position <= 1) {
                // 可见范围内：显示页面，并把水平位移转换为垂直位移
                page.setAlpha(1);
                // Example at position 0.5: the page is pulled back by half its width, cancelling
                // the horizontal slide, and pushed down by half its height.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            } else {
                page.setAlpha(0);  // 完全隐藏页面
            }
        }
    }
}
