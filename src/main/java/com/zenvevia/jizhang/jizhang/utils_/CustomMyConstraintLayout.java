/*
 * A ConstraintLayout that discards the left, top and right system window insets and keeps only the
 * bottom one. Content can therefore extend under the top system bar while the bottom inset still
 * applies. Both the older fitSystemWindows path and the WindowInsets path apply the same rule.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.RequiresApi;

public class CustomMyConstraintLayout extends ConstraintLayout  {

    public CustomMyConstraintLayout(Context context) {
        super(context);
    }

    public CustomMyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fitSystemWindows( Rect rect) {
        // Zeroes the rect in place before the parent uses it; the bottom value is left as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rect.left = 0;
            rect.top = 0;

            rect.right = 0;
        }
        return super.fitSystemWindows(rect);
    }

    @Override
    @RequiresApi(api = 20)
    public WindowInsets onApplyWindowInsets( WindowInsets insets) {
        // On releases before KITKAT, the insets are returned untouched and the parent handling is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets = insets.replaceSystemWindowInsets(0,
                    0,
                    0,
                    insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(insets);
        }
        return insets;
    }
}
