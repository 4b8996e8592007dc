package app.transition.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Base of the activity enter/exit transitions: animates the activity's content view and closes
 * the activity once it is hidden.
 */
public abstract class BaseTransition {

    /**
     * Defaults: 300 ms, no delay, accelerate-decelerate.
     */
    public long duration = 300;
    public long startDelay = 0;
    public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * This activity's content view is the one animated, and it is the activity finished after
     * hide.
     */
    public Activity activity;

    public BaseTransition(Activity activity) {
        this.activity = activity;
    }

    public abstract void show();

    public abstract void hide();

    /**
     * Listener the subclasses extend to report the end of their animation.
     */
    public class TransitionAnimatorListener extends AnimatorListenerAdapter {
        /**
         * Only calls super. Subclasses override it to call onShowFinished or onHideFinished.
         */
        @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
        }
    }

    /**
     * The shown content stays where the animation left it.
     */
    public void onShowFinished() {
        // Alpha is set back to 1 so the content ends fully opaque, even if the animation stopped
        // partway.
        getTargetView().setAlpha(1);
    }

    /**
     * The hidden activity is closed without a second window animation.
     */
    public void onHideFinished() {
        activity.finish();
        // This must come right after finish(). Passing 0, 0 suppresses the system exit animation,
        // since the content is already hidden.
        activity.overridePendingTransition(0, 0);
    }

    public View getTargetView() {
        // android.R.id.content is the container that holds the layout set by setContentView.
        return activity.findViewById(android.R.id.content);
    }

    public long getDuration() {
        return duration;
    }


    public long getStartDelay() {
        return startDelay;
    }


    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

}
