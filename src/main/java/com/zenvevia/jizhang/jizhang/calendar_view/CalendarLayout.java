/*
 * Lets a vertical drag that starts below the CalendarView switch the calendar between its week and
 * month forms. A touch-down below the calendar records its y. A later move past the touch slop
 * calls setWeekMode and intercepts the gesture, and onTouchEvent then consumes the rest of it.
 * Touches that start on the calendar itself pass through.
 */
package com.zenvevia.jizhang.jizhang.calendar_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout holding a CalendarView and the content under it. Dragging the content up folds
 * the calendar to its selected week; dragging it down, once the content is scrolled to its top,
 * opens the month again.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarView calendarView;
    private final int touchSlop;
    private float downY;
    private boolean downOnContent;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Stops at the first CalendarView child. If there is none, the field stays null and every
        // touch passes through.
        for (int i = 0; i < getChildCount() && calendarView == null; i++) {
            if (getChildAt(i) instanceof CalendarView) {
                calendarView = (CalendarView) getChildAt(i);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (calendarView == null || ev.getY() < calendarView.getBottom()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Clearing the flag here stops a later move from acting on a drag that began on
                // the calendar.
                downOnContent = false;
            }
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downOnContent = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downOnContent) {
            float dy = ev.getY() - downY;
            // An upward drag folds the calendar. For example, a touch-down at y 400 moving to 380
            // with a slop of 16 gives dy -20, which folds it; a drag within the slop does nothing.
            if (dy < -touchSlop && !calendarView.weekMode) {
                calendarView.setWeekMode(true);
                return true;
            }
            // Opening waits until no other child can scroll further up, so a downward drag first
            // scrolls the content back to its top.
            if (dy > touchSlop && calendarView.weekMode && !contentCanScrollUp()) {
                calendarView.setWeekMode(false);
                return true;
            }
        }
        return false;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != calendarView && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the drag that folded or opened the calendar ends here
        return calendarView != null;
    }
}
