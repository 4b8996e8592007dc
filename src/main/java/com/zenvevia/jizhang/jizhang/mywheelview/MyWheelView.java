/*
 * A hand-drawn wheel picker. Items are stacked at a fixed row height, and scrollPos, in pixels,
 * decides which item sits in the middle row. Touch moves change scrollPos directly. On release a
 * Scroller either flings or eases, with its end moved to a whole row. computeScroll feeds the
 * Scroller's position back each frame until it stops, then settles the index and notifies the
 * listener. setData and setSelectedItemIndex stop any scroll and jump straight to an index. Row
 * height comes from maxTextSize, so measuring, drawing and snapping all follow it.
 */
package com.zenvevia.jizhang.jizhang.mywheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.contrarywind.interfaces.IPickerViewData;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.wheel.WheelChangeListener;

/**
 * Vertical wheel of text items. Dragging or flinging scrolls it, it always comes to rest on one
 * item, and the listener hears the index it stopped on (also after setData/setSelectedItemIndex).
 */
public class MyWheelView extends View {

    public String logTag = "jyl_MyWheelView";

    /**
     * setData keeps the given list as is, without copying it.
     */
    protected List<? extends Object> items = new ArrayList<>();
    protected int selectedIndex;
    /**
     * This is the number of rows in the measured height. Drawing uses half of it on each side of
     * the middle row.
     */
    protected int visibleCount = 5;
    protected int textColor = Color.parseColor("#999999");
    protected int selectedTextColor = Color.parseColor("#262626");
    public float maxTextSize;
    public boolean drawLine = true;
    public WheelChangeListener listener;
    /**
     * The popup is told not to scroll while a finger is on the wheel and allowed again on release.
     */
    public VerticalScrollConstrainLayout constrainLayout;

    // Scroll position in pixels; item i sits in the middle when scrollPos == i * itemHeight.
    private float scrollPos;
    private float lastY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Fling threshold and velocity cap come from the system, in pixels per second.
     */
    private final int minFling, maxFling;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Empties the wheel and puts it back at the top, before a popup reuses it.
     */
    public void initWheel() {
        // Stops any running scroll so computeScroll cannot move the emptied wheel or report an
        // index. No listener is called here.
        scroller.forceFinished(true);
        items = new ArrayList<>();
        selectedIndex = 0;
        scrollPos = 0;
        invalidate();
    }

    /**
     * Shows list and selects index (clamped into the list); the listener is told the selection.
     */
    public void setData(List<? extends Object> list, int index) {
        scroller.forceFinished(true);
        items = list == null ? new ArrayList<>() : list;
        selectTo(index);
    }

    public void setSelectedItemIndex(int index) {
        scroller.forceFinished(true);
        selectTo(index);
    }

    public void setWheelViewSelectedListener(WheelChangeListener listener) {
        this.listener = listener;
    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        invalidate();
    }

    /**
     * Size in pixels of the text in the middle row; the other rows get smaller further out.
     */
    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        scroller.forceFinished(true);
        // Row height follows the text size, so the offset is recomputed to keep the same item in
        // the middle. requestLayout remeasures the height.
        scrollPos = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * The draggable popup around the wheel; it may not drag while the wheel is being turned.
     */
    public void setVerticalScrollConstrainLayout(VerticalScrollConstrainLayout constrainLayout) {
        this.constrainLayout = constrainLayout;
    }

    private float itemHeight() {
        // For example, 16sp at density 3 is 48px text in 105.6px rows.
        return maxTextSize * 2.2f;
    }

    private void selectTo(int index) {
        // Clamps into range: index 9 in a 5-item list becomes 4, -2 becomes 0, and an empty list
        // gives 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scrollPos = selectedIndex * itemHeight();
        invalidate();
        // The listener hears the index even when it did not change. An empty list reports nothing.
        if (listener != null && !items.isEmpty()) {
            listener.onWheelChanged(this, items, selectedIndex);
        }
    }

    protected String itemText(Object item) {
        // Picker beans show their picker text. Anything else falls back to String.valueOf, which
        // gives "null" for a null item.
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof JsonBean) {
            return ((JsonBean) item).getPickerViewText();
        } else if (item instanceof JsonBean.CityBean) {
            return ((JsonBean.CityBean) item).getPickerViewText();
        } else if (item instanceof JsonBean.AreaBean) {
            return ((JsonBean.AreaBean) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 105.6px rows times 5 gives 528px plus padding, unless the parent forces a
        // size.
        int height = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // The middle of the space between top and bottom padding.
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        if (drawLine) {
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        }
        // Only rows near the middle are drawn, plus one spare on each side. scrollPos 250 with
        // 100px rows gives rows 0 (clamped from -1) to 6. The loop is also capped by the list
        // size, so an empty list draws nothing.
        int first = (int) Math.floor(scrollPos / itemHeight) - visibleCount / 2 - 1;
        int last = (int) Math.ceil(scrollPos / itemHeight) + visibleCount / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(items.size() - 1, last); i++) {
            float y = centerY + i * itemHeight - scrollPos;
            // 0 in the middle row, 1 one whole row away from it.
            float distance = Math.min(Math.abs(y - centerY) / itemHeight, visibleCount / 2f + 1);
            // Text shrinks 12% per row, down to 60%, and opacity drops 25% per row, down to 20%.
            // One row out gives 88% size and alpha 191.
            textPaint.setTextSize(maxTextSize * Math.max(0.6f, 1 - distance * 0.12f));
            textPaint.setColor(distance < 0.5f ? selectedTextColor : textColor);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance * 0.25f)));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on y.
            canvas.drawText(itemText(items.get(i)), centerX, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel leaves touches to the default handling.
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps ancestors from intercepting a drag that starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (constrainLayout != null) {
                    constrainLayout.setScrollable(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers getY and raises scrollPos, which shows later items.
                // The value stays between the first and last item.
                scrollPos = Math.max(0, Math.min(scrollPos + lastY - event.getY(), (items.size() - 1) * itemHeight()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float velocity = velocityTracker.getYVelocity();
                // The tracker is recycled after each gesture and obtained again on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                if (constrainLayout != null) {
                    constrainLayout.setScrollable(true);
                }
                int maxPos = (int) ((items.size() - 1) * itemHeight());
                if (Math.abs(velocity) > minFling) {
                    // Velocity is negated because scrollPos grows opposite to the finger's motion.
                    // The fling is bounded to the list, then its end is moved to the nearest whole
                    // row so it stops on an item.
                    scroller.fling(0, (int) scrollPos, 0, (int) -velocity, 0, 0, 0, maxPos);
                    scroller.setFinalY(snapPos(scroller.getFinalY()));
                } else {
                    // Below fling speed the wheel eases to the nearest row. If it is already
                    // aligned, the distance is 0.
                    scroller.startScroll(0, (int) scrollPos, 0, snapPos((int) scrollPos) - (int) scrollPos);
                }
                invalidate();
                break;
        }
        return true;
    }

    private int snapPos(int pos) {
        // For example, with 100px rows, pos 260 rounds to index 3 and returns 300. The index is
        // clamped to the list.
        int index = Math.max(0, Math.min(Math.round(pos / itemHeight()), items.size() - 1));
        return Math.round(index * itemHeight());
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        // Advances the Scroller to the current time. This repeats each frame because invalidate
        // keeps being called.
        scroller.computeScrollOffset();
        scrollPos = scroller.getCurrY();
        if (scroller.isFinished()) {
            // Rounding and clamping again undoes the Scroller's integer positions, so scrollPos
            // lands exactly on index * itemHeight.
            int index = Math.max(0, Math.min(Math.round(scrollPos / itemHeight()), items.size() - 1));
            scrollPos = index * itemHeight();
            // A gesture that ends on the same item notifies no one.
            if (index != selectedIndex) {
                selectedIndex = index;
                if (listener != null) {
                    listener.onWheelChanged(this, items, selectedIndex);
                }
            }
        }
        invalidate();
    }
}
