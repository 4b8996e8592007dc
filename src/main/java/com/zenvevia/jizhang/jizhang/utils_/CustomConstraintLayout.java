/*
 * A ConstraintLayout with no behaviour of its own. Each constructor only forwards to the matching
 * ConstraintLayout constructor, so it lays out exactly like its parent class.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomConstraintLayout extends ConstraintLayout {
    public CustomConstraintLayout(Context context) {
        super(context);
    }
    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
