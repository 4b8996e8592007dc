/*
 * A RecyclerView whose adapter, when it implements PickerCallback, supplies the visible row count,
 * the index of the selection band and a per-row selected flag; with any other adapter it behaves
 * as a plain list. View height, band position and lines all derive from itemHeight, taken from the
 * first laid-out row, so rows are expected to share one height.
 */
package com.zenvevia.jizhang.jizhang.wtt.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.scroll.PickerCallback;

/**
 * Vertical picker list: shows the adapter's visible count of rows, snaps to a row when scrolling
 * stops, and tells the adapter (a PickerCallback) which row sits in the selection band, the
 * getPosition()-th visible row, framed by two lines.
 */
public class ScrollPickerView extends RecyclerView {

    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int itemHeight;

    public ScrollPickerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Snaps a row into place when a drag or fling ends; the idle state that follows runs
        // updateSelection.
        new LinearSnapHelper().attachToRecyclerView(this);
        linePaint.setColor(Color.parseColor("#DBDBDB"));
        // One dp wide, but never under one pixel.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    private PickerCallback callback() {
        return getAdapter() instanceof PickerCallback ? (PickerCallback) getAdapter() : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        PickerCallback callback = callback();
        if (callback != null && getChildCount() > 0) {
            itemHeight = getChildAt(0).getMeasuredHeight();
            // 40 px rows with a visible count of 5 make the view 200 px tall; before any row
            // exists the superclass height is kept.
            setMeasuredDimension(getMeasuredWidth(), itemHeight * callback.getVisibleCount());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rechecked after each layout so the selection is right before any scrolling happens.
        updateSelection();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            updateSelection();
        }
    }

    /**
     * Marks the row whose centre lies in the selection band as selected, every other row not.
     */
    private void updateSelection() {
        PickerCallback callback = callback();
        if (callback == null || itemHeight == 0) {
            return;
        }
        // With 40 px rows and position 2 the band spans 80 to 120, so a row centred at 100 is
        // selected.
        int bandTop = itemHeight * callback.getPosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float center = (child.getTop() + child.getBottom()) / 2f;
            callback.onItemSelected(child, center >= bandTop && center < bandTop + itemHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn here, before the rows are drawn, so a row with an opaque background covers the
        // lines.
        super.onDraw(canvas);
        PickerCallback callback = callback();
        if (callback != null && itemHeight > 0) {
            int bandTop = itemHeight * callback.getPosition();
            canvas.drawLine(0, bandTop, getWidth(), bandTop, linePaint);
            canvas.drawLine(0, bandTop + itemHeight, getWidth(), bandTop + itemHeight, linePaint);
        }
    }
}
