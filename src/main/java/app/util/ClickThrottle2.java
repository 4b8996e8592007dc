/*
 * Throttles repeated UI events by comparing the current time with a stored timestamp. Clicks, taps
 * and swipes each keep their own timestamp. The long and short click checks share lastClickTime,
 * so calling one of them moves the window of the other.
 */
package app.util;

public class ClickThrottle2 {

    //延迟的上限
    public static final int CLICK_DELAY = 400;
    public static final int LONG_CLICK_DELAY = 800;
    public static long lastClickTime;
    public static long lastTapTime;
    public static long lastSwipeTime;

    /**
     * Every call records its time, even when it is rejected, so the gap is measured from the last
     * call and not from the last pass. With calls at 1000, 1600 and 2200 ms, the first passes and
     * the others fail, because each gap of 600 is below 800.
     */
    public static boolean isLongDelayElapsed() {
        long currentTime = System.currentTimeMillis();
        //如果两次调用时间间隔不小于上限 则可以通过
        if ((currentTime - lastClickTime) >= LONG_CLICK_DELAY) {

            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /** 距上次调用不少于CLICK_DELAY毫秒时返回true，每次调用都会更新上次调用时间 **/
    public static boolean isDelayElapsed() {
        long currentTime = System.currentTimeMillis();
        //如果两次调用时间间隔不小于上限 则可以通过
        if ((currentTime - lastClickTime) >= CLICK_DELAY) {

            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isTapDelayElapsed() {
        long currentTime = System.currentTimeMillis();
        //如果两次调用时间间隔不小于上限 则可以通过
        if ((currentTime - lastTapTime) >= CLICK_DELAY) {

            lastTapTime = currentTime;
            return true;
        }
        lastTapTime = currentTime;
        return false;
    }

    /** 点击节流，与 isTapDelayElapsed 共用 lastTapTime **/
    public static boolean canClick() {
        return isTapDelayElapsed();
    }

    public static boolean isSwipeDelayElapsed() {
        long currentTime = System.currentTimeMillis();
        //如果两次调用时间间隔不小于上限 则可以通过
        if ((currentTime - lastSwipeTime) >= CLICK_DELAY) {

            lastSwipeTime = currentTime;
            return true;
        }
        lastSwipeTime = currentTime;
        return false;
    }

}
