/*
 * Thin wrappers that vibrate the device through the system Vibrator service obtained from the
 * given activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     *
     * @param activity
     * @param milliseconds 震动的时长，单位是毫秒
     */
    public static void vibrate2(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     *
     * @param activity
     * @param pattern 自定义震动模式 。数组中数字的含义依次是[静止时长，震动时长，静止时长，震动时长。。。]时长的单位是毫秒
     * @param isRepeated 是否反复震动，如果是true，反复震动，如果是false，只震动一次
     */
    public static void vibratePattern(Activity activity,long[] pattern,boolean isRepeated){
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of 1 loops the pattern from its second entry, so the first pause plays
        // only once; -1 plays the whole pattern a single time.
        vib.vibrate(pattern,isRepeated ? 1 : -1);
    }
}
