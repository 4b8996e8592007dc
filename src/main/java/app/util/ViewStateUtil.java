/*
 * Switches a TextView used as a button between states. showLoading blanks it and shows the
 * progress bar, showResult hides the bar and sets the message, and the enable and disable pair
 * toggles clickability.
 */
package app.util;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewStateUtil {
    public static void showLoading(TextView view, ProgressBar progressBar) {
        view.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    public static void disableWithBackground(TextView view, int nonBusinessDayBg) {
        view.setClickable(false);
        // -1 means keep the current background; any other value is applied as a drawable resource
        // id.
        if (nonBusinessDayBg != -1) {
            view.setBackgroundResource(nonBusinessDayBg);
        }
    }

    public static void showResult(TextView tv, String message, ProgressBar progressBar) {
        if (tv != null) {
            progressBar.setVisibility(View.GONE);
            tv.setText(message);
        }
    }

    public static void enableWithBackground(TextView view, int businessDayBg) {
        view.setClickable(true);
        if (businessDayBg != -1) {
            view.setBackgroundResource(businessDayBg);
        }
    }
}
