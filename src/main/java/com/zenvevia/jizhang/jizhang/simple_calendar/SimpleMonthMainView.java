/*
 * Draws one calendar cell of a month grid on a Canvas as a MonthView subclass. drawDay paints the
 * bottom border, a zero-padded day number and a small holiday marker. drawBackground paints the
 * selection circle and then the scheme labels, while drawEvents paints the same labels without the
 * circle. The text, normal, selected and gray paints come from MonthView and are shared across
 * cells, so each draw method resets colour, size and alignment before drawing rather than relying
 * on earlier state. radius stays 0 until updateCircleSize runs with cellWidth and cellHeight set.
 */
package com.zenvevia.jizhang.jizhang.simple_calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.calendar_view.MonthView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.recycler2.CalendarDay;
import app.util.AppFlags;

import java.util.Calendar;
import java.util.List;

public class SimpleMonthMainView extends MonthView {

    /**
     * 选中圆半径
     */
    public int radius;

    /**
     * 单元格底线画笔
     */
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * borderPaint becomes a 0.5 dp hairline stroke, and dpToPx rounds the width: it is 1 px at
     * density 1.0 or 2.0 and 2 px at density 3.0.
     */
    public SimpleMonthMainView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(context, 0.5f));
        borderPaint.setColor(0xffDBDBDB);
    }

    // 0 为周日，6 为周六
    public static int getWeekIndex(CalendarDay day) {
        // getInstance starts from the current moment, and set replaces only year, month and day.
        // getMonth() - 1 maps a 1-based month onto Calendar's zero-based months, and a lenient
        // Calendar rolls an out-of-range day into the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one gives 0..6; a
        // Saturday yields 7 - 1 = 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Treats only indices 0 and 6 from getWeekIndex as the weekend, so the answer follows the
     * fixed Sunday-first numbering regardless of locale.
     */
    public static boolean isWeekend(CalendarDay day) {
        int index = getWeekIndex(day);
        return index == 0 || index == 6;
    }

    /**
     * Every path returns false after drawing. centerX and labelY are locals, so label offsets
     * never carry over from one cell to the next.
     */
    @Override
    public boolean drawBackground(
            Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme) {
        Log.d("frqjia", "yy--" + y);
        int centerX = x + cellWidth / 2;
        final int halfHeight = cellHeight / 2;
        // The circle centre sits a quarter cell above y, then shifted by textOffset; with
        // cellHeight 120 and y 200 the centre is at 170 + textOffset.
        final int top = y - cellHeight / 4;

        // Labels start a fifth of the cell below the day baseline, so cellHeight 120 gives y +
        // textOffset + 24.
        float labelY = y+textOffset+cellHeight / 5;
        canvas.drawCircle(centerX, top + textOffset, radius, circlePaint);

        // 设置标记文字画笔
        textPaint.setColor(calendarDay.getEventCount());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        // Label size is 4 dp rounded by dpToPx, e.g. 4 × 3.0 + 0.5 truncates to 12 px at density
        // 3.0.
        textPaint.setTextSize(dpToPx(getContext(),4f));


        // A note equal to "假" skips the scheme list entirely, and drawing an empty string leaves
        // the cell with no label.
        if(calendarDay.getNote()!=null && calendarDay.getNote().equals("假")){
            canvas.drawText("",centerX,labelY,textPaint);
            Log.d("frqjia","hh");
        } else {
            //绘制标记
            List<CalendarDay.CalendarDayScheme> days = calendarDay.getEvents();
            // A null or empty event list draws nothing, so such a cell shows only the circle.
            if(days!=null&&days.size()>0){
                for (int i = 0; i < days.size(); i++) {
                    // With one scheme the label stays centred. With two or more, offsets
                    // accumulate on centerX and labelY across iterations, laying labels out
                    // left/right and top/bottom: index 0 moves left, 1 moves right by about twice
                    // that, 2 moves back left and down, and 3 moves right again. Entries past
                    // index 3 get no further shift and draw at the last position.
                    if(days.size()>1){
                        // useAltSpacing chooses between two offset sets read from dimension
                        // resources. getDimension returns pixels as a float, and because centerX
                        // is an int, each compound assignment truncates the fraction again.
                        if(AppFlags.useAltSpacing){
                            if(i==0){
                                centerX-=getResources().getDimension(R.dimen.dp_10);
                                // The first label is lifted only when there are three or more
                                // schemes, so two labels stay on one row while three or four form
                                // two rows.
                                if(days.size()>2){
                                    labelY = labelY-getResources().getDimension(R.dimen.dp_4);
                                }

                            }else if(i==1){
                                centerX+=getResources().getDimension(R.dimen.dp_21);
                            }else if(i==2){
                                centerX-=getResources().getDimension(R.dimen.dp_21);
                                labelY+=getResources().getDimension(R.dimen.dp_9);
                            }else if(i==3){
                                centerX+=getResources().getDimension(R.dimen.dp_21);
                            }
                        }else {
                            if(i==0){
                                centerX-=getResources().getDimension(R.dimen.dp_11);
                                if(days.size()>2){
                                    labelY = labelY-getResources().getDimension(R.dimen.dp_5);
                                }

                            }else if(i==1){
                                centerX+=getResources().getDimension(R.dimen.dp_22);
                            }else if(i==2){
                                centerX-=getResources().getDimension(R.dimen.dp_22);
                                labelY+=getResources().getDimension(R.dimen.dp_10);
                            }else if(i==3){
                                centerX+=getResources().getDimension(R.dimen.dp_22);
                            }
                        }
                    }
                    // Each scheme overrides the paint colour with its getAmount() value before its
                    // label is drawn, replacing the event-count colour set earlier.
                    CalendarDay.CalendarDayScheme dayScheme= days.get(i);
                    textPaint.setColor(dayScheme.getAmount());
                    canvas.drawText(dayScheme.getLabel(),centerX,labelY,textPaint);
                    Log.d("frqjia","hh--|||"+dayScheme.getAmount());
                }
            }
        }

        return false;
    }

    public InterceptTouchConstrainLayout interceptLayout;

    public void onCellSizeChanged(int width, int height) {
        // 无需处理
    }

    @Override
    public void updateCircleSize() {
        // Integer division truncates before doubling: a 100×120 cell gives 100 / 7 = 14, then 28,
        // and any side under 7 px yields radius 0.
        radius = Math.min(cellWidth, cellHeight) / 7 * 2;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setInterceptTouchConstrainLayout(InterceptTouchConstrainLayout interceptTouchConstrainLayout) {
        this.interceptLayout = interceptTouchConstrainLayout;
    }

    /**
     * Applies the same label rules as drawBackground without drawing the circle; offsets restart
     * at the cell centre on every call.
     */
    @Override
    public void drawEvents(final Canvas canvas, final CalendarDay item, final int x, final int y) {

        int centerX = x + cellWidth / 2;
        final int halfHeight = cellHeight / 2;
        Log.d("frqjia","month");

        float labelY = y + textOffset + cellHeight / 5;
        // 设置标记文字画笔
        isInRange(item);
        textPaint.setColor(item.getEventCount());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(getContext(),4f));


        if(item.getNote()!=null && item.getNote().equals("假")){
            canvas.drawText("",centerX,labelY,textPaint);
            Log.d("frqjia","hh");
        } else {
            //绘制标记
            List<CalendarDay.CalendarDayScheme> days = item.getEvents();
            if(days!=null&&days.size()>0){
                for (int i = 0; i < days.size(); i++) {
                    // For two schemes without useAltSpacing, index 0 draws at the centre minus
                    // dp_11 and index 1 at that point plus dp_22. labelY is unchanged, because the
                    // lift needs three or more schemes.
                    if(days.size()>1){
                        if(AppFlags.useAltSpacing){
                            if(i==0){
                                centerX-=getResources().getDimension(R.dimen.dp_10);
                                if(days.size()>2){
                                    labelY = labelY-getResources().getDimension(R.dimen.dp_4);
                                }

                            }else if(i==1){
                                centerX+=getResources().getDimension(R.dimen.dp_21);
                            }else if(i==2){
                                centerX-=getResources().getDimension(R.dimen.dp_21);
                                labelY+=getResources().getDimension(R.dimen.dp_9);
                            }else if(i==3){
                                centerX+=getResources().getDimension(R.dimen.dp_21);
                            }
                        }else {
                            if(i==0){
                                centerX-=getResources().getDimension(R.dimen.dp_11);
                                if(days.size()>2){
                                    labelY = labelY-getResources().getDimension(R.dimen.dp_5);
                                }

                            }else if(i==1){
                                centerX+=getResources().getDimension(R.dimen.dp_22);
                            }else if(i==2){
                                centerX-=getResources().getDimension(R.dimen.dp_22);
                                labelY+=getResources().getDimension(R.dimen.dp_10);
                            }else if(i==3){
                                centerX+=getResources().getDimension(R.dimen.dp_22);
                            }
                        }
                    }
                    CalendarDay.CalendarDayScheme dayScheme= days.get(i);
                    textPaint.setColor(dayScheme.getAmount());
                    canvas.drawText(dayScheme.getLabel(),centerX,labelY,textPaint);
                    Log.d("frqjia","hh--|||"+dayScheme.getAmount());
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast, e.g. 7 dp at density 2.75 is
     * 19.25 + 0.5, which truncates to 19.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }



    /**
     * 绘制日期，此方法根据不同条件选择画笔绘制日期
     */
    @Override
    public void drawDay(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected, boolean isBatchFilter) {
        // The border runs along y + cellHeight under every cell, whether or not the cell is
        // selected.
        canvas.drawLine(x, y + cellHeight, x + cellWidth, y + cellHeight, borderPaint);

        // 公历日期文字中心
        final int centerX = x + cellWidth / 2;
        // The day number sits a sixth of a cell above y, so with cellHeight 120 the baseline is y
        // - 20 + textOffset.
        int dayBaseY = y - cellHeight / 6;

        // 更新画笔
        if (day.isHoliday()) {
            // Both branches set all three colours because the paints are shared; without the else
            // branch, a holiday's orange would stay on the cells drawn after it.
            grayPaint.setColor(getResources().getColor(R.color.bg_gray_dbdbdb));
            normalPaint.setColor(getResources().getColor(R.color.orange_FF931E));
            selectedPaint.setColor(getResources().getColor(R.color.orange_FF931E));
        }else{
            grayPaint.setColor(getResources().getColor(R.color.bg_gray_dbdbdb));
            normalPaint.setColor(getResources().getColor(R.color.black_262626));
            selectedPaint.setColor(getResources().getColor(R.color.black_262626));
        }



        if(day.isHoliday()){
            Log.d("frqjia","1-1");
            // A fresh 7 dp centred Paint is built on each holiday cell, leaving the shared paints
            // untouched.
            Paint markPaint = new Paint();
            markPaint.setColor(getResources().getColor(R.color.E75850));
            markPaint.setTextAlign(Paint.Align.CENTER);
            markPaint.setTextSize(dpToPx(getContext(),7));
            markPaint.setAntiAlias(true);
            // The marker needs both isHoliday and isWorkday. It is placed 35 raw pixels left of
            // and above the number, an offset not scaled by density.
            if(day.isWorkday()){
                canvas.drawText("假",centerX-35,(dayBaseY + textOffset)-35,markPaint);
            }
        }

        //防止日期系统默认为个位数日期
        String dayText;
        // Single-digit days get a leading zero, so 5 becomes "05" while 12 is used as is.
        if(String.valueOf(day.getDay()).length()==1){
            dayText ="0"+String.valueOf(day.getDay());
        }else{
            dayText = ""+String.valueOf(day.getDay());
        }

        // 绘制日期
        if (isBatchFilter) {
            // isBatchFilter wins over every other state and always uses batchPaint.
            canvas.drawText(dayText, centerX, dayBaseY + textOffset, batchPaint);
        } else if (isSelected) {
            // day.isSelected() takes todayPaint first; otherwise workdays use selectedPaint and
            // other days fall back to grayPaint.
            canvas.drawText(dayText, centerX, dayBaseY + textOffset, day.isSelected() ? todayPaint : day.isWorkday() ? selectedPaint : grayPaint);
        } else {
            // Uses the same precedence as the selected branch, with normalPaint for workdays.
            canvas.drawText(dayText, centerX, dayBaseY + textOffset, day.isSelected() ? todayPaint : day.isWorkday() ? normalPaint : grayPaint);
        }
    }
}
