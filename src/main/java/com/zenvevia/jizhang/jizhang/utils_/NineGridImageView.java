/*
 * Lays out image children in an even square grid and fills it from an ImageLoader: setImagesData
 * drops the old views, asks the adapter for one new ImageView per item and has it load that item.
 * The view is always square, its side taken from the width, or from the height when the width is
 * unconstrained, and each child is a square cell sized from that side, the column count and the
 * gap.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.util.ImageLoader;

/**
 * Square grid for up to nine head images (group avatars): its children are laid out as equal
 * squares, three to a row (two to a row for up to four children), centred.
 */
public class NineGridImageView extends ViewGroup {

    public int gap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One density-independent pixel, used between cells and around the edge.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    private int columns() {
        return getChildCount() <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = MeasureSpec.getSize(heightMeasureSpec);
        }
        // There is a gap before every column and after the last, hence columns plus one gaps: side
        // 300, gap 3 and five children in 3 columns give cell (300 - 12) / 3 = 96.
        int cell = Math.max(0, (size - gap * (columns() + 1)) / columns());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), 9);
        int columns = columns();
        int rows = (count + columns - 1) / columns;
        int cell = (getWidth() - gap * (columns + 1)) / columns;
        // Centres the block of rows vertically: with 96 px cells, two rows and gap 3 the top is
        // (300 - 192 - 3) / 2 = 52.
        int top = (getHeight() - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // a short last row is centred
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int left = (getWidth() - inRow * cell - (inRow - 1) * gap) / 2;
            View child = getChildAt(i);
            int x = left + (i % columns) * (cell + gap);
            int y = top + row * (cell + gap);
            child.layout(x, y, x + cell, y + cell);
        }
    }

    public ImageLoader adapter;

    public void setAdapter(ImageLoader adapter) {
        this.adapter = adapter;
    }

    /**
     * One image view per item, nine at most, each made and filled by the adapter.
     */
    @SuppressWarnings("unchecked")
    public void setImagesData(List<?> data) {
        removeAllViews();
        for (int i = 0; i < Math.min(data.size(), 9); i++) {
            ImageView view = adapter.createImageView(getContext());
            addView(view);
            adapter.load(getContext(), view, data.get(i));
        }
    }
}
