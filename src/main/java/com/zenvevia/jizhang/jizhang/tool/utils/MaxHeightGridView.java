/*
 * A GridView whose height is capped at the dp_140 dimension. Every measure pass replaces the
 * parent's height spec with AT_MOST that size, so the grid wraps its content up to the cap and
 * scrolls past it.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mzcfo.mz.R;

public class MaxHeightGridView extends GridView {

    public MaxHeightGridView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = (int) getResources().getDimension(R.dimen.dp_140);

        if (maxHeight > 0) {
            // This also overrides an EXACTLY height from the parent, so even match_parent or a
            // fixed height is limited to the cap. A zero dimension keeps the parent's spec.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    public MaxHeightGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
