/*
 * All drawing goes through one Matrix: fitImage resets it to the fitted, centred state when the
 * image or the view size changes, and each gesture then posts a scale or translation onto it and
 * lets applyMatrix pull the image back into bounds before showing it. Zoom is never stored; it is
 * read back as the matrix scale divided by baseScale. Touches feed the pinch detector first and
 * the tap and drag detector only while no pinch runs.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for the full-screen pictures: the image starts fitted and centred, pinch zooms it
 * (1x to 4x), a drag pans it while zoomed, a double tap toggles 2x / fitted, and a single tap
 * closes the activity given to setActivity.
 */
public class ZoomImageView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;
    public Activity activity;
    public Matrix matrix = new Matrix();
    // scale of the fitted image; zoom is measured relative to it
    public float baseScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw with setImageMatrix, which every method here
        // relies on.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The 1.01 margin treats float rounding near 1x as fitted, so a fitted image is
                // not panned.
                if (zoom() > 1.01f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Factors are relative to the current zoom: at 2.5x the factor is 1 / 2.5 and the
                // result is 1x, at 1x it is 2 and the result is 2x, scaled about the tapped point.
                zoomBy(zoom() > 1.01f ? 1 / zoom() : 2f / zoom(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (activity != null) {
                    activity.finishAfterTransition();
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new image starts fitted, dropping any zoom and pan of the previous one.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // the super constructor may set an image before this class's fields exist
        if (matrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // An image of 1000 x 500 in a 500 x 800 view gets min(0.5, 1.6) = 0.5, is drawn 500 x 250
        // and is moved down (800 - 250) / 2 = 275.
        baseScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2, (getHeight() - dh * baseScale) / 2);
        setImageMatrix(matrix);
    }

    private float zoom() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the result, not the factor: at 3.5x a factor of 1.5 becomes 4 / 3.5 so zoom stops
        // at MAX_SCALE, and pinching in stops at the fitted size.
        float target = Math.max(1f, Math.min(zoom() * factor, MAX_SCALE));
        factor = target / zoom();
        matrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the image on screen: centred along an axis where it is smaller than the view, edge to
     * edge where it is larger.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the image bounds through the matrix to find where the image lies on screen now.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        // A smaller image is centred; a larger one only has a gap at an edge closed, e.g. a left
        // edge at 20 gives dx -20, and with both edges off screen it stays put.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps the fingers' movement from also
        // panning or counting as a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // while zoomed the pager around must not take the drag
        getParent().requestDisallowInterceptTouchEvent(zoom() > 1.01f || event.getPointerCount() > 1);
        // Consumes every event so both detectors see the whole gesture.
        return true;
    }
}
