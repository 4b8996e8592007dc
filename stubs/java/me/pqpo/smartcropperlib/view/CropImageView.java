// Stand-in for SmartCropper's me.pqpo.smartcropperlib.view.CropImageView (see SmartCropper): an
// ImageView that shows the bitmap to crop with the four crop corners over it (found by
// SmartCropper.scan when set), lets each corner be dragged, and crops to them.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragging = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colours, stroke width and touch radius are fixed here. The crop attributes that the real
     * view reads from XML, such as line colour, guide lines and magnifier, are ignored.
     */
    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFF00FFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.WHITE);
        touchRadius = 24 * density;
    }

    /** Shows the bitmap and puts the corners where the document's edges are found. */
    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        cropPoints = bitmap == null ? null : SmartCropper.scan(bitmap);
        invalidate();
    }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** The part of the bitmap inside the corners, straightened; null without a bitmap. */
    public Bitmap crop() {
        return bitmap == null || cropPoints == null ? null : SmartCropper.crop(bitmap, cropPoints);
    }

    private float[] toView(Point[] points) {
        float[] xy = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            xy[2 * i] = points[i].x;
            xy[2 * i + 1] = points[i].y;
        }
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        matrix.mapPoints(xy);
        return xy;
    }

    /**
     * Draws only the closed outline and the corner dots. The real view can also show guide lines,
     * a mask and a magnifier while a corner is dragged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        float[] xy = toView(cropPoints);
        Path path = new Path();
        path.moveTo(xy[0], xy[1]);
        for (int i = 1; i < cropPoints.length; i++) {
            path.lineTo(xy[2 * i], xy[2 * i + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < cropPoints.length; i++) {
            canvas.drawCircle(xy[2 * i], xy[2 * i + 1], touchRadius / 3, pointPaint);
            canvas.drawCircle(xy[2 * i], xy[2 * i + 1], touchRadius / 3, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] xy = toView(cropPoints);
                dragging = -1;
                for (int i = 0; i < cropPoints.length; i++) {
                    if (Math.hypot(event.getX() - xy[2 * i], event.getY() - xy[2 * i + 1]) <= touchRadius) {
                        dragging = i;
                        break;
                    }
                }
                return dragging >= 0 || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging < 0) {
                    return super.onTouchEvent(event);
                }
                Matrix inverse = new Matrix();
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postTranslate(getPaddingLeft(), getPaddingTop());
                matrix.invert(inverse);
                float[] point = {event.getX(), event.getY()};
                inverse.mapPoints(point);
                int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(point[0])));
                int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(point[1])));
                cropPoints[dragging] = new Point(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging >= 0;
                dragging = -1;
                return wasDragging || super.onTouchEvent(event);
            default:
                return dragging >= 0 || super.onTouchEvent(event);
        }
    }
}
