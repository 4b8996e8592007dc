// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (the library is
// served by no registry reachable here): wheels for the year, month, day, hour, minute and second
// the type flags ask for, each followed by its label, kept inside the range set on the builder
// (1900 to 2100 by default), the minute wheel only with the values of setMinuteList when given;
// confirm reports the date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /** Lowest value each wheel shows now (its index 0). */
    private final int[] minimums = new int[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : dayOf(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : dayOf(2100, 11, 31, 23, 59, 59);
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        selected.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = i;
            wheels[i] = addWheel();
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                set(FIELDS[field], isMinuteList(field) ? Integer.parseInt(options.minuteList.get(newVal)) : minimums[field] + newVal);
                refresh();
            });
        }
        refresh();
    }

    private static Calendar dayOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    /** Sets one field, keeping the day inside the month (31 January to February gives the 28th or 29th). */
    private void set(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    /** Clamps the date into the range and shows each wheel's values for it. */
    private void refresh() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            if (isMinuteList(i)) {
                showMinuteList(i);
                atStart = atStart && selected.get(field) == start.get(field);
                atEnd = atEnd && selected.get(field) == end.get(field);
                continue;
            }
            int min = atStart ? start.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            int value = selected.get(field);
            String[] texts = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = field == Calendar.MONTH ? v + 1 : v;
                texts[v - min] = (field == Calendar.YEAR ? String.valueOf(shown) : String.format("%02d", shown))
                        + labelOf(i);
            }
            minimums[i] = min;
            setWheelValues(wheels[i], texts, value - min);
            atStart = atStart && value == min;
            atEnd = atEnd && value == max;
        }
    }

    private boolean isMinuteList(int index) {
        return FIELDS[index] == Calendar.MINUTE && mPickerOptions.minuteList != null && !mPickerOptions.minuteList.isEmpty();
    }

    /** The minute wheel with only the given values; the minute moves down to the nearest of them. */
    private void showMinuteList(int index) {
        List<String> minutes = mPickerOptions.minuteList;
        String[] texts = new String[minutes.size()];
        int pick = 0;
        for (int k = 0; k < texts.length; k++) {
            texts[k] = minutes.get(k) + labelOf(index);
            if (Integer.parseInt(minutes.get(k)) <= selected.get(Calendar.MINUTE)) {
                pick = k;
            }
        }
        selected.set(Calendar.MINUTE, Integer.parseInt(minutes.get(pick)));
        setWheelValues(wheels[index], texts, pick);
    }

    private String labelOf(int index) {
        String[] labels = mPickerOptions.labels;
        return labels != null && index < labels.length && labels[index] != null ? labels[index] : "";
    }

    @Override
    protected void returnData(View confirm) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), confirm);
        }
    }
}
