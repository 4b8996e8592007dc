/*
 * ChangeBounds transition that keeps the platform bounds animator but gives it a 300 ms duration
 * and the fast_out_slow_in interpolator, returning null so no animation runs when either snapshot
 * or the animator is missing.
 */
package app.util;

import android.animation.Animator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

public class BoundsTransition extends ChangeBounds {
    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        if (startValues == null || endValues == null || animator == null) {
            return null;
        }
        animator.setDuration(300);
        animator.setInterpolator(AnimationUtils.loadInterpolator(sceneRoot.getContext(), android.R.interpolator.fast_out_slow_in));
        return animator;
    }
}
