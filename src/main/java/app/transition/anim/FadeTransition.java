/*
 * Fades the transition's target view in on show and out on hide, then reports completion back to
 * BaseTransition. animateAlpha builds a single alpha animator timed by the base class's duration,
 * delay and interpolator. FadeEndListener calls onShowFinished or onHideFinished when the
 * animation ends.
 */
package app.transition.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;

import app.transition.base.BaseTransition;

public class FadeTransition extends BaseTransition {

  /**
   * Remembers the direction, so the single end callback can tell a finished show from a finished
   * hide.
   */
  public class FadeEndListener extends TransitionAnimatorListener {
    private final boolean show;

    public FadeEndListener(boolean show) {
      this.show = show;
    }

    @Override public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);

      if (show) {
        onShowFinished(FadeTransition.this);
      } else {
        onHideFinished(FadeTransition.this);
      }
    }
  }

  public FadeTransition(Activity activity) {
    super(activity);
  }


  public static void onShowFinished(FadeTransition t) {
    t.onShowFinished();
  }

  public static void onHideFinished(FadeTransition t) {
    t.onHideFinished();
  }

  @Override public void show() {
    animateAlpha(true);
  }


  @Override public void hide() {
    animateAlpha(false);
  }

  /**
   * alphaIn true animates alpha from 0 to 1, and false animates it from 1 to 0.
   */
  public void animateAlpha(boolean alphaIn) {
    float alphaFrom = alphaIn ? 0 : 1;
    float alphaTo = alphaIn ? 1 : 0;

    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator alpha =
        ObjectAnimator.ofFloat(getTargetView(), "alpha", alphaFrom, alphaTo);

    animatorSet.addListener(new FadeEndListener(alphaIn));
    animatorSet.play(alpha);

    animatorSet.setDuration(getDuration());
    animatorSet.setStartDelay(getStartDelay());
    animatorSet.setInterpolator(getInterpolator());
    animatorSet.start();
  }
}
