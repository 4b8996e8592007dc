/*
 * Converts between dp, sp and pixels and reports the screen size. All of it comes from the system
 * display metrics, read once into a static field when the class loads.
 */
package app.picker.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtil {

  public static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

  public static float getDensity() {
    return metrics.density;
  }

  public static int getScreenHeight() {
    return metrics.heightPixels;
  }

  public static int getScreenWidth() {
    return metrics.widthPixels;
  }

  public static int dpToPx(int dpValue) {
    // The cast to int truncates. At density 1.5, 3dp is 4.5 pixels and returns 4.
    return dpToPxF(dpValue);
  }

  public static int spToPx(float spValue) {
    return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics));
  }

  public static int dpToPxF(float dpValue) {
    return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics));
  }

  public static int pxToDp(int pxValue) {
    // This rounds instead of truncating. At density 1.5, 4px is 2.67dp and returns 3, where
    // truncation would give 2.
    return Math.round((float) pxValue / getDensity());
  }
}
