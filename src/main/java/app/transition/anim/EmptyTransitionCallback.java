/*
 * Implements NavigationUtils.TransitionCallback with every method ignoring its arguments, for use
 * where a callback is required but no reaction to visibility or animation events is wanted.
 */
package app.transition.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import app.transition.base.NavigationUtils;

public class EmptyTransitionCallback implements NavigationUtils.TransitionCallback {

    @Override
    public void onVisibilityChanged(View view, int position) {

    }

  @Override public void onStart(View target, Animator animation) {
  }

  @Override public void onUpdate(View target, ValueAnimator animation, float progress) {
  }

  @Override public void onEnd(View target, Animator animation) {
  }

  @Override public void onCancel(View target, Animator animation) {
  }
}
