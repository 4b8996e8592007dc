/*
 * Draws the scanning overlay over the camera preview, using the framing rectangle from
 * CameraManager; nothing is drawn until setCameraManager has been called. In live mode onDraw
 * masks the area outside the frame, strokes the frame and moves a laser line, then schedules its
 * own redraw of just the frame 40 ms later, which keeps the animation running. drawResultBitmap
 * switches to result mode: a darker mask and the bitmap inside the frame, with no further redraws
 * scheduled. drawViewfinder recycles that bitmap and returns to live mode.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevia.jizhang.jizhang.zxing_.camera.CameraManager;

/**
 * Drawn over the barcode preview: darkens everything outside the framing rectangle, outlines it
 * and runs a laser line through it; after a scan it shows the decoded frame inside it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 40L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB colours; the result mask is more opaque than the live mask so the captured frame stands
     * out.
     */
    private final int maskColor = Color.parseColor("#60000000");
    private final int resultColor = Color.parseColor("#B0000000");
    private final int frameColor = Color.parseColor("#4C8AFC");
    private CameraManager cameraManager;
    private Bitmap resultBitmap;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four rectangles tile the view around the frame: a full-width strip above, side
        // strips left and right, and a full-width strip below; the side strips end at frame.bottom
        // + 1 where the bottom strip starts, so they meet without a gap.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // A null source rectangle scales the whole bitmap into the frame. Returning here skips
            // postInvalidateDelayed, so the overlay stays still until drawViewfinder.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        // The line moves 8 px per draw and wraps at the frame height; with a 300 px frame the
        // offsets run 8, 16, …, 296, then 304 % 300 = 4. Math.max keeps the divisor at least 1
        // when the frame has zero height.
        laserOffset = (laserOffset + 8) % Math.max(1, frame.height());
        int y = frame.top + laserOffset;
        // The line is 3 px tall (y - 1 to y + 2) and inset 4 px from each side, matching the 4 px
        // stroke width.
        canvas.drawRect(frame.left + 4, y - 1, frame.right - 4, y + 2, paint);
        // Only the frame area is invalidated, each 40 ms, which gives about 25 laser steps a
        // second.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** Back to the live viewfinder. */
    public void drawViewfinder() {
        // The field is cleared before the bitmap is recycled, so the next onDraw falls back to
        // live mode instead of drawing a recycled bitmap.
        Bitmap bitmap = resultBitmap;
        resultBitmap = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        invalidate();
    }

    /** Shows the decoded frame in place of the live viewfinder. */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }
}
