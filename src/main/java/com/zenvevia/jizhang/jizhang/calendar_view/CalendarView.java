package com.zenvevia.jizhang.jizhang.calendar_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.recycler2.CalendarDay;

/**
 * Month calendar of the attendance screens. It shows one month (swipe sideways for the next or
 * previous one, unless setMonthViewScrollable(false)); swiping up folds it to the selected day's
 * week, swiping down opens the month again. Tapping a day selects it. Days in the map given to
 * setSchemeDate (keyed by CalendarDay.toString()) are drawn from those CalendarDay objects, with
 * their scheme marks.
 * <p>
 * The month and week pages are MonthView / WeekView, or the subclasses named by the layout
 * attributes app:month_view / app:week_view (class names with a (Context) constructor).
 */
public class CalendarView extends LinearLayout {

    /**
     * Dates outside MIN_YEAR..MAX_YEAR are never selected. turnPage stops at them, and
     * onDayClicked reports them through onCalendarOutOfRange instead.
     */
    public static final int MIN_YEAR = 1971;
    public static final int MAX_YEAR = 2099;
    /**
     * Namespace of the app: attributes, so month_view and week_view are read straight from the
     * AttributeSet without declared styleables.
     */
    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /**
     * Keyed by CalendarDay.toString(). dayFor hands out these very objects for matching dates, so
     * their work and selected flags are rewritten each time cells are built.
     */
    public Map<String, CalendarDay> schemes = new HashMap<>();
    public CalendarDay selectedDay;
    public int shownYear;
    public int shownMonth;
    public boolean monthScrollable = true;
    /** true while folded to one week */
    public boolean weekMode;
    public MonthView monthView;
    public WeekView weekView;
    public InterceptTouchConstrainLayout interceptLayout;
    public OnCalendarSelectListener selectListener;
    public OnMonthChangeListener monthChangeListener;
    public OnViewChangeListener viewChangeListener;
    private final GestureDetector swipeDetector;
    /**
     * onInterceptTouchEvent takes a gesture away from the day cells only once the finger has moved
     * farther than this from the down point.
     */
    private final int touchSlop;
    private float downX, downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        monthView = newPage(context, attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "month_view"), MonthView.class);
        weekView = newPage(context, attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "week_view"), WeekView.class);
        // Pages build their days through calendarView, so it must be set before setup() calls
        // setMonth/setWeek on them.
        monthView.calendarView = this;
        weekView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The week row stays hidden until setWeekMode(true).
        weekView.setVisibility(GONE);
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A mostly sideways fling turns the page, with a leftward fling (negative
                // velocity) going forward. A vertical fling folds the calendar when upward and
                // opens it when downward.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    turnPage(velocityX < 0 ? 1 : -1);
                } else {
                    setWeekMode(velocityY < 0);
                }
                return true;
            }
        });
        // Runs only after both pages exist and know this view, because showMonth fills both of
        // them.
        setup();
    }

    @SuppressWarnings("unchecked")
    private static <T> T newPage(Context context, String className, Class<T> fallback) {
        // A class that fails to load or lacks a (Context) constructor is only logged, and the
        // default page is used. The cast is unchecked, so a class of the wrong type fails at the
        // assignment in the constructor.
        if (className != null) {
            try {
                return (T) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return fallback.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            // Without a usable default page the calendar cannot be built at all.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows the current month with today selected; no listener is called.
     */
    public void setup() {
        // selectedDay must be set before showMonth, because weekView.setWeek builds its row around
        // it.
        selectedDay = dayOf(getCurYear(), getCurMonth(), getCurDay());
        showMonth(getCurYear(), getCurMonth(), false);
    }

    public void scrollToCurrent() {
        scrollToDate(getCurYear(), getCurMonth(), getCurDay(), false, true);
    }

    /**
     * Selects the date and shows its month; smooth is accepted for callers, the page changes at
     * once. With invokeListener the select listener hears it (isClick false).
     */
    public void scrollToDate(int year, int month, int day, boolean smooth, boolean invokeListener) {
        // Same order as setup: the new selection first, then showMonth rebuilds both pages from
        // it.
        selectedDay = dayOf(year, month, day);
        showMonth(year, month, true);
        if (invokeListener && selectListener != null) {
            selectListener.onCalendarSelect(selectedDay, false);
        }
    }

    public void setMonthViewScrollable(boolean monthScrollable) {
        this.monthScrollable = monthScrollable;
    }

    public int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDay getSelectedCalendar() {
        return selectedDay;
    }

    /**
     * Replaces all scheme days (keys: CalendarDay.toString() of the day).
     */
    public void setSchemeDate(Map<String, CalendarDay> schemeDates) {
        // The map is copied, so later changes to the caller's map only show after the next call.
        // Null clears all marks. The shown month is then redrawn without a month-change callback.
        schemes = schemeDates == null ? new HashMap<String, CalendarDay>() : new HashMap<>(schemeDates);
        showMonth(shownYear, shownMonth, false);
    }

    /**
     * The layout around the calendar; it may not scroll while the calendar is touched.
     */
    public void setInterceptTouchConstrainLayout(InterceptTouchConstrainLayout interceptLayout) {
        this.interceptLayout = interceptLayout;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public void setOnViewChangeListener(OnViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    private void showMonth(int year, int month, boolean notify) {
        // Compared with the previous month, so redrawing the same month never calls onMonthChange.
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        monthView.setMonth(year, month);
        weekView.setWeek(selectedDay, year, month);
        if (notify && changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /**
     * Next (+1) or previous (-1) month, or week while folded; the same day number (or week day)
     * stays selected where it exists.
     */
    private void turnPage(int step) {
        // With month scrolling off, sideways flings do nothing in week mode as well.
        if (!monthScrollable) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Starts from the 1st, then the selected day number is clamped to the target month's
        // length. For example, Jan 31 forward gives Feb 28, or Feb 29 in a leap year.
        calendar.set(selectedDay.getYear(), selectedDay.getMonth() - 1, 1);
        if (weekMode) {
            // In week mode the step is 7 days from the selected day, crossing month and year ends.
            // For example, Dec 28 forward gives Jan 4 of the next year.
            calendar.set(Calendar.DAY_OF_MONTH, selectedDay.getDay());
            calendar.add(Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            calendar.add(Calendar.MONTH, step);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(selectedDay.getDay(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        CalendarDay day = dayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // A page beyond the year range is dropped silently; no out-of-range callback is made here.
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            return;
        }
        // Selects and reports the day with isClick false. showMonth reports a month change only if
        // the month differs.
        scrollToDate(day.getYear(), day.getMonth(), day.getDay(), true, true);
    }

    /**
     * true folds the calendar to the selected week, false opens the month.
     */
    void setWeekMode(boolean weekMode) {
        // Repeated flings in the same direction are ignored, so the listener hears each change
        // once.
        if (this.weekMode == weekMode) {
            return;
        }
        this.weekMode = weekMode;
        // The row is rebuilt from the current selection before it is made visible.
        weekView.setWeek(selectedDay, shownYear, shownMonth);
        monthView.setVisibility(weekMode ? GONE : VISIBLE);
        weekView.setVisibility(weekMode ? VISIBLE : GONE);
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(weekMode);
        }
    }

    /**
     * A tapped day: selected (its month shown if it lies in another) and reported as a click.
     */
    void onDayClicked(CalendarDay day) {
        // An out-of-range day changes neither the selection nor the shown month.
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selectedDay = day;
        showMonth(day.getYear(), day.getMonth(), true);
        monthView.invalidate();
        weekView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The surrounding layout stops scrolling from the down until the up or cancel, so a
        // vertical swipe here folds the calendar instead of scrolling the page.
        if (interceptLayout != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                interceptLayout.setScrollable(false);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                interceptLayout.setScrollable(true);
            }
        }
        // Every event is fed to the detector before the children see it, so flings are caught even
        // when a day cell handles the touch.
        swipeDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a drag is a swipe for this view; a tap goes on to the day under the finger
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Past touchSlop the gesture is taken from the children, and the rest of it goes to
            // onTouchEvent.
            return Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of a gesture coming here once ACTION_DOWN reaches this
        // view.
        return true;
    }

    CalendarDay dayOf(int year, int month, int day) {
        return dayFor(year, month, day, year, month, schemes);
    }

    List<CalendarDay> buildMonthDays(int year, int month) {
        return monthDays(year, month, schemes);
    }

    List<CalendarDay> buildWeekDays(CalendarDay day, int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        // DAY_OF_WEEK is 1 for Sunday, so stepping back DAY_OF_WEEK - 1 days lands on that week's
        // Sunday. For example, a Wednesday (4) goes back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        return days(calendar, 7, year, month, schemes);
    }

    /**
     * The 42 cells of the month grid, from the Sunday on or before the 1st.
     */
    static List<CalendarDay> monthDays(int year, int month, Map<String, CalendarDay> schemes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // If the 1st is a Sunday, the grid starts on it. Six weeks (42 cells) hold any month,
        // since the first row starts at most 6 days early.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        return days(calendar, 7 * MonthView.ROWS, year, month, schemes);
    }

    /**
     * Advances start in place, so callers must pass a Calendar of their own.
     */
    private static List<CalendarDay> days(Calendar start, int count, int year, int month, Map<String, CalendarDay> schemes) {
        List<CalendarDay> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(dayFor(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH), year, month, schemes));
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * The cell for a date: the scheme day given for it, or a new CalendarDay; workday marks the
     * shown month, selected marks today.
     */
    private static CalendarDay dayFor(int year, int month, int dayOfMonth, int shownYear, int shownMonth, Map<String, CalendarDay> schemes) {
        CalendarDay day = new CalendarDay();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        CalendarDay scheme = schemes.get(day.toString());
        if (scheme != null) {
            day = scheme;
        }
        Calendar today = Calendar.getInstance();
        // work is true only for dates of the shown month; cells from the neighbouring months get
        // false.
        day.setWork(year == shownYear && month == shownMonth);
        // Here selected means today. It is independent of selectedDay, which the pages check
        // separately.
        day.setSelected(year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                && dayOfMonth == today.get(Calendar.DAY_OF_MONTH));
        // Empty strings instead of null, so drawText and other readers of these fields never get
        // null.
        if (day.getFestival() == null) {
            day.setFestival("");
        }
        if (day.getNote() == null) {
            day.setNote("");
        }
        return day;
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(CalendarDay calendar, boolean isClick);

        void onCalendarOutOfRange(CalendarDay calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        /**
         * isCloseMonth: true once folded to one week, false once the month is open again.
         */
        void onViewChange(boolean isCloseMonth);
    }
}
