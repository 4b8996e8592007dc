/*
 * Lays out a RadioGroup's children in rows that wrap at the available width instead of in one
 * line. onMeasure measures every child, splits them into rows by the spec width, and reports the
 * widest row and the summed row heights plus padding for any dimension that is not EXACTLY.
 * onLayout repeats the same wrapping test against the final width to place each child. Margins
 * count in every width and height, so child layout params must be MarginLayoutParams.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public static final String LOG_TAG = "RadioGroupEx";

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        int lineHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            // A child wraps when, placed at currentLeft (which already includes the left padding),
            // its margins and width plus the right padding would pass the width r - l. The next
            // row then starts lower by the previous row's tallest child, and its height restarts
            // from this child alone.
            if (lp.leftMargin + currentLeft + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight() > r - l) {
                currentLeft = getPaddingLeft();
                currentTop += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            int childLeft = currentLeft + lp.leftMargin;
            int childTop = currentTop + lp.topMargin;

            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());

            currentLeft += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;

        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);

        int currentLineWidth = 0;
        int currentLineHeight = 0;

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example: spec width 300, no padding, three children each 120 wide with margins. The
            // rows reach 120 and then 240, and the third child would make 360, so the 240 row is
            // folded into maxWidth and maxHeight and a new row of 120 begins.
            if ((currentLineWidth + childWidth + getPaddingLeft() + getPaddingRight()) > measuredWidth) {
                maxWidth = Math.max(currentLineWidth, maxWidth);
                maxHeight += currentLineHeight;

                currentLineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                currentLineWidth = childWidth;
                Log.d(LOG_TAG, "maxHeight:" + maxHeight + "---maxWidth:" + maxWidth);
            } else {
                currentLineHeight = Math.max(currentLineHeight, childHeight);
                currentLineWidth += childWidth;
            }

            // The last row is never closed by a wrap, so it is added here; with no children only
            // the padding is reported.
            if (i == count - 1) {
                maxHeight += currentLineHeight;
                maxWidth = Math.max(currentLineWidth, maxWidth);
            }
        }

        // Report our final dimensions.
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        // AT_MOST and UNSPECIFIED both report the content size as computed, without capping it to
        // an AT_MOST limit.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? measuredWidth : maxWidth,
                modeHeight == View.MeasureSpec.EXACTLY ? measuredHeight : maxHeight);
    }
}
