/*
 * Draws a filled rectangle at a vertical offset, with optional text right-aligned inside it and
 * centered vertically.
 */
package app.ui.wheel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A filled block with its text aligned right, inset by a padding.
 */
public class PaddedTextBlock {

    public static final int BACKGROUND_COLOR = Color.parseColor("#77777777");

    public Rect bounds = new Rect();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int offset;
    public int width;
    public int height;
    public String text;
    public int textColor;
    public int textSize;
    public int paddingRight;

    public PaddedTextBlock(int offset, int width, int height, String text, int textColor, int textSize, int paddingRight) {
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.paddingRight = paddingRight;

        // bounds is set only here, and draw uses bounds, not offset, so a later setOffset does not
        // move what is drawn.
        this.bounds.left = 0;
        this.bounds.top = offset;
        this.bounds.right = width;
        this.bounds.bottom = offset + height;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void draw(Canvas canvas) {
        // One Paint serves both the fill and the text, so style and color are set again on each
        // draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BACKGROUND_COLOR);
        canvas.drawRect(bounds, paint);

        // With null text only the background is drawn.
        if (text != null) {
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            int textWidth = (int) paint.measureText(text);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Centers the font's top-to-bottom box on the rectangle's middle. For example, with
            // top -30, bottom 8 and centerY 100, the baseline is 100 + 19 - 8 = 111.
            float baseline = bounds.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

            // Places the text's right edge paddingRight in from the right edge. For example, with
            // width 200, padding 10 and text width 50, the text starts at x = 140.
            canvas.drawText(text, bounds.right - paddingRight - textWidth, (int) baseline, paint);
        }
    }
}
