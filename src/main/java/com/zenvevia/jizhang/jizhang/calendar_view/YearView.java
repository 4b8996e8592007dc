/*
 * Paints one month as a small grid for a year overview and maps touches to its days. The height is
 * split into eight rows: the month name, a week-day header, then six weeks of seven cells each. On
 * every draw the days are rebuilt from CalendarView.monthDays with the calendar's schemes, and
 * days of other months are skipped. Each remaining day gets an optional selection circle, an event
 * dot and its number. dayAt reverses the same row and column arithmetic and also rejects other
 * months' days.
 */
package com.zenvevia.jizhang.jizhang.calendar_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.Calendar;
import java.util.HashMap;

import app.recycler2.CalendarDay;

/**
 * Small month of a year overview: the month name, a week-day header and the days of the month
 * (other months' days are left out). Starts on the current month.
 */
public class YearView extends BaseView {

    public static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    public int year;
    public int month;
    public Paint monthPaint = textPaint(0xFF333333);
    public Paint weekPaint = textPaint(0xFF999999);
    /** baselines of the month name and of the week header within their rows */
    public float textOffsetY;
    public float weekTextOffsetY;

    public YearView(Context context) {
        super(context);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 keeps month in the 1 to 12 range used by
        // monthDays and drawMonth.
        month = today.get(Calendar.MONTH) + 1;
        // Day numbers and the week header use 10sp. The month name gets 1.4 times that and is left
        // aligned.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{workdayNumberPaint, schemeNumberPaint, selectedNumberPaint, todayNumberPaint, weekPaint}) {
            paint.setTextSize(size);
        }
        monthPaint.setTextSize(size * 1.4f);
        monthPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // rows: month name, week header, six weeks
        setCellSize(getWidth() / 7, getHeight() / 8);
        textOffsetY = baseline(monthPaint, itemHeight);
        weekTextOffsetY = baseline(weekPaint, itemHeight);
        drawMonth(canvas, year, month, 0, 0, getWidth(), itemHeight);
        for (int i = 0; i < 7; i++) {
            drawWeekHeader(canvas, i, i * itemWidth, itemHeight, itemWidth, Calendar.SUNDAY);
        }
        // Without a calendarView an empty scheme map is passed, so no day shows events.
        items = CalendarView.monthDays(year, month, calendarView == null ? new HashMap<String, CalendarDay>() : calendarView.schemes);
        for (int i = 0; i < items.size(); i++) {
            CalendarDay day = items.get(i);
            if (!isCurrentMonth(day)) {
                continue;
            }
            int x = (i % 7) * itemWidth;
            // Week rows start at row 2. For example, item 10 lands in column 3 of the second week
            // row, at y = 3 * itemHeight.
            int y = (i / 7 + 2) * itemHeight;
            boolean hasScheme = hasScheme(day);
            boolean isSelected = isSelectedDay(day);
            if (isSelected) {
                if (drawBackground(canvas, day, x, y, true) && hasScheme) {
                    drawEvents(canvas, day, x, y);
                }
            } else if (hasScheme) {
                drawEvents(canvas, day, x, y);
            }
            drawDay(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    private static float baseline(Paint paint, int rowHeight) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres text vertically in the row. Ascent is negative, so with rowHeight 100, ascent
        // -30 and descent 8, the baseline is 50 + 11 = 61.
        return rowHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    @Override
    CalendarDay dayAt(float x, float y) {
        if (itemWidth == 0 || itemHeight == 0 || y < itemHeight * 2) {
            return null;
        }
        // For example, with 100px cells a touch at x=420, y=350 gives (3.5 - 2), which truncates
        // to 1, so the index is 7 + 4 = 11.
        int index = (int) (y / itemHeight - 2) * 7 + (int) (x / itemWidth);
        return index >= 0 && index < items.size() && isCurrentMonth(items.get(index)) ? items.get(index) : null;
    }

    public void drawMonth(Canvas canvas, int year, int month, int x, int y, int w, int h) {
        canvas.drawText(month + "月", x + itemWidth / 4f, y + textOffsetY, monthPaint);
    }

    /**
     * Header of column position; h is the column width, weekStart the Calendar day of column 0.
     */
    public void drawWeekHeader(Canvas canvas, int position, int x, int y, int h, int weekStart) {
        // With weekStart Calendar.SUNDAY (1), column 0 reads WEEK_DAYS[0]. Calendar.MONDAY (2)
        // would shift every column one entry, wrapping with % 7. h serves as the column width for
        // centring.
        canvas.drawText(WEEK_DAYS[(position + weekStart - 1) % 7], x + h / 2f, y + weekTextOffsetY, weekPaint);
    }

    public void drawEvents(Canvas canvas, CalendarDay day, int x, int y) {
        float radius = Math.min(itemWidth, itemHeight) / 12f;
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight - radius * 2, radius, schemePaint);
    }

    public boolean drawBackground(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight / 2f, Math.min(itemWidth, itemHeight) * 0.45f, bgPaint);
        return true;
    }

    public void drawDay(Canvas canvas, CalendarDay day, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseline = y + topOffset;
        int cx = x + itemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(day.getDay()), cx, baseline, selectedStateNumberPaint);
        } else {
            canvas.drawText(String.valueOf(day.getDay()), cx, baseline,
                    day.isSelected() ? todayNumberPaint : hasScheme ? schemeNumberPaint : workdayNumberPaint);
        }
    }
}
