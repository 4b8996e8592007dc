// Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView is served by no
// registry reachable here). It draws one indicator, a 3x3 grid of pulsing balls, in white, while
// it is shown and attached; the library's other indicators and its attributes are not offered.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long PERIOD_MS = 1000L;
    private static final int DEFAULT_SIZE_DP = 40;
    // Each ball starts its pulse at its own offset, so the grid does not pulse in step.
    private static final long[] OFFSETS_MS = {720, 20, 280, 650, 380, 850, 90, 500, 160};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs only reach View: the library's indicatorName and indicatorColor attributes are
        // ignored, so this always draws the white grid.
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = Math.min(width, height) / 3f;
        float radius = cell / 2f * 0.8f;
        float left = getPaddingLeft() + (width - cell * 3) / 2f;
        float top = getPaddingTop() + (height - cell * 3) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 9; i++) {
            float phase = ((now + OFFSETS_MS[i]) % PERIOD_MS) / (float) PERIOD_MS;
            // Shrinks to half and fades to a third, then grows back, once per period.
            float pulse = (float) (0.5 + 0.5 * Math.cos(phase * 2 * Math.PI));
            float scale = 0.5f + 0.5f * pulse;
            paint.setAlpha((int) (255 * (0.33f + 0.67f * pulse)));
            float cx = left + cell * (i % 3) + cell / 2f;
            float cy = top + cell * (i / 3) + cell / 2f;
            canvas.drawCircle(cx, cy, radius * scale, paint);
        }
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
