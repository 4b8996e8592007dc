package com.zenvevia.jizhang.jizhang.calendar_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;

import app.recycler2.CalendarDay;

/**
 * One month as a grid of 6 weeks x 7 days, Sunday first, with the end of the month before and the
 * start of the month after filling the gaps. Subclasses restyle a cell through the three drawing
 * hooks; the defaults draw a filled circle behind the selected day, a dot for a day with a scheme
 * and the day number with its festival text.
 */
public class MonthView extends BaseView {

    /**
     * Six rows always fit a month. For example, a 31-day month starting on a Saturday spans 6
     * weeks.
     */
    public static final int ROWS = 6;
    public int year;
    public int month;

    public MonthView(Context context) {
        super(context);
    }

    void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        // calendarView must already be set; the cells are rebuilt on every call.
        items = calendarView.buildMonthDays(year, month);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Each row is 52dp, so the page asks for 6 x 52 = 312dp unless the parent's spec limits
        // it.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        setMeasuredDimension(width, resolveSize(rowHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on each draw, so dayAt hit-tests against the last drawn size. Integer
        // division can leave up to 6 pixels unused at the right.
        setCellSize(getWidth() / 7, getHeight() / ROWS);
        for (int i = 0; i < items.size(); i++) {
            drawCell(canvas, items.get(i), (i % 7) * itemWidth, (i / 7) * itemHeight);
        }
    }

    private void drawCell(Canvas canvas, CalendarDay day, int x, int y) {
        boolean hasScheme = hasScheme(day);
        boolean isSelected = isSelectedDay(day);
        if (isSelected) {
            // false from drawBackground means the selection look already covers the scheme
            if (drawBackground(canvas, day, x, y, true) && hasScheme) {
                drawEvents(canvas, day, x, y);
            }
        } else if (hasScheme) {
            drawEvents(canvas, day, x, y);
        }
        drawDay(canvas, day, x, y, hasScheme, isSelected);
    }

    @Override
    CalendarDay dayAt(float x, float y) {
        // Before the first draw no cell size is known, so taps find no day.
        if (itemWidth == 0 || itemHeight == 0) {
            return null;
        }
        // Row-major index: a tap in column 3 of row 2 gives 2 * 7 + 3 = 17.
        int index = (int) (y / itemHeight) * 7 + (int) (x / itemWidth);
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Background of the selected day; returns whether the scheme should still be drawn over it.
     */
    public boolean drawBackground(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight / 2f, Math.min(itemWidth, itemHeight) * 0.4f, bgPaint);
        return true;
    }

    /**
     * Mark of a day that has a scheme.
     */
    public void drawEvents(Canvas canvas, CalendarDay day, int x, int y) {
        float radius = Math.min(itemWidth, itemHeight) / 16f;
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight - radius * 3, radius, schemePaint);
    }

    /**
     * Day number and festival text.
     */
    public void drawDay(Canvas canvas, CalendarDay day, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        // The day number sits an eighth of a cell above the topOffset line, and the festival text
        // a sixth below it.
        float numberY = y + topOffset - itemHeight / 8f;
        float festivalY = y + topOffset + itemHeight / 6f;
        if (isSelected) {
            canvas.drawText(String.valueOf(day.getDay()), cx, numberY, selectedStateNumberPaint);
            canvas.drawText(day.getFestival(), cx, festivalY, selectedStateFestivalPaint);
        } else if (hasScheme) {
            // Scheme days from the neighbouring months keep the plain number colour.
            canvas.drawText(String.valueOf(day.getDay()), cx, numberY, isCurrentMonth(day) ? schemeNumberPaint : normalNumberPaint);
            canvas.drawText(day.getFestival(), cx, festivalY, plainFestivalPaint);
        } else {
            canvas.drawText(String.valueOf(day.getDay()), cx, numberY,
                    day.isSelected() ? selectedNumberPaint : isCurrentMonth(day) ? workdayNumberPaint : normalNumberPaint);
            canvas.drawText(day.getFestival(), cx, festivalY,
                    day.isSelected() ? selectedFestivalPaint : isCurrentMonth(day) ? workdayFestivalPaint : normalFestivalPaint);
        }
    }
}
