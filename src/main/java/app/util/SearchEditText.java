/*
 * An EditText that, while empty, paints a search icon and the fixed hint word centred in the
 * field. The constructor reads icon size, hint colour and hint size from styled attributes, then
 * builds the hint paint from them. The icon drawable is loaded on attach, released on detach, and
 * drawn on each onDraw after the normal text.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mzcfo.mz.R;

public class SearchEditText extends EditText {

    /**
     * 搜索图标
     */
    public Drawable searchIcon;
    /**
     * 图标宽度像素大小
     */
    public float iconSize = 0;

    /**
     * hint的画笔
     */
    public Paint hintPaint;
    /**
     * hint的文字大小
     */
    public float hintTextSize = 0;
    /**
     * hint的颜色
     */
    public int hintColor = Color.BLACK;


    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readStyledAttributes must run before initPaint, because the paint copies hintColor and
        // hintTextSize.
        readStyledAttributes(context, attrs);
        initPaint();
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.mzcfo.mz.R.styleable.searchedit);
        float density = context.getResources().getDisplayMetrics().density;
        //如果没有读到值 0.5f是为了四舍五入
        iconSize = typedArray.getDimension(0, 18 * density + 0.5f);
        hintColor = typedArray.getColor(1, 0xFF848484);
        hintTextSize = typedArray.getDimension(2, 14 * density + 0.5f);
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (searchIcon == null) {
            // A load failure is swallowed and leaves searchIcon null; drawing then shows only the
            // hint text.
            try {
                searchIcon = getContext().getResources().getDrawable(R.drawable.search_icon);
                searchIcon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (searchIcon != null) {
            // Clearing the callback and the field releases the drawable; a later attach loads it
            // again.
            searchIcon.setCallback(null);
            searchIcon = null;
        }
        super.onDetachedFromWindow();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawSearchHint(canvas);
    }

    private void initPaint() {
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(hintColor);
        hintPaint.setTextSize(hintTextSize);
    }

    private void drawSearchHint(Canvas canvas) {
        // The hint is drawn only while the field is empty; any typed character hides it.
        if (getText().toString().length() == 0) {
            //hint文字
            String hint = "搜索";
            //hint文字的宽
            float hintWidth = hintPaint.measureText(hint);
            //hint文字的高
            float hintHeight = getTextHeight(hintPaint);

            float zuoyi = getContext().getResources().getDimension(R.dimen.x25);
            float shangyi = getContext().getResources().getDimension(R.dimen.x1);
            //计算左间距，保证搜索图标和hint文字正好把输入框居中
            float left = (getWidth() - iconSize - hintWidth -zuoyi) / 2;
            //计算上间距，避免控件高度过高而出现上下不居中的情况
            float top = (getHeight() - iconSize ) / 2 +shangyi;

            canvas.save();
            // Adding the scroll offsets keeps the icon in the visible area when the EditText
            // content is scrolled.
            canvas.translate(left + getScrollX(), top + getScrollY());

            if (searchIcon != null) {
                searchIcon.draw(canvas);
            }
            canvas.drawText(hint, iconSize + 8 + getScrollX(), top + getScrollY(), hintPaint);
            canvas.restore();

        }
    }

    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This is the full line extent from the font's top to its bottom, which is taller than the
        // glyphs themselves.
        return fm.bottom - fm.top;
    }

}
