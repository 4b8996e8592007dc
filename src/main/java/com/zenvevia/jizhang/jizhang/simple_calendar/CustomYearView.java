/*
 * Draws the year overview. Each month gets a title from a string-array resource, with a leap-year
 * label beside February when it applies. Week header names come from a second resource array. Each
 * day gets its number and, via drawBackground, a centred circle. drawEvents draws nothing, so
 * events show only through the paint choice in drawDay.
 */
package com.zenvevia.jizhang.jizhang.simple_calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.calendar_view.YearView;

import app.recycler2.CalendarDay;

public class CustomYearView extends YearView {
    /**
     * Pixels the month title is shifted left of the cell centre; the leap-year label position uses
     * the same shift.
     */
    public int monthPadding;//默认Dp
    /**
     * 12dp bold grey paint used only for the leap-year label.
     */
    public Paint yearLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomYearView(Context context) {
        super(context);
        monthPadding = dpToPx(context, 3);

        yearLabelPaint.setTextSize(dpToPx(context, 12));
        yearLabelPaint.setColor(0xFFD1D1D1);
        yearLabelPaint.setAntiAlias(true);
        yearLabelPaint.setFakeBoldText(true);

    }


    @Override
    public void drawMonth(Canvas canvas, int year, int month, int x, int y, int w, int h) {
        // month is 1-based here, so month 1 reads index 0. The array needs at least 12 entries, or
        // an index exception is thrown.
        String monthStr = getContext().getResources().getStringArray(R.array.month_string_array)[month - 1];
        float cx = x + itemWidth / 2 - monthPadding;
        float cy = y + textOffsetY;
        canvas.drawText(monthStr, cx, cy, monthPaint);
        if (month == 2 && isLeapYear(year)) {
            float monthWidth = measureTextWidth(monthPaint, monthStr);
            // Placed 6dp after the measured title width, on the same baseline as the title.
            canvas.drawText("闰年", x + itemWidth / 2 - monthPadding + monthWidth + dpToPx(getContext(), 6), y + textOffsetY, yearLabelPaint);
        }
    }

    private float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Gregorian rule: 2024 is a leap year, 1900 is not (divisible by 100 but not by 400), and 2000
     * is.
     */
    public static boolean isLeapYear(final int year) {
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    @Override
    public void drawWeekHeader(Canvas mCanvas, int position, int x, int y, int h, int weekStart) {
        // The array is reloaded on every call, and position indexes it directly.
        String[] weekNames = getContext().getResources().getStringArray(R.array.year_view_week_string_array);
        mCanvas.drawText(weekNames[position], x + h / 2, y + weekTextOffsetY,  weekPaint);
    }

    @Override
    public void drawEvents(Canvas canvas, CalendarDay day, int x, int y) {

    }

    @Override
    public boolean drawBackground(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected) {
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // 5/8 of the shorter side, dividing first: a 40px side gives 40/8 = 5, then 5*5 = 25.
        int radius = Math.min(itemWidth, itemHeight) / 8 * 5;

        canvas.drawCircle(cx, cy, radius, bgPaint);

        return true;
    }


    @Override
    public void drawDay(Canvas mCanvas, CalendarDay calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        float top = topOffset + y;
        int cx = x +itemWidth / 2;
        if (isSelected) {
            mCanvas.drawText(String.valueOf(calendarDay.getDay()), cx, top, hasScheme ? schemeNumberPaint : selectedNumberPaint);
        } else if (hasScheme) {
            mCanvas.drawText(String.valueOf(calendarDay.getDay()), cx, top, calendarDay.isSelected() ? todayNumberPaint : schemeNumberPaint);
        } else {
            mCanvas.drawText(String.valueOf(calendarDay.getDay()), cx, top, calendarDay.isSelected() ? todayNumberPaint : workdayNumberPaint);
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
