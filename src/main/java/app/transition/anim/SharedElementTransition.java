/*
 * Moves and resizes a view between two screen rectangles, or between a view and a rectangle with
 * an added fade, using property animators. animateToRect stores a target rect and delegates to
 * animateBetweenViews, which animates x and y while BoundsUpdateListener rewrites the view's
 * layout width and height each frame. animateAlphaToRect instead animates x, y, scale and alpha
 * together. Both hand a SharedElementListener to the animator set, which shows the view at start,
 * removes it from its parent at the end and reveals the peer and source views.
 */
package app.transition.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.transition.base.NavigationUtils;
import app.view.geometry.ViewBounds;

public class SharedElementTransition {

    /**
     * Default timing is 300 ms with no delay; each animation reads these values when it is built,
     * so the setters affect only later animations.
     */
    public long duration = 300;
    public long startDelay = 0;
    public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Target rectangle for animateBetweenViews; when set it is used instead of the target view's
     * bounds, and nothing resets it to null.
     */
    public Rect fromRect = null;
    /**
     * Optional view that should be restored to visible at the end of the transition.
     */
    public View sourceView;
    public NavigationUtils.TransitionCallback listener;

    public static NavigationUtils.TransitionCallback getListener(SharedElementTransition transition) {
        return transition.listener;
    }

    public static View getSourceView(SharedElementTransition transition) {
        return transition.sourceView;
    }

    /**
     * Does a scale and position transition between a view and a given (screen-based) rect.
     */
    public void animateToRect(final View peerView,
                              final Rect fromScreen,
                              int peerTopMargin,
                              int peerBottomMargin) {
        fromRect = new Rect();
        // The field now refers to the caller's Rect rather than a copy, and it stays set, so later
        // animateBetweenViews calls on this instance also target it.
        fromRect = fromScreen;
        // No target view is passed, so fromRect must be non-null here; peerBottomMargin becomes
        // the vertical offset of the target rect.
        animateBetweenViews(peerView, null, peerTopMargin, peerBottomMargin);
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public long getStartDelay() {
        return startDelay;
    }

    /**
     * Does a scale/position transition between two views.
     *
     * @param fromView the source view
     * @param toView the target view
     */
    public void animateBetweenViews(final View fromView,
                                    final View toView,
                                    int fromTopMargin,
                                    int toTopMargin) {

        final Rect startBounds = new Rect();
        startBounds.set(ViewBounds.getScreenBounds(fromView));

        final Rect targetBounds = new Rect();
        // Without a stored rect the target view is hidden until the animation ends, when
        // SharedElementListener makes it visible again.
        if (fromRect != null) {
            targetBounds.set(fromRect);
        } else {
            toView.setVisibility(View.INVISIBLE);
            targetBounds.set(ViewBounds.getScreenBounds(toView));
        }

        // Both rects are shifted up by their margins; for example, a top of 300 with a margin of
        // 80 becomes 220.
        startBounds.offset(0, -fromTopMargin);
        targetBounds.offset(0, -toTopMargin);

        fromView.setPivotX(0f);
        fromView.setPivotY(0f);

        AnimatorSet boundsAnim = new AnimatorSet();
        ObjectAnimator left = ObjectAnimator.ofFloat(fromView,
                "x", startBounds.left, targetBounds.left);
        ObjectAnimator top = ObjectAnimator.ofFloat(fromView,
                "y", startBounds.top, targetBounds.top);

        // Only the x animator carries the size listener; it shares the set's duration, delay and
        // interpolator with the y animator, so one listener per frame is enough.
        left.addUpdateListener(new BoundsUpdateListener(fromView, startBounds, targetBounds));

        boundsAnim.play(left).with(top);
        boundsAnim.setStartDelay(startDelay);
        boundsAnim.setDuration(duration);
        boundsAnim.setInterpolator(interpolator);
        boundsAnim.addListener(new SharedElementListener(fromView, toView));
        boundsAnim.start();
    }

    /**
     * Update listener for width/height animation.
     */
    public class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * These fields shadow the outer fromRect, so inside this listener fromRect is the start
         * bounds.
         */
        public Rect fromRect;
        public Rect toRect;

        public View view;

        public BoundsUpdateListener(View view, Rect fromRect, Rect toRect) {
            this.view = view;
            this.fromRect = fromRect;
            this.toRect = toRect;
        }

        @Override public void onAnimationUpdate(ValueAnimator animation) {
            long time = animation.getCurrentPlayTime();
            // Sizes are written only while the play time is within the duration, but a layout is
            // requested on every frame, so the last written size is applied.
            if (time <= animation.getDuration()) {
                float progress = animation.getAnimatedFraction();

                // progress is the interpolated fraction; for example, a width going from 100 to
                // 300 at progress 0.5 gives a layout width of 200.
                float widthDiff = toRect.width() - fromRect.width();
                float heightDiff = toRect.height() - fromRect.height();

                view.getLayoutParams().width = (int) (fromRect.width() + (widthDiff * progress));
                view.getLayoutParams().height = (int) (fromRect.height() + (heightDiff * progress));

                if (listener != null) {
                    listener.onUpdate(view, animation, progress);
                }
            }
            view.requestLayout();
        }
    }

    /**
     * Does a scale, position and alpha transition around a view.
     */
    public void animateAlphaToRect(final View peerView,
                                   final Rect fromRect,
                                   int peerTopMargin,
                                   int peerBottomMargin,
                                   float alphaFrom,
                                   float alphaTo) {

        Rect targetBounds = new Rect();
        targetBounds.set(ViewBounds.getScreenBounds(peerView));

        // The fromRect parameter is offset in place, so this call changes the caller's Rect.
        targetBounds.offset(0, -peerTopMargin);
        fromRect.offset(0, -peerBottomMargin);

        peerView.setPivotX(0f);
        peerView.setPivotY(0f);

        // Ratio of the destination size to the view's own size. For example, a 200×100 rect
        // against 400×400 bounds scales x to 0.5 and y to 0.25, and with the pivot at the top-left
        // the shrunken view ends on the rect.
        float scaleFactorX = (float) fromRect.width() / targetBounds.width();
        float scaleFactorY = (float) fromRect.height() / targetBounds.height();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha =
                ObjectAnimator.ofFloat(peerView, "alpha", alphaFrom, alphaTo);
        ObjectAnimator x =
                ObjectAnimator.ofFloat(peerView, "x", targetBounds.left, fromRect.left);
        ObjectAnimator y =
                ObjectAnimator.ofFloat(peerView, "y", targetBounds.top, fromRect.top);
        ObjectAnimator scaleX =
                ObjectAnimator.ofFloat(peerView, View.SCALE_X, 1, scaleFactorX);
        ObjectAnimator scaleY =
                ObjectAnimator.ofFloat(peerView, View.SCALE_Y, 1, scaleFactorY);
        animatorSet.play(alpha).with(x).with(y).with(scaleX).with(scaleY);

        animatorSet.setStartDelay(startDelay);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        // There is no peer view, so at the end peerView itself is hidden and removed from its
        // parent.
        animatorSet.addListener(new SharedElementListener(peerView, null));
        animatorSet.start();
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(NavigationUtils.TransitionCallback listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public class SharedElementListener implements Animator.AnimatorListener {
        public View view;
        public View peerView;

        public SharedElementListener(View view, View peerView) {
            this.view = view;
            this.peerView = peerView;
        }

        @Override public void onAnimationStart(Animator animation) {
            view.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onStart(view, animation);
            }
        }

        @Override public void onAnimationEnd(Animator animation) {
            // The animated view is discarded after every run, and its parent must be a ViewGroup.
            // A cancelled animator set also reaches this method after onAnimationCancel, so the
            // cleanup happens on cancel too.
            view.setVisibility(View.INVISIBLE);
            ((ViewGroup) view.getParent()).removeView(view);

            if (peerView != null) {
                peerView.setVisibility(View.VISIBLE);
            }

            if (sourceView != null) {
                sourceView.setVisibility(View.VISIBLE);
            }

            if (listener != null) {
                listener.onEnd(view, animation);
            }
        }

        @Override public void onAnimationCancel(Animator animation) {
            if (listener != null) {
                listener.onCancel(view, animation);
            }
        }

        @Override public void onAnimationRepeat(Animator animation) {

        }
    }

    public void setSourceView(View sourceView) {
        this.sourceView = sourceView;
    }
}
