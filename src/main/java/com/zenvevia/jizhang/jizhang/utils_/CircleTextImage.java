/*
 * Draws a text label on a rounded rectangle over an ImageView and sizes the view from that text.
 * Styled attributes are read first and the paints are built from them afterwards, so the text
 * colour attribute reaches textPaint. onSizeChanged then computes the centre, radius and bounds
 * that drawContent needs. The text setters request a new layout, because the measured size depends
 * on the text. Until the first size change, bounds is null and nothing is drawn over the image.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mzcfo.mz.R;

import androidx.annotation.DimenRes;

public class CircleTextImage extends ImageView {
    public static final float DEFAULT_RATIO = 0.4F;
    public Paint fillPaint,textPaint;
    public int textColor = Color.WHITE;
    public String text;
    public int backgroundColor =Color.RED;
    /** Corner radius (pixels). */
    public float cornerRadius,attrTextSize,textSize;
    /**
     * Holds the metrics of textPaint at textSize and is used to centre the baseline. It is
     * refreshed only by updateTextMetrics.
     */
    public Paint.FontMetrics fontMetrics ;
    public boolean highlighted =false;
    public Paint backgroundPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean circular=false;

    /**
     * Without an attribute set, the text size comes from the x14 dimension and the colours keep
     * their field defaults.
     */
    public CircleTextImage(Context context) {
        super(context);
        this.context =context;
        textSize=   context.getResources().getDimension(R.dimen.x14);
         initPaints();
    }
    /**
     * Reads the styled attributes by their position in the circletextview array, except the text
     * size, which uses its named index. This must run before initPaints, which copies textColor
     * into the paints. The corner radius is read as a float and falls back to the x4 dimension in
     * pixels.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        this.context=context;

        TypedArray a = context.obtainStyledAttributes(attrs, com.mzcfo.mz.R.styleable.circletextview);
        backgroundColor =a.getColor(0,0xFF4C8AFC);
        textColor =a.getColor(2,0xFFFFFFFF);
        highlighted =a.getBoolean(4,false);
        circular =a.getBoolean(5,false);
        attrTextSize=(a.getDimension(R.styleable.circletextview_ctvTextSize,context.getResources().getDimension(R.dimen.x14)));
        cornerRadius=(a.getFloat(1, context.getResources().getDimension(R.dimen.x4)));
        textSize= attrTextSize;
        a.recycle();
    }
    /**
     * Applies textSize to textPaint and re-reads the font metrics, so fontMetrics always matches
     * the current size after this runs.
     */
    private void updateTextMetrics() {
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
    }
    public int centerX;
    public int centerY;
    public   int  radius;
    public RectF bounds;
    public Context  context;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.invalidate();
    }

    /**
     * Takes a dimension resource id and resolves it to pixels through the stored context. It
     * requests layout because onMeasure sizes the view from the text width.
     */
    public void setTextSize(@DimenRes int paraId) {
        textSize= context.getResources().getDimension(paraId);
        updateTextMetrics();
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Resolves a dimension resource id to pixels, and only a redraw follows, since the radius
     * plays no part in measuring. An int argument selects this overload, so a pixel value must be
     * passed as a float to reach the other setter.
     */
    public void setCornerRadius(@DimenRes int paraId) {
        cornerRadius= context.getResources().getDimension(paraId);
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int radius = (Math.min(getWidth() - paddingLeft - paddingRight, getHeight() - paddingTop - paddingBottom) / 2);
        // The overlay is drawn only for non-blank text. A null, empty or whitespace label shows
        // just the image drawn by super.
        if (text != null && !text.trim().equals("")) {
            drawContent(canvas);
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without text, any dimension the parent does not fix defaults to 200 pixels, capped by an
        // AT_MOST limit.
        if (TextUtils.isEmpty(text) || text.trim().equals("")) {
            if (widthMode != MeasureSpec.EXACTLY) {
                if (widthMode == MeasureSpec.AT_MOST) {
                    widthSize = Math.min(200, widthSize);
                } else {
                    widthSize = 200;
                }
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                if (heightMode == MeasureSpec.AT_MOST) {
                    heightSize = Math.min(200, heightSize);
                } else {
                    heightSize = 200;
                }
            }
        } else {
            textPaint.setTextSize(textSize);
            int measureText = (int) textPaint.measureText(text, 0, text.length());
            // With text, both non-exact dimensions become the text width plus 60 pixels, so the
            // view is square and AT_MOST limits are not applied. For example, a 40-pixel label
            // measures 100 by 100.
            int defaultSize = measureText+60;
            if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = defaultSize;
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                heightSize =defaultSize;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int width = w - paddingLeft - paddingRight;
        int height = h - paddingTop - paddingBottom;

        // The radius is half of the smaller inner side. With w 100, h 80 and 10 pixels of padding
        // on every side, the inner size is 80 by 60, so the radius is 30 and the centre is (40,
        // 40).
        if (width < height) {
            radius = width / 2;
        } else {
            radius = height / 2;
        }

        centerX = radius + paddingLeft;
        centerY = radius + paddingTop;
        // Metrics are refreshed here and by setTextSize.
        updateTextMetrics();
        // bounds starts at the view origin, not at the padding, and spans the inner width and
        // height.
        bounds = new RectF(0, 0, width, height);

    }

    /**
     * textPaint centres text horizontally on the x it is drawn at, which is why drawContent passes
     * centerX.
     */
    private void initPaints() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint();
        fillPaint.setColor(textColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        if (highlighted) {
            backgroundPaint.setColor(Color.parseColor("#4C8AFC"));
        } else {
            backgroundPaint.setColor(Color.parseColor("#4C8AFC"));
        }
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context,attrs);
        initPaints();
    }
    public CircleTextImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context,attrs);
        initPaints();
    }
    private void drawContent(Canvas canvas) {

        // bounds is set in onSizeChanged, so a draw before the first size change does nothing.
        if (bounds ==null){
            return;
        }

        fillPaint.setColor(textColor);
            canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,backgroundPaint);
        // Adding half the absolute sum of top and bottom centres the glyphs on centerY. For
        // example, top -30 and bottom 8 give 11, so the baseline sits 11 pixels below the centre.
        canvas.drawText(text, 0, text.length(), centerX, centerY + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2, textPaint);

    }
    /**
     * Sets the label and switches the background to the fixed blue. Layout is requested because
     * the size follows the text.
     */
    public void setBlueText4CircleImage(String text){
        this.text = text;
        backgroundPaint.setColor(Color.parseColor("#4C8AFC"));
        requestLayout();
        invalidate();
    }
    /**
     * Keeps whatever background colour was last set.
     */
    public void setText4CircleImage(String text){
        this.text = text;
        requestLayout();
        invalidate();
    }

    /**
     * The gray background is applied only when enabled is true; otherwise the previous background
     * colour stays.
     */
    public void setGrayText(String text, boolean  enabled) {
        this.text = text;
        if (enabled){
            backgroundPaint.setColor(Color.parseColor("#bbbbbb"));
        }
        requestLayout();
        invalidate();
    }
}
