package app.transition.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Holder of the callback a transition reports its animation steps to.
 */
public class NavigationUtils {

    /**
     * Steps of one transition animation on its target view; progress runs from 0 to 1.
     */
    public interface TransitionCallback {
        void onVisibilityChanged(View view, int position);

        void onStart(View target, Animator animation);

        /**
         * Called on every animation frame with the current progress.
         */
        void onUpdate(View target, ValueAnimator animation, float progress);

        void onEnd(View target, Animator animation);

        void onCancel(View target, Animator animation);
    }
}
