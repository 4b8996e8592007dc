/*
 * A RecyclerView whose height is capped at the dp_130 dimension. Every measure pass replaces the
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

public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = (int) getResources().getDimension(R.dimen.dp_130);

        if (maxHeight > 0) {
            // This also overrides an EXACTLY height from the parent, so even match_parent or a
            // fixed height is limited to the cap. A zero dimension keeps the parent's spec.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
