/*
 * Debounces clicks with one static timestamp, so every caller shares the same one-second window.
 */
package app.util;

public class ClickThrottle {
    public static long lastClickTime;

    // 距上次点击不足 1 秒时返回 true
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        // Only an accepted click moves the timestamp, so taps made inside the window do not extend
        // it.
        lastClickTime = time;
        return false;
    }
}
