/*
 * Shows a bitmap through a transformation matrix and lets the user pan with one finger, pinch-zoom
 * with two, and double-tap between the fit scale and the maximum scale. setViewSize must run
 * first. It takes the bitmap from the drawable, works out the fit scale and centers the image, and
 * every corner computation depends on that bitmap. Touch handling builds each candidate transform
 * in workMatrix from the savedMatrix baseline, tests it with corner-based checks, and copies it
 * into matrix only if allowed. onDraw paints with matrix alone, and when the last finger lifts,
 * fixTranslation closes gaps or recenters the image.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    /**
     * Pointer position at touch-down or at the previous accepted drag step; drag deltas are
     * measured from here.
     */
    public PointF lastPoint = new PointF();
    /**
     * Midpoint between the two fingers when a pinch starts; scaling pivots here for the whole
     * gesture.
     */
    public PointF midPoint = new PointF();

    /**
     * Finger spacing at pinch start; each move's scale is the current spacing divided by this.
     */
    public float oldDist = 1f;

    /**
     * Transform actually drawn by onDraw.
     */
    public Matrix matrix = new Matrix();
    /**
     * Scratch transform where candidates are built and tested; computeCorners reads this one, not
     * matrix, so it must hold the transform of interest before any corner check.
     */
    public Matrix workMatrix = new Matrix();
    /**
     * Baseline transform, taken at pinch start or after the previous drag step; zoom scales
     * relative to it.
     */
    public Matrix savedMatrix = new Matrix();

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * Milliseconds between two touch-downs that count as a double tap.
     */
    public static final int DOUBLE_TAP_TIME = 300;

    /**
     * Minimum finger spacing in pixels for a second finger to start a pinch.
     */
    public static final int ZOOM_START_DISTANCE = 10;

    public int mode = MODE_NONE;

    /**
     * Tracks only the double-tap toggle; pinch zooming does not change it.
     */
    public boolean isZoomed = false;

    public long lastTouchTime = 0;

    /**
     * Static, so shared by every instance.
     */
    public static float maxScale = 3;
    /**
     * Fit scale set by setViewSize: the smaller of the view-to-image width and height ratios.
     */
    public float minScale;

    public int viewWidth;
    public int viewHeight;
    public int imageWidth;
    public int imageHeight;

    public static final int EDGE_RIGHT = 0;
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_BOTTOM = 2;
    public static final int EDGE_TOP = 3;

    public Bitmap bitmap = null;

    public TouchImageView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context) {
        super(context);
    }

    /**
     * Returns true when the image in workMatrix still covers the view on the side named by edge.
     * EDGE_LEFT needs both left corners at or left of x 0, EDGE_RIGHT needs both right corners at
     * or past viewWidth, and TOP and BOTTOM are checked the same way against 0 and viewHeight. Any
     * other value gives false.
     */
    private boolean canScroll(int edge) {
        float[] cornersX = new float[4];
        float[] cornersY = new float[4];
        computeCorners(cornersX, cornersY);
        // If the image leaves a gap horizontally and also vertically, no edge allows movement.
        if ((cornersX[0] > 0.0F) || (cornersX[2] > 0.0F)
                || (cornersX[1] < this.viewWidth)
                || (cornersX[3] < this.viewWidth))
            if ((cornersY[0] > 0.0F) || (cornersY[1] > 0.0F)
                    || (cornersY[2] < this.viewHeight)
                    || (cornersY[3] < this.viewHeight))
                return false;
        if (EDGE_RIGHT == edge) {
            if ((cornersX[1] < this.viewWidth)
                    || (cornersX[3] < this.viewWidth))
                return false;
        } else if (EDGE_LEFT == edge) {
            if ((cornersX[0] > 0.0F) || (cornersX[2] > 0.0F))
                return false;
        } else if (EDGE_BOTTOM == edge) {
            if ((cornersY[2] < this.viewHeight)
                    || (cornersY[3] < this.viewHeight))
                return false;
        } else if (EDGE_TOP == edge) {
            if ((cornersY[0] > 0.0F) || (cornersY[1] > 0.0F))
                return false;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Maps the bitmap's four corners through workMatrix, filling index 0 top-left, 1 top-right, 2
     * bottom-left and 3 bottom-right. Requires bitmap to be set by setViewSize.
     */
    private void computeCorners(float[] cornersX,
                                float[] cornersY) {
        float[] values = new float[9];
        // values holds the 3x3 matrix row-major: 0 scale X, 1 skew X, 2 translate X, 3 skew Y, 4
        // scale Y, 5 translate Y.
        this.workMatrix.getValues(values);
        cornersX[0] = (0.0F * values[0] + 0.0F
                * values[1] + values[2]);
        cornersY[0] = (0.0F * values[3] + 0.0F
                * values[4] + values[5]);
        cornersX[1] = (values[0] * this.bitmap.getWidth()
                + 0.0F * values[1] + values[2]);
        cornersY[1] = (values[3] * this.bitmap.getWidth()
                + 0.0F * values[4] + values[5]);
        cornersX[2] = (0.0F * values[0]
                + this.bitmap.getHeight() * values[1] + values[2]);
        cornersY[2] = (0.0F * values[3]
                + this.bitmap.getHeight() * values[4] + values[5]);
        cornersX[3] = (values[0] * this.bitmap.getWidth()
                + this.bitmap.getHeight() * values[1] + values[2]);
        cornersY[3] = (values[3] * this.bitmap.getWidth()
                + this.bitmap.getHeight() * values[4] + values[5]);
    }

    /**
     * Corrects matrix after a gesture, one axis at a time. Where the image is larger than the
     * view, a gap at either edge is closed by shifting that edge flush. Where it is smaller by
     * more than a pixel, it is centered. Example: with viewWidth 1080 and the image spanning
     * 100..640, the shift is (1080-540)/2 - 100 = 170, which moves it to 270..810.
     */
    private void fixTranslation() {
        // Start from the displayed transform, because computeCorners reads workMatrix.
        this.workMatrix.set(this.matrix);
        float[] cornersX = new float[4];
        float[] cornersY = new float[4];
        computeCorners(cornersX, cornersY);
        if (cornersX[1] - cornersX[0] > this.viewWidth) {
            if (cornersX[0] > 0.0F) {
                this.workMatrix.postTranslate(-cornersX[0], 0.0F);
                this.matrix.set(this.workMatrix);
                invalidate();
            } else if (cornersX[1] < this.viewWidth) {
                this.workMatrix
                        .postTranslate(this.viewWidth - cornersX[1], 0.0F);
                this.matrix.set(this.workMatrix);
                invalidate();
            }
        } else if (cornersX[1] - cornersX[0] < this.viewWidth - 1.0F) {
            this.workMatrix.postTranslate(
                    (this.viewWidth - (cornersX[1] - cornersX[0])) / 2.0F
                            - cornersX[0], 0.0F);
            this.matrix.set(this.workMatrix);
            invalidate();
        }
        // The vertical pass reuses corners computed before any horizontal shift; only y values are
        // read, and a horizontal translation leaves them unchanged.
        if (cornersY[2] - cornersY[0] > this.viewHeight) {
            if (cornersY[0] > 0.0F) {
                this.workMatrix.postTranslate(0.0F, -cornersY[0]);
                this.matrix.set(this.workMatrix);
                invalidate();
            } else if (cornersY[2] < this.viewHeight) {
                this.workMatrix.postTranslate(0.0F,
                        this.viewHeight - cornersY[2]);
                this.matrix.set(this.workMatrix);
                invalidate();
            }
        } else if (cornersY[2] - cornersY[0] < this.viewHeight - 1.0F) {
            this.workMatrix.postTranslate(
                    0.0F,
                    (this.viewHeight - (cornersY[2] - cornersY[0]))
                            / 2.0F - cornersY[0]);
            this.matrix.set(this.workMatrix);
            invalidate();
        }
    }

    /**
     * Straight-line distance between pointers 0 and 1; the event must carry at least two pointers.
     */
    public static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        if (x < 0) {
            x = -x;
        }
        if (y < 0) {
            y = -y;
        }
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Checks a pinch candidate in workMatrix. The transformed top edge must lie between minScale
     * and maxScale times imageWidth, with one pixel of margin each way. The image also must not be
     * smaller than the view in both width and height at once.
     */
    private boolean isScaleAllowed() {
        float[] cornersX = new float[4];
        float[] cornersY = new float[4];
        computeCorners(cornersX, cornersY);
        double topEdgeLength = Math.sqrt((cornersX[0] - cornersX[1])
                * (cornersX[0] - cornersX[1])
                + (cornersY[0] - cornersY[1])
                * (cornersY[0] - cornersY[1]));
        double leftEdgeLength = Math.sqrt((cornersX[0] - cornersX[2])
                * (cornersX[0] - cornersX[2])
                + (cornersY[0] - cornersY[2])
                * (cornersY[0] - cornersY[2]));
        if ((topEdgeLength < this.minScale * this.imageWidth - 1.0F)
                || (topEdgeLength > this.imageWidth * maxScale + 1.0F))
            return false;
        if ((topEdgeLength < this.viewWidth) && (leftEdgeLength < this.viewHeight))
            return false;
        return true;
    }

    /**
     * Writes the average of the first two pointers' positions into point.
     */
    public static void calcMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Distance from point to the event's first pointer.
     */
    public static float distanceFrom(MotionEvent event,
                                     PointF point) {
        float dx = point.x - event.getX();
        float dy = point.y - event.getY();
        if (dx < 0.0F)
            dx = -dx;
        if (dy < 0.0F)
            dy = -dy;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Draws only the bitmap captured by setViewSize, through matrix, and does not call the
     * superclass drawing, so nothing appears before setViewSize has run.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.save();
            canvas.drawBitmap(this.bitmap, this.matrix, null);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking the action lets secondary-pointer down and up events match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.mode = MODE_DRAG;
                this.lastPoint.x = event.getX();
                this.lastPoint.y = event.getY();
                savedMatrix.set(matrix);
                // A down within DOUBLE_TAP_TIME of the previous one toggles zoom; savedMatrix is
                // then refreshed so a following drag starts from the new transform.
                if (event.getEventTime() - lastTouchTime < DOUBLE_TAP_TIME) {
                    toggleZoom(event.getX(), event.getY());
                    savedMatrix.set(matrix);
                }
                lastTouchTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture; the remaining finger does not drag
                // until a fresh down.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = getFingerSpacing(event);
                // Fingers closer than ZOOM_START_DISTANCE leave the mode unchanged, which keeps a
                // tiny divisor out of the scale ratio.
                if (oldDist > ZOOM_START_DISTANCE) {
                    mode = MODE_ZOOM;
                    savedMatrix.set(matrix);
                    calcMidPoint(midPoint, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    float newDist = getFingerSpacing(event);
                    // Scale is relative to the gesture start and is always applied to savedMatrix,
                    // so it does not compound. Example: oldDist 200 and newDist 300 give 1.5 about
                    // midPoint. Changes within 1% are ignored.
                    float scale = newDist / oldDist;
                    if ((scale > 1.01) || (scale < 0.99)) {
                        workMatrix.set(savedMatrix);
                        workMatrix.postScale(scale, scale,
                                midPoint.x, midPoint.y);
                        // A rejected step leaves matrix at its last accepted value.
                        if (isScaleAllowed()) {
                            matrix.set(workMatrix);
                            invalidate();
                        }
                    }
                } else if (mode == MODE_DRAG
                        && 1.0F < distanceFrom(event, this.lastPoint)) {
                    // Horizontal and vertical movement are tested separately, so hitting one edge
                    // still lets the image slide along the other axis. An accepted axis is stored
                    // into savedMatrix so the next axis builds on it, and a rejected one is undone
                    // from savedMatrix.
                    this.workMatrix.set(this.savedMatrix);
                    this.workMatrix.postTranslate(
                            event.getX() - this.lastPoint.x, 0.0F);
                    // Moving right would expose the left side, so the left edge must still cover
                    // the view.
                    if (event.getX() > this.lastPoint.x) {
                        if (canScroll(EDGE_LEFT)) {
                            this.savedMatrix.set(this.workMatrix);
                        } else {
                            this.workMatrix.set(this.savedMatrix);
                        }
                    } else {
                        if (canScroll(EDGE_RIGHT)) {
                            this.savedMatrix.set(this.workMatrix);
                        } else {
                            this.workMatrix.set(this.savedMatrix);
                        }
                    }
                    this.workMatrix.postTranslate(0.0F, event.getY()
                            - this.lastPoint.y);
                    // Moving down would expose the top side, so the top edge must still cover the
                    // view.
                    if (event.getY() > this.lastPoint.y) {
                        if (canScroll(EDGE_TOP)) {
                            this.savedMatrix.set(this.workMatrix);
                        } else {
                            this.workMatrix.set(this.savedMatrix);
                        }
                    } else {
                        if (canScroll(EDGE_BOTTOM)) {
                            this.savedMatrix.set(this.workMatrix);
                        } else {
                            this.workMatrix.set(this.savedMatrix);
                        }
                    }
                    this.matrix.set(this.workMatrix);
                    invalidate();
                    // Updating lastPoint and savedMatrix makes each move step incremental.
                    this.lastPoint.x = event.getX();
                    this.lastPoint.y = event.getY();
                    this.savedMatrix.set(this.matrix);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.mode = MODE_NONE;
                // Snap to the edges or recenter once the last finger is up.
                fixTranslation();
                break;
        }
        return true;
    }

    /**
     * Switches between the fit scale and maxScale, centering the image on both axes each time.
     * Example: view 1080x1920 and image 2160x1440 with minScale 0.5 give offsets 0 and
     * (1920-720)/2 = 600. At scale 3 the offsets are (1080-6480)/2 = -2700 and (1920-4320)/2 =
     * -1200.
     */
    private void toggleZoom(float tapX, float tapY) {
        if (this.isZoomed) {
            float viewW = this.viewWidth;
            float imageW = this.imageWidth;
            float scale = this.minScale;
            float offsetY = (this.viewHeight - this.minScale
                    * this.imageHeight)
                    / 2.0F;
            this.workMatrix.reset();
            this.workMatrix.postScale(scale, scale);
            this.workMatrix.postTranslate((viewW - imageW * scale) / 2.0F, offsetY);
            this.matrix.set(this.workMatrix);
            invalidate();
            this.isZoomed = false;
            return;
        }

        float viewW = this.viewWidth;
        float imageW = this.imageWidth;
        float scale = maxScale;
        // more scale
        float offsetY = (this.viewHeight - maxScale * this.imageHeight)
                / 2.0F;
        this.workMatrix.reset();
        this.workMatrix.postScale(scale, scale);
        this.workMatrix.postTranslate((viewW - imageW * scale) / 2.0F, offsetY);
        this.matrix.set(this.workMatrix);
        invalidate();
        this.isZoomed = true;
    }

    /**
     * Call this with the view's size before touch or drawing is used. The drawable must be a
     * BitmapDrawable, or the cast fails. The smaller ratio is chosen so the whole image fits: view
     * 1080x1920 and image 2160x1440 give ratios 0.5 and 1.333, so minScale is 0.5.
     */
    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        this.imageWidth = this.bitmap.getWidth();
        this.imageHeight = this.bitmap.getHeight();
        float heightRatio;
        // heightRatio gets its real value on the next line.
        float widthRatio = heightRatio = (float) this.viewWidth / this.imageWidth;
        heightRatio = (float) this.viewHeight / this.imageHeight;
        if (widthRatio < heightRatio)
            this.minScale = widthRatio;
        else
            this.minScale = heightRatio;
        float viewW = this.viewWidth;
        float imageW = this.imageWidth;
        float scale = this.minScale;
        float offsetY = (this.viewHeight - this.minScale
                * this.imageHeight)
                / 2.0F;
        setScaleType(ImageView.ScaleType.MATRIX);
        this.workMatrix.reset();
        this.workMatrix.postScale(this.minScale, this.minScale);
        // Centers the fitted image; with the example above it lands at x 0, y 600.
        this.workMatrix.postTranslate((viewW - imageW * scale) / 2.0F, offsetY);
        this.matrix.set(this.workMatrix);
        invalidate();
    }
}
