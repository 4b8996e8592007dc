/*
 * Draws text centered in a rectangle whose top follows a float offset. The rectangle moves either
 * by a relative scroll delta or by an absolute setOffset, and both recompute the bounds.
 */
package app.ui.wheel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A block with centered text.
 */
public class TextItem {

    public RectF bounds = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float offset;
    public int width;
    public int height;
    public String text;
    public int textColor;
    public int textSize;

    public TextItem(float offset, int width, int height, int textColor, int textSize, String text) {
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.textColor = textColor;
        this.textSize = textSize;
        this.text = text;

        // scroll(0) builds bounds from the starting offset without moving it.
        scroll(0);
    }

    public void scroll(float scrollOffset) {
        // scroll is relative: it adds to offset, so an offset of 40 scrolled by -15 gives bounds
        // from 25 to 25 + height. setOffset sets the position directly.
        this.offset += scrollOffset;
        this.bounds.left = 0;
        this.bounds.top = this.offset;
        this.bounds.right = this.width;
        this.bounds.bottom = this.offset + this.height;
    }

    public void setOffset(float offset) {
        this.offset = offset;
        this.bounds.left = 0;
        this.bounds.top = this.offset;
        this.bounds.right = this.width;
        this.bounds.bottom = this.offset + this.height;
    }

    public float getOffset() {
        return offset;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void draw(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        // measureText is called with no null check, so text must be non-null before draw.
        int textWidth = (int) paint.measureText(text);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Same vertical centering as PaddedTextBlock: the font's top-to-bottom box is centered on
        // bounds.centerY().
        float baseline = bounds.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        // textWidth / 2 is integer division. For example, a width of 51 gives 25, so with centerX
        // 100 the text starts at 75.
        canvas.drawText(text, bounds.centerX() - textWidth / 2, (int) baseline, paint);
    }
}
