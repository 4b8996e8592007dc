/*
 * Draws a check box whose left compound drawable is shifted to the right, so that under centred
 * gravity the drawable and the text sit together in the middle of the view. For any other gravity,
 * the drawable is placed at the left edge.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

public class CenterCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    public  static final String  simpleName=CenterCheckBox.class.getSimpleName();
    public CenterCheckBox(Context context) {
        super(context);
    }

    public CenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable drawable = getCompoundDrawables()[0]; // 左边的drawable

        int padding = 0;
        // Only an exact match with Gravity.CENTER shifts the drawable. A gravity that combines
        // CENTER with other flags leaves padding at 0.
        if (getGravity() == Gravity.CENTER) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = getWidth() - drawable.getIntrinsicWidth() - textWidth;
            // The cast applies before the division, so the float is truncated first: width 300,
            // drawable 40 and text 100.5 give 159.5, which is truncated to 159 and halved to 79.
            padding = (int) contentWidth / 2; // 该移动多少距离
        }

        drawable.setBounds(padding, 0,
                (padding + drawable.getIntrinsicWidth()), (drawable.getIntrinsicHeight()));
    }
}
