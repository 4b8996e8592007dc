/*
 * Draws each day cell of a month grid on the MonthView base class, which supplies itemWidth,
 * itemHeight, topOffset and most paints. drawBackground fills a circle whose radius comes from
 * updateCircleSize. drawDay draws a bottom divider, an optional grey circle, the day number and
 * festival text. drawEvents draws the day's note in the festival row. drawDay recolours shared
 * base-class paints on every call, and those colours persist for whatever is drawn next.
 */
package com.zenvevia.jizhang.jizhang.simple_calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.calendar_view.MonthView;

import app.recycler2.CalendarDay;

public class CustomMonthView extends MonthView {
    public Paint lunarTextPaint = new Paint();
    public Paint dividerPaint = new Paint();
    public Paint markTextPaint = new Paint();
    /**
     * Blue centred paint for festival and note text of workdays that have a non-empty lunar date.
     * Its size is copied from workdayFestivalPaint in updateCircleSize.
     */
    public Paint schemeTextPaint = new Paint();
    public Paint holidayTextPaint = new Paint();
    /**
     * Light grey fill for the circle behind a day whose own isSelected() is true while the
     * isSelected argument is false.
     */
    public Paint selectedCirclePaint = new Paint();
    public Paint selectedTextPaint = new Paint();
    public float topPadding;//默认dp
    public int dotMargin;//默认dp
    public float dotRadius;//默认dp
    public float textBaseline;
    /**
     * Stays 0 until updateCircleSize runs, so circles drawn before then have no radius.
     */
    public int circleRadius;

    public CustomMonthView(Context context) {
        super(context);

        markTextPaint.setTextSize(dpToPx(context, 8));
        markTextPaint.setColor(0xffffffff);
        markTextPaint.setAntiAlias(true);
        markTextPaint.setFakeBoldText(true);

        lunarTextPaint.setColor(0xFFE74B47);
        lunarTextPaint.setAntiAlias(true);
        lunarTextPaint.setTextAlign(Paint.Align.CENTER);

        // Light grey; drawDay draws it along the bottom edge of every cell.
        dividerPaint.setColor(0Xffdbdbdb);
        dividerPaint.setAntiAlias(true);

        schemeTextPaint.setColor(0xFF489DFF);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);//填充内部
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setFakeBoldText(true); //设置是否为粗体文字
        selectedTextPaint.setColor(0xffffffff);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xFFEAEAEA);

        holidayTextPaint.setAntiAlias(true);
        holidayTextPaint.setStyle(Paint.Style.FILL);
        holidayTextPaint.setTextAlign(Paint.Align.CENTER);
        holidayTextPaint.setColor(Color.RED);

        topPadding = dpToPx(getContext(), 7);
        dotMargin = dpToPx(getContext(), 3);

        dotRadius = dpToPx(context, 2);
        Paint.FontMetrics metrics = selectedTextPaint.getFontMetrics();
        textBaseline = topPadding - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

    }

    /**
     * Fills a circle centred in the cell with the base bgPaint, where x and y are the cell's
     * top-left corner. It returns true whatever isSelected is.
     */
    @Override
    public boolean drawBackground(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + itemWidth / 2, y + itemHeight / 2, circleRadius, bgPaint);
        return true;
    }


    /**
     * The radius is 5/11 of the shorter cell side, dividing first in integers. A 66x80 cell gives
     * 66/11 = 6, then 6*5 = 30. A 70-wide cell also gives 30, because the remainder is dropped.
     * The text size is copied so that schemeTextPaint matches workdayFestivalPaint.
     */
    @Override
    public void updateCircleSize() {
        float textSize = workdayFestivalPaint.getTextSize();
        schemeTextPaint.setTextSize(textSize);
        circleRadius = Math.min(itemWidth, itemHeight) / 11 * 5;
    }
    /**
     * Draws the note at the festival row height (topOffset + y + itemHeight/10), centred. The
     * paint is chosen as in drawDay's default branch. A selected day gets selectedFestivalPaint.
     * Otherwise a workday gets schemeTextPaint if it has a lunar date, else workdayFestivalPaint.
     * A non-workday gets normalFestivalPaint.
     */
    @Override
    public void drawEvents(Canvas canvas, CalendarDay calendarDay, int x, int y) {
        int cx = x + itemWidth / 2;
        float top = topOffset + y + itemHeight / 10;
        if (isCurrentMonth(calendarDay)) {
            holidayTextPaint.setColor(Color.WHITE);
        } else {
            holidayTextPaint.setColor(Color.GRAY);
        }
        canvas.drawText(calendarDay.getNote(), cx, top, calendarDay.isSelected() ? selectedFestivalPaint : (calendarDay.isWorkday()  ? (TextUtils.isEmpty(calendarDay.getLunarDate()) ? workdayFestivalPaint : schemeTextPaint) : normalFestivalPaint));
    }

    public String logTag = "jyl_CustomMonthView";
    @Override
    public void drawDay(Canvas canvas, CalendarDay day, int x, int y, boolean hasScheme, boolean isSelected) {
        // Drawn at y + itemHeight, the cell's bottom edge, so vertically stacked cells each
        // contribute one line.
        canvas.drawLine(x, y + itemHeight, x + itemWidth, y + itemHeight, dividerPaint);

        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // One sixth of the cell height above the cell's top edge, moved down by topOffset when
        // drawn. For example, itemHeight 60 gives top = y - 10.
        int top = y - itemHeight / 6;
        float lunarTop = topOffset + y + itemHeight / 10;
        if (day.isSelected() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, selectedCirclePaint);

        }
        // Marked workdays turn all six number and festival paints the same blue. Every other day
        // resets all six to greys, so no colour from the previous cell carries into this one.
        if (day.isMarked() && day.isWorkday()) {
            workdayNumberPaint.setColor(0xFF489DFF);
            workdayFestivalPaint.setColor(0xFF489DFF);
            schemeNumberPaint.setColor(0xFF489DFF);
            plainFestivalPaint.setColor(0xFF489DFF);
            normalFestivalPaint.setColor(0xFF489DFF);
            normalNumberPaint.setColor(0xFF489DFF);
        }else {
            workdayNumberPaint.setColor(0XFF333333);
            workdayFestivalPaint.setColor(0XFFCFCFCF);
            schemeNumberPaint.setColor(0XFF333333);
            plainFestivalPaint.setColor(0XFFCFCFCF);
            normalNumberPaint.setColor(0XFFE1E1E1);
            normalFestivalPaint.setColor(0XFFE1E1E1);
        }
        // The isSelected argument wins over hasScheme. The scheme branch draws only the number
        // with no festival line. The default branch draws both the number and the festival text.
        if (isSelected) {
            Log.d(logTag ,"isSelected: "+day.getFestival());
            canvas.drawText(String.valueOf(day.getDay()), cx, topOffset + top, selectedStateNumberPaint);
            canvas.drawText(day.getFestival(), cx, lunarTop, selectedStateFestivalPaint);
        } else if (hasScheme) {
            Log.d(logTag ,"hasScheme: "+day.getFestival());
            canvas.drawText(String.valueOf(day.getDay()), cx, topOffset + top, day.isWorkday() ? schemeNumberPaint : normalNumberPaint);

        } else {
            Log.d(logTag ,"else: "+day.getFestival());
            canvas.drawText(String.valueOf(day.getDay()), cx, topOffset + top, day.isSelected() ? selectedNumberPaint : (day.isWorkday() ? workdayNumberPaint : normalNumberPaint));
            canvas.drawText(day.getFestival(), cx, lunarTop, day.isSelected() ? selectedFestivalPaint : (day.isWorkday()  ? (TextUtils.isEmpty(day.getLunarDate()) ? workdayFestivalPaint : schemeTextPaint) : normalFestivalPaint));
        }
    }

    /**
     * Converts dp to whole pixels by adding 0.5 before truncating. 7dp at density 2.75 is 19.25 +
     * 0.5, giving 19, and 3dp at 2.75 gives 8. Negative values truncate toward zero instead of
     * rounding.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
