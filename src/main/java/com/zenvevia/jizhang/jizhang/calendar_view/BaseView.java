package com.zenvevia.jizhang.jizhang.calendar_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.recycler2.CalendarDay;

/**
 * What the month, week and year pages share: the day cells they draw, the paints the drawing hooks
 * use, and a tap that selects the tapped day through the CalendarView.
 * <p>
 * A day cell's CalendarDay has isWorkday() true when it lies in the month shown, isSelected() true
 * when it is today, and festival / note never null.
 */
abstract class BaseView extends View {

    /** day number of the month shown / of another month */
    public Paint workdayNumberPaint = textPaint(0xFF333333);
    public Paint normalNumberPaint = textPaint(0xFFE1E1E1);
    /** small text under the number (festival), month shown / another month */
    public Paint workdayFestivalPaint = textPaint(0xFFCFCFCF);
    public Paint normalFestivalPaint = textPaint(0xFFE1E1E1);
    /** day with a scheme: number and small text */
    public Paint schemeNumberPaint = textPaint(0xFF333333);
    public Paint plainFestivalPaint = textPaint(0xFFCFCFCF);
    /** selected day: number and small text */
    public Paint selectedStateNumberPaint = textPaint(Color.WHITE);
    public Paint selectedStateFestivalPaint = textPaint(Color.WHITE);
    /** today: number and small text */
    public Paint selectedNumberPaint = textPaint(0xFF4C8AFC);
    public Paint selectedFestivalPaint = textPaint(0xFF4C8AFC);
    public Paint todayNumberPaint = textPaint(0xFF4C8AFC);
    /** background of the selected day, and scheme marks */
    public Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int itemWidth;
    public int itemHeight;
    /** baseline offset that centres the day number in its cell */
    public float topOffset;

    /** the same paints and cell metrics under the names the simple_calendar month views draw with */
    public Paint normalPaint = workdayNumberPaint;
    /**
     * Each alias is the very Paint object it names, so a colour or size set through either changes
     * both; initializers run in text order, so keep these below their sources.
     */
    public Paint grayPaint = normalNumberPaint;
    public Paint selectedPaint = schemeNumberPaint;
    public Paint batchPaint = selectedStateNumberPaint;
    public Paint todayPaint = todayNumberPaint;
    public Paint circlePaint = bgPaint;
    public Paint strokePaint = schemePaint;
    public Paint textPaint = plainFestivalPaint;
    public int cellWidth;
    public int cellHeight;
    public float textOffset;

    public CalendarView calendarView;
    public List<CalendarDay> items = new ArrayList<>();
    public final GestureDetector tapDetector;

    BaseView(Context context) {
        super(context);
        bgPaint.setColor(0xFF4C8AFC);
        schemePaint.setColor(0xFFE74B47);
        // 15sp and 10sp in pixels with the font scale; at a scaled density of 3 that is 45px and
        // 30px.
        float big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        float small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        // The alias paints share these objects and so get the same sizes; bgPaint and schemePaint
        // keep the default size.
        for (Paint paint : new Paint[]{workdayNumberPaint, normalNumberPaint, schemeNumberPaint, selectedStateNumberPaint,
                selectedNumberPaint, todayNumberPaint}) {
            paint.setTextSize(big);
        }
        for (Paint paint : new Paint[]{workdayFestivalPaint, normalFestivalPaint, plainFestivalPaint,
                selectedStateFestivalPaint, selectedFestivalPaint}) {
            paint.setTextSize(small);
        }
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the gesture coming; returning false would stop
                // onSingleTapUp from ever firing.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // dayAt gives null outside any cell; such a tap, or one before calendarView is
                // set, is consumed but selects nothing.
                CalendarDay day = dayAt(e.getX(), e.getY());
                if (day != null && calendarView != null) {
                    calendarView.onDayClicked(day);
                }
                return true;
            }
        });
    }

    static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * The day drawn under (x, y), or null.
     */
    abstract CalendarDay dayAt(float x, float y);

    /**
     * Called once the cell size is known, before drawing; subclasses size their own paints here.
     */
    public void updateCircleSize() {
    }

    void setCellSize(int width, int height) {
        // Fields start at 0, so a first call with 0 by 0 returns here and topOffset stays 0.
        if (width == itemWidth && height == itemHeight) {
            return;
        }
        itemWidth = width;
        itemHeight = height;
        // Uses the number paint's current size; a later text size change leaves topOffset stale
        // until the cell size changes. Height 100, descent 8, top -40, bottom 10 gives 50 - 8 + 25
        // = 67.
        Paint.FontMetrics metrics = workdayNumberPaint.getFontMetrics();
        topOffset = itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        // Unlike the paints, these aliases are copies and must be reassigned on every change.
        cellWidth = width;
        cellHeight = height;
        textOffset = topOffset;
        // Called last, so subclasses see the new sizes.
        updateCircleSize();
    }

    public boolean isCurrentMonth(CalendarDay day) {
        return day.isWorkday();
    }

    public boolean isInRange(CalendarDay day) {
        return day.getYear() >= CalendarView.MIN_YEAR && day.getYear() <= CalendarView.MAX_YEAR;
    }

    boolean hasScheme(CalendarDay day) {
        // Schemes are keyed by day.toString(), so entries must be stored under that same string.
        return calendarView != null && calendarView.schemes.containsKey(day.toString());
    }

    boolean isSelectedDay(CalendarDay day) {
        // A null selectedDay never matches, since equals(null) is false.
        return calendarView != null && day.equals(calendarView.selectedDay);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return tapDetector.onTouchEvent(event);
    }
}
