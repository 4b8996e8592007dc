/*
 * Builds the dark rounded box and its centred spinner in code, sizing everything in dp through
 * dp().
 */
package com.zenvevia.jizhang.jizhang.utils_.svprogresshud.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The HUD's content: a white spinner on a dark rounded square.
 */
public class SVProgressDefaultView extends LinearLayout {

    public ProgressBar progressBar;

    public SVProgressDefaultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(20);
        setPadding(padding, padding, padding, padding);
        // At least 100 dp square; 20 dp padding around a 40 dp spinner needs only 80 dp, so this
        // minimum sets the size.
        setMinimumWidth(dp(100));
        setMinimumHeight(dp(100));

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(10));
        setBackground(background);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Guarded because a ProgressBar need not have an indeterminate drawable.
        if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setTint(Color.WHITE);
        }
        addView(progressBar, new LayoutParams(dp(40), dp(40)));
    }

    public int dp(float value) {
        // Truncates to whole pixels, e.g. 20 dp at density 2.75 gives 55.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
