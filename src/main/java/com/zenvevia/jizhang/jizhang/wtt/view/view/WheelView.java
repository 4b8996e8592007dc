/*
 * Setters return this for chaining; the item list, start index and listener are only stored until
 * build() hands them to MyWheelView, while text size, colours and visible count go straight to the
 * superclass. getSelectItem reads the superclass's current items and index.
 */
package com.zenvevia.jizhang.jizhang.wtt.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;

import java.util.ArrayList;
import java.util.List;

import app.ui.wheel.WheelChangeListener;

/**
 * MyWheelView with a chained set-up: setItems(..).setTextSize(..)…setOnSelectListener(..).build().
 * Nothing shows until build().
 */
public class WheelView extends MyWheelView {

    private List<? extends Object> pendingItems = new ArrayList<>();
    private int initialIndex;
    private OnSelectListener onSelectListener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView setItems(List<? extends Object> items) {
        pendingItems = items;
        return this;
    }

    public WheelView setTextSize(int textSize) {
        setMaxTextSize(textSize);
        return this;
    }

    public WheelView setTextColor(int color) {
        textColor = color;
        return this;
    }

    public WheelView setSelectedTextColor(int color) {
        selectedTextColor = color;
        return this;
    }

    public WheelView setVisibleCount(int count) {
        visibleCount = count;
        // Schedules a new measure and layout with the changed row count.
        requestLayout();
        return this;
    }

    public WheelView setInitialIndex(int index) {
        initialIndex = index;
        return this;
    }

    public WheelView setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    /**
     * Shows the items at the initial index; from then on every stop is reported to the listener.
     */
    public void build() {
        // Adapts the wheel's callback to the single-index OnSelectListener; it reads the listener
        // field at call time, so a listener set after build() still gets calls.
        setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView parent, List<? extends Object> info, int index) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(index);
                }
            }
        });
        // Without setItems this passes the empty list the field starts with.
        setData(pendingItems, initialIndex);
    }

    public Object getSelectItem() {
        // Returns null for an empty list instead of indexing into it.
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
