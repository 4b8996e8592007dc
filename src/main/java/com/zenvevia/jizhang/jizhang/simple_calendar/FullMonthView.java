/*
 * Draws month cells as full rectangles. Each cell gets a thin border, a blurred filled background,
 * the day number and festival text. The bottom-right corner holds a column of coloured bars, one
 * per event of the day. The view uses a software layer and bgPaint carries a blur mask filter,
 * both set in the constructor. isInRange decides whether workdays keep their workday paints.
 */
package com.zenvevia.jizhang.jizhang.simple_calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.zenvevia.jizhang.jizhang.calendar_view.MonthView;

import app.recycler2.CalendarDay;

import java.util.List;

public class FullMonthView extends MonthView {
    /**
     * 0.5dp semi-transparent grey stroke outlining every cell in drawDay.
     */
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint pointPaint = new Paint();

    public FullMonthView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(context, 0.5f));
        borderPaint.setColor(0x88EFEFEF);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setFakeBoldText(true);
        // pointPaint serves as the layer paint for the software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, pointPaint);

        // Radius 50 with SOLID style draws the shape solid with a blurred halo outside it.
        bgPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public boolean drawBackground(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected) {
        canvas.drawRect(x, y, x + itemWidth, y + itemHeight, bgPaint);
        return true;
    }

    @Override
    public void drawEvents(Canvas canvas, CalendarDay day, int x, int y) {
        Log.d("frqjia", "pp3");
        pointPaint.setColor(day.getEventCount());
        List<CalendarDay.CalendarDayScheme> schemes = day.getEvents();
        // Returns before drawing any bar when the day has no events, whether the list is null or
        // empty.
        if(schemes==null||schemes.size()==0){
            return;
        }
        int radis = dpToPx(getContext(), 2);
        int cy = y + itemHeight-radis*2;

        // For example, with density 2 and itemWidth 100: radis = 4, starX = dpToPx(10) = 20 and h
        // = 8. Each bar then spans x+76 to x+96, which is starX wide and 4px from the right edge.
        int starX = dpToPx(getContext(), itemWidth / 10);
        int cx = x + itemWidth-radis*2-starX;
        int h = dpToPx(getContext(), 4);
        // stack one bar per scheme upwards from the bottom-right corner of the cell
        for (CalendarDay.CalendarDayScheme d : schemes) {
            schemePaint.setColor(d.getAmount());
            canvas.drawRect(cx, cy - h, x + itemWidth - radis * 2, cy, schemePaint);
            // Each bar moves up by its height plus radis, 12px in the example. Nothing limits the
            // count, so many events stack toward the cell top.
            cy = cy - radis - h;
        }
    }

    @Override
    public void drawDay(Canvas mCanvas, CalendarDay calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        float top = topOffset + y + itemHeight / 10;
        int cx = x + itemWidth / 2;
        int cy = y - itemHeight / 6;
        // Drawn before the text, so the text sits over the border.
        mCanvas.drawRect(x, y, x + itemWidth, y + itemHeight, borderPaint);

        // A day that is out of range uses normalNumberPaint even when it is a workday.
        boolean isInRange = isInRange(calendarDay);
        if (isSelected) {
            mCanvas.drawText(String.valueOf(calendarDay.getDay()), cx, topOffset + cy, selectedStateNumberPaint);
            mCanvas.drawText(calendarDay.getFestival(), cx, top, selectedStateFestivalPaint);
        } else if (hasScheme) {
            // In the scheme branch, the festival text always uses workdayFestivalPaint.
            mCanvas.drawText(String.valueOf(calendarDay.getDay()), cx, topOffset + cy, calendarDay.isWorkday() && isInRange ? schemeNumberPaint : normalNumberPaint);
            mCanvas.drawText(calendarDay.getFestival(), cx, top, workdayFestivalPaint);
        } else {
            mCanvas.drawText(String.valueOf(calendarDay.getDay()), cx, topOffset + cy, calendarDay.isSelected() ? selectedNumberPaint : (calendarDay.isWorkday() && isInRange ? workdayNumberPaint : normalNumberPaint));
            mCanvas.drawText(calendarDay.getFestival(), cx, top, calendarDay.isSelected() && isInRange ? selectedFestivalPaint : (calendarDay.isWorkday() ? workdayFestivalPaint : normalFestivalPaint));
        }
    }

    /**
     * Same rounding as the other views: (int)(dp * density + 0.5).
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
