/*
 * Decides once per process whether the display is at least 1.97 times as long as it is wide, and
 * caches the answer in the two static flags. Later calls skip the measurement, even when the
 * cached answer is false, for example on devices below Lollipop.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class ScreenAspect {
    public static volatile boolean checked = false;
    public static volatile boolean tallScreen = false;

    public static boolean isTallScreen(Context context) {
        if (checked) return tallScreen;
        checked = true;
        tallScreen = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            // The long side is divided by the short side, so orientation does not matter. For
            // example, 1080×2160 gives 2.0, which counts as tall, while 1080×1920 gives about
            // 1.78, which does not.
            float ratio = outPoint.x < outPoint.y ? (outPoint.y / (float) outPoint.x) : (outPoint.x / (float) outPoint.y);
            if (ratio >= 1.97f) tallScreen = true;
        }

        return tallScreen;
    }
}
