/*
 * An outline overlay: drawRect turns corner points into a closed path scaled from image to view
 * coordinates, clear empties it, and onDraw strokes it. The path is guarded by a lock so it can be
 * rebuilt on one thread while the UI thread draws it. postInvalidate requests the redraw from any
 * thread.
 */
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
 * 扫描票据时盖在预览上的一层，把识别出的四个角连成边框画出来
 */
public class RectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4C8AFC"));
        // The stroke is 2dp wide, e.g. 6px at density 3.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 按顺序连起四个角，角的坐标是图片上的，乘上比例换成本 View 上的
     */
    public void drawRect(Point[] points, float scaleY, float scaleX) {
        // The argument order is scaleY before scaleX. An empty array leaves the path empty, so
        // nothing is drawn.
        synchronized (path) {
            path.reset();
            for (int i = 0; i < points.length; i++) {
                float x = points[i].x * scaleX;
                float y = points[i].y * scaleY;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // close adds the edge from the last corner back to the first.
            path.close();
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (path) {
            path.reset();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (path) {
            canvas.drawPath(path, paint);
        }
    }
}
