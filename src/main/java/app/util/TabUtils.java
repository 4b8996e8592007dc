/*
 * Styles TabLayout tabs by putting a text size in raw pixels and a color parsed from a string on a
 * TextView that serves as the tab's custom view. applySalaryTabStyle and applyTabStyle create that
 * TextView from a layout when the tab has none, while the three-argument setTabTextStyle and
 * setTabWidthStyle only restyle one that already exists. Several public methods are aliases that
 * forward to applyTabStyle or the three-argument setTabTextStyle. setIndicatorMargins works
 * differently, reaching into TabLayout internals by reflection to resize every tab view.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;

import java.lang.reflect.Field;

public class TabUtils {

    public static String TAG = "jyl_TabUtils";

    /**
     * Differs from applyTabStyle only in inflating item_salary_tab instead of tab_text; when a
     * TextView custom view already exists, title is ignored and only size and color change.
     */
    public static void applySalaryTabStyle(TabLayout.Tab tab, Context context, String title, int textSize, String textColor) {
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            TextView tv = (TextView) customView;
            // COMPLEX_UNIT_PX means textSize is already in pixels, so callers convert dp or sp
            // first; 42 means 42 px at every screen density.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // color without its leading '#'.
            tv.setTextColor(Color.parseColor(textColor));
        } else {
            // The view with id tab_text is taken from the inflated layout and becomes the tab's
            // custom view, so later calls find a TextView and take the first branch.
            TextView textView = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_salary_tab, null)
                    .findViewById(R.id.tab_text);
            // A null or empty title keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                textView.setText(title);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(Color.parseColor(textColor));
            tab.setCustomView(textView);
        }
    }

    /**
     * Backs the five-argument setTabTextStyle, selectTabStyle and styleTab; the first call on a
     * tab builds the TextView and later calls only restyle it.
     */
    public static void applyTabStyle(TabLayout.Tab tab, Context context, String title, int textSize, String textColor) {
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            TextView tv = (TextView) customView;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(Color.parseColor(textColor));
        } else {
            TextView textView = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.tab_text, null)
                    .findViewById(R.id.tab_text);
            if (!TextUtils.isEmpty(title)) {
                textView.setText(title);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(Color.parseColor(textColor));
            tab.setCustomView(textView);
        }
    }

    /**
     * Has an effect only after applyTabStyle or applySalaryTabStyle has installed a TextView; any
     * other tab is left untouched.
     */
    public static void setTabTextStyle(TabLayout.Tab tab, int textSize, String textColor) {
        View customView = tab.getCustomView();
        if (customView != null && customView instanceof TextView) {
            TextView tv = (TextView) customView;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(Color.parseColor(textColor));
        }
    }

    /**
     * 同 applyTabStyle：已有 TextView 的直接改字号和颜色，否则新建并设标题
     */
    public static void setTabTextStyle(TabLayout.Tab tab, Context context, String title, int textSize, String textColor) {
        applyTabStyle(tab, context, title, textSize, textColor);
    }

    public static void selectTabStyle(TabLayout.Tab tab, Context context, String title, int textSize, String textColor) {
        applyTabStyle(tab, context, title, textSize, textColor);
    }

    public static void styleTab(TabLayout.Tab tab, Context context, String title, int textSize, String textColor) {
        applyTabStyle(tab, context, title, textSize, textColor);
    }

    /**
     * Alias of the three-argument setTabTextStyle.
     */
    public static void setTabColor(TabLayout.Tab tab, int textSize, String textColor) {
        setTabTextStyle(tab, textSize, textColor);
    }

    /**
     * Same restyle as setTabTextStyle, plus a fixed width from the dp_70 dimension, which
     * getDimension returns in pixels and the cast truncates.
     */
    public static void setTabWidthStyle(Context context, TabLayout.Tab tab, int textSize, String textColor) {
        View customView = tab.getCustomView();
        Log.d("frqMODI", "1");
        if (customView != null && customView instanceof TextView) {
            Log.d("frqMODI", "2");
            TextView tv = (TextView) customView;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(Color.parseColor(textColor));
            tv.setWidth((int) context.getResources().getDimension(R.dimen.dp_70));
            Log.d("frqMODI", "3");
        }
    }

    // Reads the TabLayout's private tab strip by reflection and sizes each tab to its text width.
    public static void setIndicatorMargins(TabLayout tabLayout, int margin) {
        try {
            // getDeclaredField looks only at the exact runtime class, so on a TabLayout subclass
            // this lookup fails and control drops to the catch.
            Field slidingTabIndicatorField = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            slidingTabIndicatorField.setAccessible(true);
            LinearLayout slidingTabIndicator = (LinearLayout) slidingTabIndicatorField.get(tabLayout);

            for (int i = 0; i < slidingTabIndicator.getChildCount(); i++) {
                View tabView = slidingTabIndicator.getChildAt(i);

                // Each tab view has to declare a field named textView; if one does not, the
                // exception ends the loop and the tabs already handled stay resized.
                Field textViewField = tabView.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);
                TextView tabTextView = (TextView) textViewField.get(tabView);

                // Padding is cleared so the tab's width can equal the text width measured below.
                tabView.setPadding(0, 0, 0, 0);

                // Before layout the width is 0; measure(0, 0) passes UNSPECIFIED specs, since
                // MeasureSpec 0 is UNSPECIFIED with size 0, so the text reports its natural width.
                int width = tabTextView.getWidth();
                if (width == 0) {
                    tabTextView.measure(0, 0);
                    width = tabTextView.getMeasuredWidth();
                }

                // The cast expects the strip's LinearLayout.LayoutParams; margin goes on both
                // sides, so with margin 20 two adjacent tabs end up 40 px apart.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = margin;
                params.rightMargin = margin;
                tabView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
