package app.util;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class AnimatorScaleUtil {

    /**
     * Return the current speed at which animators will run. If 0, animators
     * will immediately perform the last state of their animation.
     * Returns -1 if the value cannot be read.
     */
    public static float getDurationScale() {
        // Reads the private static scale by reflection; the -1 result signals that reading failed.
        try {
            Field mDurationScale;
            mDurationScale = getDurationScaleField();
            return mDurationScale.getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @NonNull
    public static Field getDurationScaleField() throws NoSuchFieldException {
        Field mDurationScale;
        mDurationScale = ValueAnimator.class.getDeclaredField("sDurationScale");
        mDurationScale.setAccessible(true);
        return mDurationScale;
    }


    /**
     * Reset the speed at which animators will run to 1.
     */
    public static void resetDurationScale() {
        try {
            Field mDurationScale = getDurationScaleField();
            mDurationScale.setFloat(null, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetIfDisabled() {
        float scale = getDurationScale();
        // A scale of 0 makes animators jump to their end state, so it is restored to normal speed.
        if (scale == 0f) {
            resetDurationScale();
        }
    }
}
