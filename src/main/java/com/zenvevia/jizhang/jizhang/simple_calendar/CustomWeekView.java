/*
 * Draws the cells of a single-row week strip on the WeekView base, styled like the month cells.
 * Each cell is placed only by its horizontal offset i, with y fixed at the top of the view.
 * drawDay draws an optional grey circle, then a top-right badge with the day's note when hasScheme
 * is set, then the day number and festival text. drawEvents puts a small dot near the bottom, and
 * drawBackground fills a centred circle. drawDay rewrites shared base-class paints on every call.
 */
package com.zenvevia.jizhang.jizhang.simple_calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.zenvevia.jizhang.jizhang.calendar_view.WeekView;

import app.recycler2.CalendarDay;

public class CustomWeekView extends WeekView {
    public float textBaseline;
    /**
     * 8dp bold paint for the badge note. Its colour is replaced per day from getEventCount().
     */
    public Paint weekTextPaint = new Paint();
    /**
     * Blue centred paint for festival text of days with a lunar date. updateCircleSize sizes it
     * from workdayFestivalPaint.
     */
    public Paint weekendTextPaint = new Paint();
    /**
     * Fill for the drawEvents dot, switched to white or grey per day.
     */
    public Paint dotPaint = new Paint();
    public Paint selectedCirclePaint = new Paint();
    /**
     * Fills the badge circle in white, and its font metrics set textBaseline.
     */
    public Paint selectedTextPaint = new Paint();
    public float topPadding;//默认dp
    public int dotMargin;//默认dp
    public float dotRadius;//默认dp
    /**
     * Stays 0 until updateCircleSize runs.
     */
    public int circleRadius;

    public CustomWeekView(Context context) {
        super(context);

        weekTextPaint.setTextSize(dpToPx(context, 8));
        weekTextPaint.setColor(0xffffffff);
        weekTextPaint.setAntiAlias(true);
        weekTextPaint.setFakeBoldText(true);

        weekendTextPaint.setColor(0xFF489DFF);
        weekendTextPaint.setAntiAlias(true);
        weekendTextPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);//填充内部
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setFakeBoldText(true); //设置是否为粗体文字
        selectedTextPaint.setColor(0xffffffff);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xFFEAEAEA);

        topPadding = dpToPx(getContext(), 7);
        dotMargin = dpToPx(getContext(), 3);

        dotRadius = dpToPx(context, 2);
        // The metrics come from selectedTextPaint's default text size, because no size is set on
        // it before this point.
        Paint.FontMetrics metrics = selectedTextPaint.getFontMetrics();
        // The badge text baseline is topPadding - descent + (bottom - top)/2 + 1dp, in pixels. For
        // example, topPadding 19, descent 3.5, top -14.8, bottom 3.9 and 1dp = 3 give 19 - 3.5 +
        // 9.35 + 3 = 27.85.
        textBaseline = topPadding - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);
    }

    @Override
    public boolean drawBackground(Canvas canvas, CalendarDay calendarDay, int i, boolean isSelected) {
        // The centre y is itemHeight/2 with no row offset, since the strip's cells start at the
        // top of the view.
        canvas.drawCircle(i + itemWidth / 2, itemHeight / 2, circleRadius, bgPaint);
        return true;
    }

    @Override
    public void updateCircleSize() {
        float textSize = workdayFestivalPaint.getTextSize();
        weekendTextPaint.setTextSize(textSize);
        // Same 5/11 radius as the month view: 66 gives 6*5 = 30.
        circleRadius = Math.min(itemWidth, itemHeight) / 11 * 5;
    }

    @Override
    public void drawEvents(Canvas canvas, CalendarDay calendarDay, int i) {
        if (isCurrentMonth(calendarDay)) {
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(Color.GRAY);
        }
        int cx = i + itemWidth / 2;
        // The dot sits dotMargin*3 above the cell bottom. For example, itemHeight 120 and
        // dotMargin 8 put it at y = 96.
        int py = itemHeight - dotMargin * 3;
        canvas.drawCircle(cx, py, dotRadius, dotPaint);
    }

    @Override
    public void drawDay(Canvas canvas, CalendarDay calendarDay, int i, boolean hasScheme, boolean isSelected) {
        int cx = i + itemWidth / 2;
        int cy = itemHeight / 2;
        // Negative: one sixth of the height above the view top, shifted down by topOffset when
        // drawn.
        int top = -itemHeight / 6;
        if (calendarDay.isSelected() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, selectedCirclePaint);
        }
        if (hasScheme) {
            // The badge circle has radius topPadding and is centred dotMargin + topPadding/2 in
            // from the right edge and dotMargin + topPadding down.
            canvas.drawCircle(i + itemWidth - dotMargin - topPadding / 2, dotMargin + topPadding, topPadding, selectedTextPaint);
            // The event count value is used directly as an ARGB colour.
            weekTextPaint.setColor(calendarDay.getEventCount());
            // weekTextPaint keeps the default left alignment, so the note starts topPadding/2 left
            // of the badge centre.
            canvas.drawText(calendarDay.getNote(), i + itemWidth - dotMargin - topPadding, dotMargin + textBaseline, weekTextPaint);
        }
        // Sets all six paints in both branches, so no colour leaks from the previous cell.
        if (calendarDay.isMarked() && calendarDay.isWorkday()) {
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
        if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, topOffset + top, selectedStateNumberPaint);
            canvas.drawText(calendarDay.getFestival(), cx, topOffset + itemHeight / 10, selectedStateFestivalPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, topOffset + top, calendarDay.isWorkday() ? schemeNumberPaint : normalNumberPaint);
            // In the scheme branch, a lunar date picks weekendTextPaint, and otherwise
            // plainFestivalPaint is used whatever the workday flag.
            canvas.drawText(calendarDay.getFestival(), cx, topOffset + itemHeight / 10, TextUtils.isEmpty(calendarDay.getLunarDate()) ? plainFestivalPaint : weekendTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, topOffset + top, calendarDay.isSelected() ? selectedNumberPaint : (calendarDay.isWorkday() ? workdayNumberPaint : normalNumberPaint));
            // Festival paint priority: selected, then lunar date present, then workday, then
            // normal.
            canvas.drawText(calendarDay.getFestival(), cx, topOffset + itemHeight / 10, calendarDay.isSelected() ? selectedFestivalPaint : (!TextUtils.isEmpty(calendarDay.getLunarDate()) ? weekendTextPaint : (calendarDay.isWorkday() ? workdayFestivalPaint : normalFestivalPaint)));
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
