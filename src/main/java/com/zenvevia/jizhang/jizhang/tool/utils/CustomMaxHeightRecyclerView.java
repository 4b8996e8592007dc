/*
 * A RecyclerView whose height is capped at the dp_250 dimension. Every measure pass replaces the
 * parent's height spec with AT_MOST that size, so the list wraps its content up to the cap and
 * scrolls past it.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

public class CustomMaxHeightRecyclerView extends RecyclerView {

    public CustomMaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = (int) getResources().getDimension(R.dimen.dp_250);

        if (maxHeight > 0) {
            // Replacing the spec also discards an EXACTLY height from the parent, so a fixed or
            // match_parent height is limited to the cap. A dimension of zero keeps the parent's
            // spec.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    public CustomMaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
