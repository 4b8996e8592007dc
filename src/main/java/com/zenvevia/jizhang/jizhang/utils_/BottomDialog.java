/*
 * Sets up its window once, in the constructor: transparent background, no decor padding, bottom
 * gravity, full screen width and wrap-content height. A touch outside the dialog cancels it.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows its content full width at the bottom of the screen.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, View contentView) {
        super(context);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Removes the decor view's padding so the content can reach the screen edges instead
            // of sitting inside the window's inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is read from the display metrics once, here, and is not recomputed later.
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
