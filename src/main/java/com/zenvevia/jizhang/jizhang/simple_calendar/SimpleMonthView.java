/*
 * Renders a month-grid calendar cell on a Canvas as a MonthView subclass, with the selection
 * circle nudged 2 px right and 2 px up and scheme labels drawn at 10 dp. drawDay lays down the
 * cell's bottom border, the holiday recolouring and the padded day number. drawBackground adds the
 * circle before the labels, while drawEvents draws the labels alone. Colours and sizes live on
 * inherited paints shared by every cell, so each draw call sets them again before use. radius is 0
 * until updateCircleSize has run.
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

public class SimpleMonthView extends MonthView {

    /**
     * 选中圆半径
     */
    public int radius;

    /**
     * 单元格底线画笔
     */
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The border stroke is 0.5 dp converted with rounding, so it is 1 px at densities from 1.0 up
     * to just under 3.0.
     */
    public SimpleMonthView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(context, 0.5f));
        borderPaint.setColor(0xffDBDBDB);
    }

    // 0 为周日，6 为周六
    public static int getWeekIndex(CalendarDay day) {
        // set leaves the current time of day in place, which does not affect DAY_OF_WEEK, and the
        // month argument is shifted onto Calendar's zero-based scale.
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        // Sunday (1) becomes 0 and Saturday (7) becomes 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * True for index 0 or 6 only; Monday through Friday map to 1..5 and return false.
     */
    public static boolean isWeekend(CalendarDay day) {
        int index = getWeekIndex(day);
        return index == 0 || index == 6;
    }

    /**
     * Draws the circle first so the labels paint over it, then returns false on every path.
     */
    @Override
    public boolean drawBackground(
            Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme) {
        Log.d("frqjia", "yy--" + y);
        int centerX = x + cellWidth / 2;
        final int halfHeight = cellHeight / 2;
        final int top = y - cellHeight / 4;

        float labelY = y + textOffset + cellHeight / 5;
        // The circle is offset 2 raw pixels right and 2 up from the label centre point; with
        // cellHeight 100 and y 300, top is 275 and the circle's y is 273 + textOffset.
        canvas.drawCircle(centerX + 2, (top - 2 )+ textOffset, radius, circlePaint);

        // 设置标记文字画笔
        textPaint.setColor(calendarDay.getEventCount());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        // Labels use 10 dp, e.g. 10 × 2.0 + 0.5 truncates to 20 px at density 2.0.
        textPaint.setTextSize(dpToPx(getContext(),10f));


        // The "假" note short-circuits label drawing, so any schemes on that day stay hidden.
        if(calendarDay.getNote()!=null && calendarDay.getNote().equals("假")){
            canvas.drawText("",centerX,labelY,textPaint);
            Log.d("frqjia","hh");
        } else {
            //绘制标记
            List<CalendarDay.CalendarDayScheme> days = calendarDay.getEvents();
            // Either no list or an empty list means no labels.
            if(days!=null&&days.size()>0){
                for (int i = 0; i < days.size(); i++) {
                    // Offsets pile up on centerX and labelY from one index to the next, so each
                    // position depends on all earlier ones. With four schemes the labels fill a 2
                    // × 2 grid: indices 0 and 1 sit on the lifted row and 2 and 3 on the row below
                    // it. A single scheme stays centred, and entries after index 3 reuse index 3's
                    // position.
                    if(days.size()>1){
                        // The alternate set uses dp_10, dp_21, dp_4 and dp_9, and the default set
                        // uses dp_11, dp_22, dp_5 and dp_10; the choice is read from
                        // AppFlags.useAltSpacing at draw time.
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
                    // Colour comes from each scheme's getAmount(), overwriting the colour set from
                    // getEventCount().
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
        // A 90×80 cell gives 80 / 7 = 11, times 2 = 22 px; this method also resets the stroke
        // paint's style to STROKE.
        radius = Math.min(cellWidth, cellHeight) / 7 * 2;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setInterceptTouchConstrainLayout(InterceptTouchConstrainLayout interceptTouchConstrainLayout) {
        this.interceptLayout = interceptTouchConstrainLayout;
    }

    /**
     * Draws only the labels, with the same 10 dp size and stacking rules as drawBackground,
     * recomputing positions from the cell origin on each call.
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
        textPaint.setTextSize(dpToPx(getContext(),10f));


        if(item.getNote()!=null && item.getNote().equals("假")){
            canvas.drawText("",centerX,labelY,textPaint);
            Log.d("frqjia","hh");
        } else {
            //绘制标记
            List<CalendarDay.CalendarDayScheme> days = item.getEvents();
            if(days!=null&&days.size()>0){
                for (int i = 0; i < days.size(); i++) {
                    // With three schemes and no useAltSpacing, index 0 sits at the centre minus
                    // dp_11 and is lifted by dp_5. Index 1 moves dp_22 right, and index 2 moves
                    // back dp_22 and down dp_10.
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
     * Rounds half up for positive input, e.g. 0.5 dp at density 1.5 is 0.75 + 0.5, which truncates
     * to 1.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }



    /**
     * 绘制日期，此方法根据不同条件选择画笔绘制日期
     */
    @Override
    public void drawDay(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected, boolean isBatchFilter) {
        // The horizontal rule is drawn first for every cell, spanning the full cell width at y +
        // cellHeight.
        canvas.drawLine(x, y + cellHeight, x + cellWidth, y + cellHeight, borderPaint);

        // 公历日期文字中心
        final int centerX = x + cellWidth / 2;
        // With cellHeight 90, the number's baseline sits 15 px above y before textOffset is added.
        int dayBaseY = y - cellHeight / 6;

        // 更新画笔
        if (day.isHoliday()) {
            // Holidays turn normal and selected text orange while gray stays the same; the colours
            // are fetched from resources on each call.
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
            // The marker paint is local to this call, so its colour and 7 dp size do not touch the
            // shared paints.
            Paint markPaint = new Paint();
            markPaint.setColor(getResources().getColor(R.color.E75850));
            markPaint.setTextAlign(Paint.Align.CENTER);
            markPaint.setTextSize(dpToPx(getContext(),7));
            markPaint.setAntiAlias(true);
            if(day.isWorkday()){
                // Drawn only for days that are both holiday and workday, 35 unscaled pixels up and
                // left of the number.
                canvas.drawText("假",centerX-35,(dayBaseY + textOffset)-35,markPaint);
            }
        }

        //防止日期系统默认为个位数日期
        String dayText;
        // Pads based on the digit count of the day, so 9 becomes "09" and 10 stays "10".
        if(String.valueOf(day.getDay()).length()==1){
            dayText ="0"+String.valueOf(day.getDay());
        }else{
            dayText = ""+String.valueOf(day.getDay());
        }

        // 绘制日期
        if (isBatchFilter) {
            // Batch filtering overrides selection and weekday state.
            canvas.drawText(dayText, centerX, dayBaseY + textOffset, batchPaint);
        } else if (isSelected) {
            // Precedence is todayPaint when the day itself is selected, then selectedPaint for
            // workdays, then grayPaint.
            canvas.drawText(dayText, centerX, dayBaseY + textOffset, day.isSelected() ? todayPaint : day.isWorkday() ? selectedPaint : grayPaint);
        } else {
            // Unselected cells follow the same order, with normalPaint in the workday slot.
            canvas.drawText(dayText, centerX, dayBaseY + textOffset, day.isSelected() ? todayPaint : day.isWorkday() ? normalPaint : grayPaint);
        }
    }
}
