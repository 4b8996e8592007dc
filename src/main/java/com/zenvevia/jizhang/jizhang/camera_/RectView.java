package com.zenvevia.jizhang.jizhang.camera_;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent overlay over the camera preview that outlines the paper found in a frame: the four
 * corners, given in bitmap pixels, are scaled to the preview and joined.
 */
public class RectView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4C8AFC"));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Outlines the quad through points (in order); y is scaled by scaleHeight, x by scaleWidth.
     */
    public void drawRect(Point[] points, float scaleHeight, float scaleWidth) {
        path.reset();
        for (int i = 0; i < points.length; i++) {
            float x = points[i].x * scaleWidth;
            float y = points[i].y * scaleHeight;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        invalidate();
    }

    public void clear() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
