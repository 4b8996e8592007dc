/*
 * Grows the target view out of a small rectangle at a given origin on show, and shrinks it back
 * there on hide, fading it at the same time. The constructor stores the origin and the small
 * rectangle's size. animateScale derives start and end values from them and the view's current
 * size, and ScaleEndListener reports the finished direction to BaseTransition.
 */
package app.transition.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.transition.base.BaseTransition;

public class OriginScaleTransition extends BaseTransition {
  /**
   * Origin and size of the small rectangle the view scales out of on show and back into on hide.
   */
  public float originX;
  public float originY;
  public float targetWidth;
  public float targetHeight;

  public class ScaleEndListener extends TransitionAnimatorListener {
    private final boolean show;

    public ScaleEndListener(boolean show) {
      this.show = show;
    }

    @Override public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);

      if (show) {
        onShowFinished(OriginScaleTransition.this);
      } else {
        onHideFinished(OriginScaleTransition.this);
      }
    }
  }

  public OriginScaleTransition(Activity activity, float originX, float originY, float targetWidth, float targetHeight) {
    super(activity);
    this.originX = originX;
    this.originY = originY;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
  }

  public static void onShowFinished(OriginScaleTransition t) {
    t.onShowFinished();
  }

  public static void onHideFinished(OriginScaleTransition t) {
    t.onHideFinished();
  }

  @Override public void show() {
    animateScale(true);
  }

  @Override public void hide() {
    animateScale(false);
  }

  /**
   * Example: a 1000×800 view with targetWidth 200 and targetHeight 160 gives a scale of 0.2 on
   * both axes. On show the view moves from (originX, originY) to (0, 0) while scaling from 0.2 to
   * 1, and hide runs the reverse. The view must already be measured, since a width or height of 0
   * makes the ratio infinite.
   */
  public void animateScale(boolean scaleIn) {
    float alphaFrom = scaleIn ? 0 : 1;
    float alphaTo = scaleIn ? 1 : 0;

    float xFrom = scaleIn ? originX : 0;
    float xTo = scaleIn ? 0 : originX;

    float yFrom = scaleIn ? originY : 0;
    float yTo = scaleIn ? 0 : originY;

    float scaleXFrom = scaleIn ? targetWidth / getTargetView().getWidth() : 1;
    float scaleXTo = scaleIn ? 1 : targetWidth / getTargetView().getWidth();

    float scaleYFrom = scaleIn ? targetHeight / getTargetView().getHeight() : 1;
    float scaleYTo = scaleIn ? 1 : targetHeight / getTargetView().getHeight();

    View view = getTargetView();
    // A pivot at the top-left corner keeps the scaled view anchored at its animated x and y, so at
    // the start of a show it covers exactly the small rectangle.
    view.setPivotX(0f);
    view.setPivotY(0f);

    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo);
    ObjectAnimator x = ObjectAnimator.ofFloat(view, "x", xFrom, xTo);
    ObjectAnimator y = ObjectAnimator.ofFloat(view, "y", yFrom, yTo);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleXFrom, scaleXTo);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleYFrom, scaleYTo);
    animatorSet.addListener(new ScaleEndListener(scaleIn));
    animatorSet.play(alpha).with(x).with(y).with(scaleX).with(scaleY);

    animatorSet.setDuration(getDuration());
    animatorSet.setStartDelay(getStartDelay());
    animatorSet.setInterpolator(getInterpolator());

    animatorSet.start();

    Log.d("frquu", "44");
  }
}
