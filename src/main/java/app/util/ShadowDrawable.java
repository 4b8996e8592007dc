/*
 * Draws a rounded rectangle, filled with one colour or a linear gradient, with a paint shadow
 * layer, and installs it as a view's background. The static helpers build one through the Builder
 * and switch the view to a software layer before setting it. setBounds derives the drawn rectangle
 * from the bounds, so it must run before draw.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    public RectF shadowRect;
    public Paint paint;

    /**
     * Fixed vertical inset in pixels that leaves room for the shadow; it does not change with the
     * blur value.
     */
    public int shadowExtent = 10;
    public int[] colors;
    public int cornerRadius;
    public int shadowDy;

    public static void applyBackground(View view, Drawable drawable) {
        //阴影需要软件绘制层
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }


    public static void setShadowBackground(View view, int cornerRadius, int shadowColor, int blur, int dx, int dy) {
        // Keeps the Builder's default single transparent fill.
        ShadowDrawable shadowDrawable = new Builder().setCornerRadius(cornerRadius).setShadowColor(shadowColor).setShadowBlur(blur).setDx(dx).setDy(dy).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    //辅助方法
    public static void setShadowBackgroundWithColor(View view, int color, int cornerRadius, int shadowColor, int blur, int dx, int dy) {
        ShadowDrawable shadowDrawable = new Builder().setColor(color).setCornerRadius(cornerRadius).setShadowColor(shadowColor).setShadowBlur(blur).setDx(dx).setDy(dy).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    public static void setGradientShadowBackground(View view, int[] gradientColors, int cornerRadius, int shadowColor, int blur, int dx, int dy) {
        ShadowDrawable shadowDrawable = new Builder().setColors(gradientColors).setCornerRadius(cornerRadius).setShadowColor(shadowColor).setShadowBlur(blur).setDx(dx).setDy(dy).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    public ShadowDrawable(int[] colors, int cornerRadius, int shadowColor, int blur, int dx, int dy) {
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowDy = dy;
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        // blur, dx, dy and shadowColor live only on the paint; dy is also kept so setBounds can
        // shrink the rectangle.
        paint.setShadowLayer(blur,dx,dy,shadowColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // One colour gives a solid fill. Two or more build a new gradient on each draw, running
        // from the left edge at y 0 to the right edge at the rect's height. A null array keeps the
        // paint's current colour. An empty array reaches LinearGradient, which needs at least two
        // colours.
        if (colors != null && colors.length == 1) {
            //单色
            paint.setColor(colors[0]);
        } else if (colors != null){
            //变色
            paint.setShader(new LinearGradient(shadowRect.left, 0f, shadowRect.right, shadowRect.height(), colors, null, Shader.TileMode.CLAMP));
        }

        //绘制圆角矩形
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets the rectangle 10 from the top and bottom of the bounds, and by dy more at the bottom.
        shadowRect = new RectF(left, top + shadowExtent, right, bottom - shadowExtent - shadowDy);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the shadow leave see-through pixels.
        return PixelFormat.TRANSLUCENT;
    }


    public static class Builder {
        //X轴偏移量
        public int shadowDx = 0;
        //Y轴偏移量
        public int shadowDy = 0;
        //圆角大小
        public int cornerRadius = 12;
        //阴影颜色
        public int shadowColor = Color.parseColor("#4d000000");
        //阴影模糊程度
        public int shadowBlur = 18;
        //背景颜色数组
        public int[] colors;

        public Builder() {
            // Starts as a one-slot transparent array, so setColor always has a slot to write to.
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        public Builder setColor(int color) {
            // Writes slot 0 of whichever array is current, so after setColors it overwrites the
            // caller's first gradient colour instead of replacing the array.
            this.colors[0] = color;
            return this;
        }

        public Builder setDx(int dx) {
            shadowDx = dx;
            return this;
        }

        public Builder setDy(int dy) {
            this.shadowDy = dy;
            return this;
        }

        public Builder setShadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public Builder setShadowBlur(int blur) {
            this.shadowBlur = blur;
            return this;
        }

        public Builder setCornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public ShadowDrawable build() {
            // Anything left unset keeps its default: radius 12, blur 18, both offsets 0.
            return new ShadowDrawable(colors, cornerRadius, shadowColor, shadowBlur, shadowDx, shadowDy);
        }
    }
}
