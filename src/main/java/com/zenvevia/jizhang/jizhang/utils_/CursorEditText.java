/*
 * An edit text that draws its own hint, right-aligned against the end padding and vertically
 * centred, and moves the cursor to the end when focus arrives. Construction copies the XML hint
 * into hintText and clears the built-in hint, so only the copy drawn by onDraw appears, and only
 * while the field is empty.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mzcfo.mz.R;

public class CursorEditText extends androidx.appcompat.widget.AppCompatEditText {
    public CursorEditText(Context context) {
        this(context, null);
    }

    /**
     * Passing the editTextStyle attribute keeps the edit text theme styling when the
     * three-argument constructor is reached.
     */
    public CursorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public CharSequence hintText;
    public Paint hintPaint;
    public int hintColor;

    public CursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHint(context, attrs, defStyleAttr);
    }

    private void initHint(Context context, AttributeSet attrs, int defStyleAttr) {
        hintText = getHint();
        setHint("");
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        // The hint size is taken once, from the text size at construction, so later text size
        // changes do not reach hintPaint.
        hintPaint.setTextSize(getTextSize());
        hintPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(hintText) &&
                TextUtils.isEmpty(getText())) {
            canvas.save();
            // The hint colour follows the current drawable state, and the paint is updated only
            // when that colour changes.
            ColorStateList hintTextColorList = getHintTextColors();
            if (hintTextColorList != null) {
                int currentTextColor = hintTextColorList.getColorForState(getDrawableState(), 0);
                if (currentTextColor != hintColor) {
                    hintColor = currentTextColor;
                    hintPaint.setColor(hintColor);
                }
            }
            Paint.FontMetricsInt fm = hintPaint.getFontMetricsInt();
            // Centres the hint vertically. With height 100, top -30 and bottom 8, (100 - 8 - 30) /
            // 2 + 30 puts the baseline at 61.
            int addBaseY = (getHeight() - fm.bottom + fm.top) / 2 - fm.top;
            // x is 5 pixels inside the right padding. Adding scrollX keeps the hint in view when
            // the content scrolls, and right alignment makes the text end at x.
            int x = getWidth() - getPaddingRight() + getScrollX() - 5;
            canvas.drawText(hintText, 0, hintText.length(), x, addBaseY, hintPaint);
            canvas.restore();
        }
    }

    /**
     * 获取焦点完成，将光标移至文字最后
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Runs 200 ms after focus arrives, after the focus change has been handled, so the
            // cursor ends at the end of the text.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    CursorEditText.this.setSelection(
                            CursorEditText.this.getText().length());
                }
            }, 200);

        }

    }
}
