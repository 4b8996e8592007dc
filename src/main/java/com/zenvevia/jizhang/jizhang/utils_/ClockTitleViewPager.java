/*
 * Measures a ViewPager by handing super an exact width equal to one fifth of the width it was
 * offered, and passes the height spec through unchanged. An offer of 1000 pixels gives an exact
 * width of 200.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClockTitleViewPager  extends ViewPager {
    public ClockTitleViewPager(@NonNull Context context) {
        this(context,null);
    }

    public ClockTitleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = widthSize/5;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
