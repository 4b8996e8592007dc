/*
 * Lets a StaggeredGridLayoutManager size the RecyclerView from its items when width and height are
 * not both EXACTLY. onMeasure visits each adapter position and measures it through measureChild
 * into childMeasuredSize, a shared width/height buffer; positions that are skipped or not measured
 * reuse whatever the buffer holds. With orientation value 1 the item heights are dealt into
 * columns and the tallest column becomes the height; otherwise the item widths are summed. Padding
 * is added and known spec sizes cap the result, while setDefaultSizes, setOrientation and
 * setFallbackSize control the buffer's seed values and whether measuring happens at all.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;

public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public static boolean reflectionEnabled = true;
    /**
     * MODE_NONE is 0, the value of MeasureSpec.UNSPECIFIED, and also serves as index 0 and reset
     * value of childMeasuredSize; MODE_ENABLED is 1, compared with the orientation and used as
     * index 1.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ENABLED = 1;
    public static final int DEFAULT_MEASURED_SIZE = 100;

    public int[] spanSizes;
    public int spanCount = 0;
    /**
     * Starts false, so onMeasure measures children. Once setFallbackSize sets it true, every
     * position reuses the sizes childMeasuredSize last held.
     */
    public boolean childrenLaidOut;
    /**
     * Slot 0 is a width and slot 1 a height, with margins and decorations included; both at 0
     * means unseeded, which setDefaultSizes checks for.
     */
    public final int[] childMeasuredSize = new int[2];
    public int fallbackSize = DEFAULT_MEASURED_SIZE;
    public static Field insetsDirtyField;

    public final Rect decorRect = new Rect();

    public FullyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.spanCount = getSpanCount();
    }

    public FullyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static void disableReflection() {
        reflectionEnabled = false;
    }

    /**
     * childrenLaidOut is cleared here but setFallbackSize sets it true again, so afterwards
     * children are not measured and fallbackSize is back to 100.
     */
    public void resetMeasureState() {
        childrenLaidOut = false;
        setFallbackSize(DEFAULT_MEASURED_SIZE);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode   = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthInitPars     = View.MeasureSpec.getSize(widthSpec);
        final int heightInitPars   = View.MeasureSpec.getSize(heightSpec);
        final boolean isKnownWidth  = widthMode != MODE_NONE;
        final boolean isKnownHeight = heightMode != MODE_NONE;
        final boolean widthExactly  = widthMode == View.MeasureSpec.EXACTLY;
        final boolean heightExactly = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = unspecifiedMeasureSpec();
        if(widthExactly && heightExactly){
            super.onMeasure(recycler,state,widthSpec,heightSpec);
        }else{
            // Orientation 1 is StaggeredGridLayoutManager.VERTICAL, so this flag is true for
            // vertical grids, which take the branch that stacks item heights into columns.
            final boolean horizontal = getOrientation() == MODE_ENABLED;
            setDefaultSizes(widthInitPars, heightInitPars, horizontal);
            // Every adapter position is measured; those past the state's item count are skipped.
            recycler.clear();
            // The local spanCount shadows the field and holds the adapter's item count, so the
            // loop runs once per item; itemCount is the state's count and bounds which positions
            // get measured.
            final int itemCount = state.getItemCount();
            final int spanCount = getItemCount();
            spanSizes = new int[spanCount];
            int measuredWidth = 0;
            int measuredHeight = 0;

            for (int i = 0; i < spanCount; i++) {
                if (horizontal) {
                    if (!childrenLaidOut) {
                        if (i < itemCount) {
                            // Each item gets one column's width in the incoming width mode and an
                            // unspecified height. For width 420, padding 10 on each side and 2
                            // columns, the spec size is (420 - 20) / 2 + 20 = 220, and
                            // measureChild subtracts the padding again.
                            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec((widthInitPars - getPaddingLeft() - getPaddingRight()) / this.spanCount + getPaddingLeft() + getPaddingRight(), widthMode), unspecified, childMeasuredSize);
                        } else {
                            skipChild(i);
                        }
                    }
                    spanSizes[i] = childMeasuredSize[1];
                    if (i == 0) {
                        measuredWidth = childMeasuredSize[0];
                    }
                    if (isKnownHeight && measuredHeight >= heightInitPars) {
                        break;
                    }
                } else {
                    if (!childrenLaidOut) {
                        if (i < itemCount) {
                            measureChild(recycler, i, unspecified, heightInitPars, childMeasuredSize);
                        } else {
                            skipChild(i);
                        }
                    }
                    // spanSizes is not filled in this branch, so the column loads below stay 0.
                    // The width is the sum of the item widths and the height is the first item's
                    // height.
                    measuredWidth += childMeasuredSize[MODE_NONE];
                    if (i == MODE_NONE) {
                        measuredHeight = childMeasuredSize[1];
                    }
                    if (isKnownWidth && measuredWidth >= widthInitPars) {
                        break;
                    }
                }
            }

            // Add each measured size to the currently shortest column, then sort the columns descending.
            int load[] = new int[this.spanCount];
            // Example with 2 columns and item heights 100, 50, 80, 30: the first two fill columns
            // 0 and 1 as [100, 50], 80 goes to the shorter column 1 giving [100, 130], and 30 goes
            // to column 0 giving [130, 130]. On a tie the lowest index wins, because the search
            // moves only on a strictly smaller load.
            for (int i = 0; i < spanCount; i++) {
                int p = i % this.spanCount;
                if (i < this.spanCount) {
                    load[p] = load[p] + spanSizes[i];
                } else {
                    // p is always less than this.spanCount here. this.spanCount is set from the
                    // span count in both constructors.
                    if (p < this.spanCount) {
                        int min = load[0];
                        int minIndex = 0;
                        for (int j = 0; j < this.spanCount; j++) {
                            if (min > load[j]) {
                                min = load[j];
                                minIndex = j;
                            }
                        }
                        load[minIndex] = load[minIndex] + spanSizes[i];
                    }
                }
            }
            // Only load[0], the tallest column after this descending sort, is used, and only for
            // vertical grids.
            for (int i = 0; i < this.spanCount; i++) {
                for (int j = 0; j < this.spanCount - i - 1; j++) {
                    if (load[j] < load[j + 1]) {
                        int temp = load[j];
                        load[j] = load[j + 1];
                        load[j + 1] = temp;
                    }
                }
            }
            if (horizontal) {
                measuredHeight = load[0];
            }

            if (!widthExactly) {
                measuredWidth += getPaddingLeft() + getPaddingRight();
                if (isKnownWidth) {
                    measuredWidth = Math.min(measuredWidth, widthInitPars);
                }
            }

            if (!heightExactly) {
                measuredHeight += getPaddingTop() + getPaddingBottom();
                if (isKnownHeight) {
                    measuredHeight = Math.min(measuredHeight, heightInitPars);
                }
            }

            setMeasuredDimension(widthExactly ? widthInitPars : measuredWidth, heightExactly ? heightInitPars : measuredHeight);
        }

    }

    @Override
    public void setOrientation(int orientation) {
        // Changing orientation zeroes both slots so that setDefaultSizes seeds them again for the
        // new axis. The null check matters if a superclass constructor calls this override,
        // because field initialisers have not run at that point.
        if (childMeasuredSize != null && getOrientation() != orientation) {
            childMeasuredSize[0] = MODE_NONE;
            childMeasuredSize[1] = MODE_NONE;
        }
        super.setOrientation(orientation);
    }

    /**
     * Seeds the buffer only while both slots are 0, so sizes from an earlier measurement survive.
     * For orientation 1 the width comes from the spec size and the height from fallbackSize; for
     * other orientations it is the reverse.
     */
    private void setDefaultSizes(int width, int height, boolean horizontal) {
        if (childMeasuredSize[0] == MODE_NONE &&
                childMeasuredSize[1] == MODE_NONE) {

            if (horizontal) {
                childMeasuredSize[0] = width;
                childMeasuredSize[1] = fallbackSize;
            } else {
                childMeasuredSize[0] = fallbackSize;
                childMeasuredSize[1] = height;
            }
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] outDimensions) {
        final View child;
        // If the recycler cannot supply this position, outDimensions keeps the previous item's
        // sizes, or the seeds.
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();
        final int hMargin = lp.leftMargin + lp.rightMargin;
        final int vMargin = lp.topMargin + lp.bottomMargin;

        // Marking the insets dirty makes calculateItemDecorationsForChild recompute this view's
        // decoration insets instead of reusing cached ones.
        setInsetsDirty(lp);
        calculateItemDecorationsForChild(child, decorRect);
        final int hDecorInset = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int vDecorInset = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        child.measure(
                RecyclerView.LayoutManager.getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecorInset, lp.width, canScrollHorizontally()),
                RecyclerView.LayoutManager.getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecorInset, lp.height, canScrollVertically()));

        outDimensions[MODE_NONE] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        outDimensions[MODE_ENABLED] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

        setInsetsDirty(lp);
        recycler.recycleView(child);
    }


    private void skipChild(int position) {
        // Positions past the item count are not measured.
    }


    /**
     * Reflection on the field named "mInsetsDirty" is tried once and cached. Any failure turns it off for
     * every instance, and measuring still works, just without the dirty flag.
     */
    public static void setInsetsDirty(RecyclerView.LayoutParams lp) {
        if (!reflectionEnabled) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }

            insetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            disableReflection();
        }
    }


    /**
     * Any call, even with an unchanged size, switches onMeasure to reusing cached sizes;
     * requestLayout runs only when the value actually changes.
     */
    public void setFallbackSize(int size) {
        childrenLaidOut = true;
        if (this.fallbackSize != size) {
            this.fallbackSize = size;
            requestLayout();
        }
    }
}
