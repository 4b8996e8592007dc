/*
 * Draws a single seven-cell row of days and maps touches back to a day. setWeek asks calendarView
 * for the week's days. onDraw splits the width into seven equal cells and paints a circle behind
 * the selected day, an event dot for days with a scheme, then the number and festival text.
 * Position depends only on the index, and dayAt inverts that same x mapping.
 */
package com.zenvevia.jizhang.jizhang.calendar_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;

import app.recycler2.CalendarDay;

/**
 * One week row, Sunday to Saturday, shown when the calendar is folded to the selected day's week.
 * Cells are positioned by x only; the hooks match MonthView's.
 */
public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * Shows the week holding day; month is the month the calendar shows.
     */
    void setWeek(CalendarDay day, int year, int month) {
        // items is replaced as a whole. invalidate repaints from the new list, and dayAt reads the
        // same list.
        items = calendarView.buildWeekDays(day, year, month);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The preferred height is 52dp, e.g. 156px at density 3. resolveSize lets an exact height
        // from the parent win.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        setMeasuredDimension(width, resolveSize(rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell size is recomputed from the current size on every draw, and integer division drops
        // the remainder: at width 704 each cell is 100px and the last 4px stay empty.
        setCellSize(getWidth() / 7, getHeight());
        for (int i = 0; i < items.size(); i++) {
            CalendarDay day = items.get(i);
            int x = i * itemWidth;
            boolean hasScheme = hasScheme(day);
            boolean isSelected = isSelectedDay(day);
            if (isSelected) {
                // On the selected day, the event dot goes over the circle only when drawBackground
                // reports it drew. The text is drawn last so it stays on top.
                if (drawBackground(canvas, day, x, true) && hasScheme) {
                    drawEvents(canvas, day, x);
                }
            } else if (hasScheme) {
                drawEvents(canvas, day, x);
            }
            drawDay(canvas, day, x, hasScheme, isSelected);
        }
    }

    @Override
    CalendarDay dayAt(float x, float y) {
        // The zero-width guard avoids dividing before the first draw. For example, x=250 with
        // 100px cells gives index 2, the third column, and a touch past the last item gives null.
        int index = itemWidth == 0 ? -1 : (int) (x / itemWidth);
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public boolean drawBackground(Canvas canvas, CalendarDay day, int x, boolean isSelected) {
        canvas.drawCircle(x + itemWidth / 2f, itemHeight / 2f, Math.min(itemWidth, itemHeight) * 0.4f, bgPaint);
        return true;
    }

    public void drawEvents(Canvas canvas, CalendarDay day, int x) {
        float radius = Math.min(itemWidth, itemHeight) / 16f;
        canvas.drawCircle(x + itemWidth / 2f, itemHeight - radius * 3, radius, schemePaint);
    }

    public void drawDay(Canvas canvas, CalendarDay day, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        // Both text baselines hang off topOffset alone, since this view has one row.
        float numberY = topOffset - itemHeight / 8f;
        float festivalY = topOffset + itemHeight / 6f;
        if (isSelected) {
            canvas.drawText(String.valueOf(day.getDay()), cx, numberY, selectedStateNumberPaint);
            canvas.drawText(day.getFestival(), cx, festivalY, selectedStateFestivalPaint);
        } else if (hasScheme) {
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
