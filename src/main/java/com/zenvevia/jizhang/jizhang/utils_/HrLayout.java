package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Container of the salary list whose height the code sets from the number of rows shown.
 */
public class HrLayout extends ConstraintLayout {

    public HrLayout(Context context) {
        super(context);
    }

    public HrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height in pixels for the rows now shown.
     */
    public void setListHeight(float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params yet, a MATCH_PARENT-wide set is made. The height is written either
        // way.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        }
        params.height = (int) height;
        setLayoutParams(params);
    }

    /**
     * Height in pixels used on short screens; it replaces the row-count height.
     */
    public void setCompactHeight(float height) {
        // Same as setListHeight, so whichever of the two is called last wins.
        setListHeight(height);
    }
}
