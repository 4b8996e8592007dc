/*
 * Builds scrolling wheel pickers for years, months, quarters, days, hours, minutes and a
 * province–city–area address, and shows them in dialogs that report the chosen values through a
 * callback. The show methods inflate a layout, fill up to three MyWheelView wheels through the
 * init methods, and register listeners that copy the picked item into instance fields. In the
 * linked variants those listeners also refill the next wheel with a list from getMonthList,
 * getQuarterList or getDayStringsForMonth. The confirm button hands the fields to a
 * DateSelectListener or AddressSelectListener. Day lists are picked from prebuilt
 * 28/29/30/31-entry lists by the length DateUtils.getDaysInYearMonth reports. Wheels, selections
 * and the dialog are instance fields, so each show call overwrites what the previous one left.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.wheel.WheelChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelDialogUtils {
    /**
     * Wheels of the dialog shown most recently. One wheel's listener refills another through these
     * fields, so they must point at the views of the dialog that is on screen.
     */
    public MyWheelView yearWheel;
    public MyWheelView monthWheel;
    public MyWheelView dayWheel;
    /**
     * Current picks, stored exactly as the wheel items read, such as "2024", "03" or "07". The
     * date pickers seed selectedYear and selectedMonth before they build the wheels, and after
     * that the listeners update them. selectedDay is not seeded by any show method, so it keeps
     * whatever the last day listener stored, which is null on a fresh instance.
     */
    public String selectedYear = null;
    public String selectedMonth = null;
    public String selectedDay = null;
    /**
     * Dialog returned for the latest show call. The confirm handlers read this field when the
     * button is tapped, not when the handler is registered.
     */
    public AlertDialog dialog;

    /**
     * Static day labels in the form "01 日" … "31 日", one list per possible month length. They are
     * shared by every instance and stay null until initDayLabelLists runs, so any code that reads
     * them through getDayLabelsForMonth must call that method first.
     */
    public static List<String> dayLabels28;
    public static List<String> dayLabels29;
    public static List<String> dayLabels30;
    public static List<String> dayLabels31;

    /**
     * Address picks, written only by the address wheel listeners in showAddressPicker and passed
     * as they stand to AddressSelectListener on confirm.
     */
    public String provinceName;
    public String areaName;
    public String cityName;
    public String provinceCode;
    public String areaCode;
    public String cityCode;

    public MyWheelView provinceWheel;
    /**
     * Index of the province last reported by the province wheel. The city listener uses it to find
     * the city list that the city wheel is currently showing.
     */
    public int provinceIndex;
    public MyWheelView cityWheel;
    public MyWheelView areaWheel;
    public String logTag = "jyl_MyWheelUtils";
    /**
     * Time string in the form "HH:MM", set by showTimePickerWithValue. initHourWheelFromTime takes
     * characters 0–2 and initMinuteWheelFromTime takes everything from index 3, so a shorter
     * string makes substring throw. The initial "" must be replaced before either method runs.
     */
    public String selectedTime = "";

    /**
     * Per-instance day numbers "01" … "31" without a suffix, built once by the constructor.
     * getDayStringsForMonth returns these list objects themselves, so a wheel that receives one
     * shares it with later callers.
     */
    public List<String> dayStrings28;
    public List<String> dayStrings29;
    public List<String> dayStrings30;
    public List<String> dayStrings31;

    /**
     * Builds the unsuffixed day lists up front so getDayStringsForMonth never returns null on this
     * instance. The static suffixed lists are separate and are filled only by initDayLabelLists.
     */
    public WheelDialogUtils() {
        initDayStringLists();
    }

    /**
     * Finds the wheel by id inside view, sizes its text from the x14 dimension, attaches the
     * listener and loads the items with indexNum preselected. The view is then handed to the wheel
     * as its VerticalScrollConstrainLayout, so view must be of that type or the cast throws
     * ClassCastException. The city and province variants below follow the same steps and differ
     * only in item type.
     */
    public MyWheelView initAreaWheel(int indexNum, View view, int id, List<JsonBean.AreaBean> list,
                                     WheelChangeListener changeListener) {
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(list,indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }
    public MyWheelView initCityWheel(int indexNum, View view, int id, List<JsonBean.CityBean> list,
                                     WheelChangeListener changeListener) {
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(list,indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }
    public MyWheelView initProvinceWheel(int indexNum, View view, int id, List<JsonBean> list,
                                         WheelChangeListener changeListener) {
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(list,indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }

    /**
     * Follows the same steps as the address init methods but returns nothing, so a caller that
     * needs the wheel later has to look it up by id again.
     */
    public void initStringWheel(int indexNum, View view, int id, List<String> list,
                                WheelChangeListener changeListener) {
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(list, indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
    }

    /**
     * Lists the months of selectedYear as zero-padded strings and ignores the indexNum argument,
     * which is overwritten. In the current year the list stops at the current month; in any other
     * year it holds all twelve. Either way the current month, when it is listed, is preselected.
     */
    public MyWheelView initMonthWheel(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        int monthAll = 1;
        String curr = String.valueOf(DateUtils.getCurrentYear());
        // selectedYear must be assigned before this call, because equals is invoked on it and a
        // null value throws. The comparison is on the decimal string, so "2024" matches but "
        // 2024" does not.
        if (selectedYear.equals(curr)) {
            monthAll = DateUtils.getCurrentMonth();
            indexNum = 0;
            // Worked example: current month 5 in the current year produces "01" … "05". The
            // current month is the last entry, so index 4 is preselected.
            for (int i = 1; i < monthAll + 1; i++) {
                if (i < 10) {
                    stringList.add("0" + i);
                } else {
                    stringList.add(i + "");
                }
                if (DateUtils.getCurrentMonth() == i) {
                    indexNum = i - 1;
                }
            }
        } else {
            indexNum = 0;
            // In other years all twelve entries are listed and the current month is still
            // preselected. For example, a current month of 9 preselects "09" at index 8.
            for (int i = 1; i < 13; i++) {
                if (i < 10) {
                    stringList.add("0" + i);
                } else {
                    stringList.add(i + "");
                }
                if (DateUtils.getCurrentMonth() == i) {
                    indexNum = i - 1;
                }
            }
        }

        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(stringList, indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }

    /**
     * Lists every year from min to max inclusive as plain decimal strings, then loads them
     * ascending or reversed. The indexNum argument is replaced by the position of the current
     * year. Worked example: min 2020, max 2025 and a current year of 2024 give six entries with
     * index 4 ("2024") preselected when ascending.
     */
    public MyWheelView initNumberRangeWheel(int indexNum, View view, int id, int min, int max, boolean descending, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        indexNum = 0;
        // The entry count is max - min + 1. When max is below min the loop does not run and the
        // wheel receives an empty list.
        for (int i = 0; i < max - min + 1; i++) {
            int year = min + i;
            stringList.add(year + "");
            // If the current year lies outside min..max no entry matches, indexNum stays 0 and the
            // ascending wheel preselects min. initialYear mirrors this rule so the seeded
            // selectedYear matches the wheel.
            if (DateUtils.getCurrentYear() == year) {
                indexNum = i;
            }
        }
        MyWheelView wheelView = view.findViewById(id);
        // With descending true the list runs newest first and index 0 is selected, which is max. The
        // computed indexNum applies only to ascending order.
        if (descending) {
            Collections.reverse(stringList);
            wheelView.setData(stringList, 0);
        } else {
            wheelView.setData(stringList, indexNum);
        }
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);

        return wheelView;
    }

    /**
     * Entries read "HH:00" with a zero-padded hour, for example "07:00". Unlike the instance init
     * methods it sets no VerticalScrollConstrainLayout, so view may be any View that contains the
     * wheel.
     */
    public static MyWheelView initHourWheelColon(int indexNum, View view, int id, boolean xx, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();

        for (int i = 0; i < 23; i++) {
            if (i < 10) {
                stringList.add("0" + i + ":00");
            } else {
                stringList.add(i + ":00");
            }
        }
        MyWheelView wheelView = view.findViewById(id);

        wheelView.setData(stringList, indexNum);

        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        return wheelView;
    }

    /**
     * Months as unpadded strings "1" … "12", with the current month preselected at index month -
     * 1. Listeners pass these strings through Integer.parseInt, so the missing padding does not
     * affect the day-list lookup, but it does reach the date callback as is.
     */
    public MyWheelView initMonthNumberWheel(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        indexNum = 0;

        for (int i = 1; i < 13; i++) {
            stringList.add(i + "");

            if (DateUtils.getCurrentMonth() == i) {
                indexNum = i - 1;
            }
        }
        MyWheelView wheelView = view.findViewById(id);

        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(stringList, indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }

    /**
     * Twelve month labels with a 月 suffix, such as "03月", with the current month preselected. It
     * sets no VerticalScrollConstrainLayout, so the view need not be of that type.
     */
    public static MyWheelView initMonthWheelWithUnit(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        indexNum = 0;
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                stringList.add("0" + i + "月");
            } else {
                stringList.add(i + "月");
            }
            if (DateUtils.getCurrentMonth() == i) {
                indexNum = i - 1;
            }
        }
        Log.d("frqWheel", "ss ");
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(stringList, indexNum);
        return wheelView;
    }

    /**
     * Fills a day wheel for yearNumber/monthNumber. When monthNumber equals the current month the
     * list is cut off at today; otherwise the whole month is listed. Today's day number is
     * preselected where it appears, and index 0 where it does not.
     */
    public MyWheelView initDayWheelByYearMonth(int indexNum, View view, int id, int yearNumber, int monthNumber, WheelChangeListener changeListener) {
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        List<String> dayList = getDayStringsForMonth(yearNumber, monthNumber);
        // Only the month number is compared, not the year. A past year's entry for the current
        // month is therefore cut off at today as well.
        if (monthNumber == DateUtils.getCurrentMonth()) {
            Log.d("frq0sfjk", 0 + "");
            List<String> stringList = new ArrayList<>();
            indexNum = 0;
            // Worked example: on the 15th of the current month the loop copies "01" … "15" into a
            // new list, and the last entry matches today, so index 14 is preselected.
            for (int i = 0; i < DateUtils.getDayOfMonth(); i++) {
                stringList.add(dayList.get(i));
                if (DateUtils.getDayOfMonth() == Integer.parseInt(dayList.get(i))) {
                    indexNum = i;
                }
            }
            // The truncated branch hands the wheel a new list, leaving the shared dayStrings lists
            // unchanged.
            wheelView.setData(stringList, indexNum);
        } else {
            Log.d("frq0sfjk", 1 + "");
            indexNum = 0;
            // When today's number is not in the list, indexNum stays 0. For example, on the 31st a
            // 30-day month preselects "01".
            for (int i = 0; i < dayList.size(); i++) {
                if (DateUtils.getDayOfMonth() == Integer.parseInt(dayList.get(i))) {
                    indexNum = i;
                }
            }
            // This branch passes the shared dayStrings list object itself, not a copy.
            wheelView.setData(dayList, indexNum);
        }

        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }

    /**
     * Hours "00" … "23", 24 entries, so each list index equals the hour it shows. It sets no
     * VerticalScrollConstrainLayout.
     */
    public static MyWheelView initHourWheel(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        stringList.add("00");

        for (int i = 1; i < 24; i++) {
            if (i < 10) {
                stringList.add("0" + i);
            } else {
                stringList.add(i + "");
            }
        }


        MyWheelView wheelView = view.findViewById(id);
        // Because index equals hour, index 18 puts "18" in the centre regardless of the indexNum
        // argument.
        wheelView.setData(stringList,18);

        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        return wheelView;
    }

    /**
     * Six entries in ten-minute steps from "00" to "50", with "00" preselected. It sets no
     * VerticalScrollConstrainLayout.
     */
    public static MyWheelView initMinuteWheel(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        stringList.add("00");
        stringList.add("10");
        stringList.add("20");
        stringList.add("30");
        stringList.add("40");
        stringList.add("50");

        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(stringList, 0);
        return wheelView;
    }

    /**
     * Preselects today's day number minus one, regardless of which month is shown. When today's
     * day is past the end of a shorter month, the last day is preselected.
     */
    public static MyWheelView initDayWheelForMonth(int indexNum, View view, int id, int yearNumber, int monthNumber, WheelChangeListener changeListener) {
        // The static label lists are rebuilt on every call, so getDayLabelsForMonth below is
        // guaranteed non-null lists. Wheels built by earlier calls keep the older list objects.
        initDayLabelLists();
        Log.d("frqWheel", "-- ");
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        List<String> dayLabels = getDayLabelsForMonth(yearNumber, monthNumber);
        Log.d("frqWheel", dayLabels.size() + " ");
        // Today's day number is clamped to the month length and converted to an index. Worked
        // example: on the 31st, a 30-day month gives min(31, 30) - 1 = 29, which is "30 日".
        indexNum = Math.min(DateUtils.getDayOfMonth(), dayLabels.size()) - 1;
        wheelView.setData(dayLabels, indexNum);
        return wheelView;
    }

    /**
     * Builds one wheel covering three consecutive months: the one before monthNumber, monthNumber
     * itself and the one after. Entries use the form "MM-DD", and today's day number in the centre
     * month is preselected.
     */
    public static MyWheelView initDayWheelSpanningMonths(int indexNum, View view, int id, int yearNumber, int monthNumber, WheelChangeListener changeListener) {
        initDayLabelLists();
        Log.d("frqWheel", "-- ");
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        List<String> dayTop;
        List<String> dayCenter;
        List<String> dayBottom;
        // Month numbers wrap at the year edges, so 1 has 12 before it and 12 has 1 after it. All
        // three lengths are still looked up with the same yearNumber, so the neighbour of January
        // is December of yearNumber.
        int dayTopMonth = (monthNumber - 1) == 0 ? 12 : (monthNumber - 1);
        int dayBottomMonth = (monthNumber + 1) == 13 ? 1 : (monthNumber + 1);

        dayTop = getDayLabelsForMonth(yearNumber, dayTopMonth);
        dayCenter = getDayLabelsForMonth(yearNumber, monthNumber);
        dayBottom = getDayLabelsForMonth(yearNumber, dayBottomMonth);
        List<String> newDayS = new ArrayList<>();
        String TopMonth = dayTopMonth + "";
        if (dayTopMonth < 10) {
            TopMonth = "0" + dayTopMonth;
        }
        for (int i = 0; i < dayTop.size(); i++) {
            // The replace removes exactly the " 日" suffix that initDayLabelLists writes, space
            // included. For example, "05 日" under month 2 becomes "02-05". A change to the label
            // format there would leave the suffix in these entries.
            newDayS.add(TopMonth + "-" + dayTop.get(i).replace(" 日", ""));
        }
        String CenterMonth = monthNumber + "";
        if (monthNumber < 10) {
            CenterMonth = "0" + monthNumber;
        }
        for (int i = 0; i < dayCenter.size(); i++) {
            newDayS.add(CenterMonth + "-" + dayCenter.get(i).replace(" 日", ""));
        }
        String BottomMonth = dayBottomMonth + "";
        if (dayBottomMonth < 10) {
            BottomMonth = "0" + dayBottomMonth;
        }
        for (int i = 0; i < dayBottom.size(); i++) {
            newDayS.add(BottomMonth + "-" + dayBottom.get(i).replace(" 日", ""));
        }
        Log.d("frqWheel", newDayS.size() + " ");
        // The offset skips the whole previous month and then counts today's day inside the centre
        // month. Worked example: monthNumber 3 with a 28-day February and today the 10th gives 28
        // + 10 - 1 = 37, which is "03-10".
        wheelView.setData(newDayS, dayTop.size() + (DateUtils.getDayOfMonth()) - 1);
        return wheelView;
    }

    /**
     * Fills a day wheel with the full month, whatever the date, and preselects today's day number
     * when it exists in that month, otherwise index 0. The show methods use it for their initial
     * day wheel.
     */
    public MyWheelView initDayWheelByRange(int indexNum, View view, int id, int yearNumber, int monthNumber, WheelChangeListener changeListener) {
        List<String> stringList;
        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        stringList = getDayStringsForMonth(yearNumber, monthNumber);
        indexNum = 0;
        for (int i = 0; i < stringList.size(); i++) {
            // Entries are plain digits such as "07", so Integer.parseInt yields 7 and compares
            // directly with the day of month.
            if (DateUtils.getDayOfMonth() == Integer.parseInt(stringList.get(i))) {
                indexNum = i;
            }
        }
        wheelView.setData(stringList,indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }

    /**
     * Replaces all four static lists with new ones on every call rather than filling them once.
     * Each entry is the two-digit day followed by a space and 日, such as "09 日".
     */
    public static void initDayLabelLists() {
        // 初始化带“日”后缀的 28/29/30/31 天列表
        dayLabels28 = new ArrayList<>();
        dayLabels29 = new ArrayList<>();
        dayLabels30 = new ArrayList<>();
        dayLabels31 = new ArrayList<>();

        for (int i = 1; i <= 28; i++) {
            if (i < 10) {
                dayLabels28.add("0" + i + " 日");
            } else {
                dayLabels28.add(i + " 日");
            }
        }

        for (int i = 1; i <= 29; i++) {
            if (i < 10) {
                dayLabels29.add("0" + i + " 日");
            } else {
                dayLabels29.add(i + " 日");
            }
        }

        for (int i = 1; i <= 30; i++) {
            if (i < 10) {
                dayLabels30.add("0" + i + " 日");
            } else {
                dayLabels30.add(i + " 日");
            }
        }

        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                dayLabels31.add("0" + i + " 日");
            } else {
                dayLabels31.add(i + " 日");
            }
        }
        Log.d("frqWheel", "-- 3");
    }

    // 初始化不带后缀的 28/29/30/31 天列表
    private void initDayStringLists() {
        // Called from the constructor, as it is private and used nowhere else in this class.
        // Entries are two-digit strings, so "01" and "31" mark the ends of the longest list.
        dayStrings28 = new ArrayList<>();
        dayStrings29 = new ArrayList<>();
        dayStrings30 = new ArrayList<>();
        dayStrings31 = new ArrayList<>();

        for (int i = 1; i <= 28; i++) {
            if (i < 10) {
                dayStrings28.add("0" + i);
            } else {
                dayStrings28.add(i + "");
            }
        }

        for (int i = 1; i <= 29; i++) {
            if (i < 10) {
                dayStrings29.add("0" + i);
            } else {
                dayStrings29.add(i + "");
            }
        }

        for (int i = 1; i <= 30; i++) {
            if (i < 10) {
                dayStrings30.add("0" + i);
            } else {
                dayStrings30.add(i + "");
            }
        }

        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                dayStrings31.add("0" + i);
            } else {
                dayStrings31.add(i + "");
            }
        }
    }

    /**
     * Maps the month length reported by DateUtils to the matching static list and returns the list
     * object itself. Any length other than 28, 29 or 30 falls through to the 31-day list.
     * initDayLabelLists must have run first, or the returned field is still null.
     */
    public static List<String> getDayLabelsForMonth(int yearNumber, int monthNumber) {
        Log.d("frqWheel", "-- 1");
        int days = DateUtils.getDaysInYearMonth(yearNumber, monthNumber);
        if (days == 28) {
            return dayLabels28;
        } else if (days == 29) {
            return dayLabels29;
        } else if (days == 30) {
            return dayLabels30;
        } else {
            Log.d("frqWheel", "-- 2");
            return dayLabels31;
        }
    }

    /**
     * Same mapping as getDayLabelsForMonth, using this instance's unsuffixed lists. Those lists
     * are built by the constructor, so the result is never null. Callers get the shared list
     * object, not a copy.
     */
    public List<String> getDayStringsForMonth(int yearNumber, int monthNumber) {
        int dayNumber = DateUtils.getDaysInYearMonth(yearNumber, monthNumber);
        if (dayNumber == 28) {
            return dayStrings28;
        } else if (dayNumber == 29) {
            return dayStrings29;
        } else if (dayNumber == 30) {
            return dayStrings30;
        } else {
            return dayStrings31;
        }
    }

    /**
     * Returns quarter labels for the year given as a string: every quarter up to the current one
     * in the current year, and all four in any other year. Worked example: in month 8 of the
     * current year the current quarter is 3, so the list holds three labels.
     */
    public List<String> getQuarterList(String yearNumber) {
        List<String> stringList = new ArrayList<>();
        int currentMonth = DateUtils.getCurrentMonth();
        int currQuarter = 1;
        // Months 1–3 map to quarter 1, 4–6 to quarter 2, 7–9 to quarter 3 and 10–12 to quarter 4.
        if (currentMonth < 4) {
            currQuarter = 1;
        } else if (currentMonth < 7) {
            currQuarter = 2;
        } else if (currentMonth < 10) {
            currQuarter = 3;
        } else {
            currQuarter = 4;
        }

        // yearNumber must be non-null, and it is compared as a decimal string with the current
        // year.
        if (yearNumber.equals(String.valueOf(DateUtils.getCurrentYear()))) {
            for (int i = 1; i < currQuarter + 1; i++) {
                stringList.add("第" + i + "季度");
            }
        } else {
            for (int i = 1; i < 5; i++) {
                stringList.add("第" + i + "季度");
            }
        }
        return stringList;
    }

    // 当年只列到当前月，其他年份列满 12 个月
    public List<String> getMonthList(String yearNumber) {
        // The labels are zero-padded like initMonthWheel's, so a month wheel refilled from here
        // shows the same format it started with.
        List<String> stringList = new ArrayList<>();
        if (yearNumber.equals(String.valueOf(DateUtils.getCurrentYear()))) {
            int currentMonth = DateUtils.getCurrentMonth();
            for (int i = 1; i < currentMonth + 1; i++) {
                if (i < 10) {
                    stringList.add("0" + i);
                } else {
                    stringList.add(i + "");
                }
            }
        } else {
            for (int i = 1; i < 13; i++) {
                if (i < 10) {
                    stringList.add("0" + i);
                } else {
                    stringList.add(i + "");
                }
            }
        }
        return stringList;
    }

    /**
     * Fills the quarter wheel with the same labels as getQuarterList, using the selectedYear field
     * instead of a parameter. In the current year it preselects the current quarter; in other
     * years it preselects the first.
     */
    public MyWheelView initQuarterWheel(int indexNum, View view, int id, WheelChangeListener changeListener) {

        List<String> stringList = new ArrayList<>();

        int currentMonth = DateUtils.getCurrentMonth();
        // Starts at 4 so that months 10–12, which match none of the checks below, stay in the
        // fourth quarter.
        int currQuarter = 4;
        if (currentMonth < 4) {
            currQuarter = 1;
        } else if (currentMonth < 7) {
            currQuarter = 2;
        } else if (currentMonth < 10) {
            currQuarter = 3;
        }

        indexNum = 0;
        String curr = String.valueOf(DateUtils.getCurrentYear());
        // selectedYear must be assigned before this call or equals throws. In the current year the
        // last label added is the current quarter, so indexNum ends at currQuarter - 1; for
        // example, quarter 2 gives index 1.
        if (selectedYear.equals(curr)) {
            for (int i = 1; i < currQuarter + 1; i++) {
                stringList.add("第" + i + "季度");
                if (i == currQuarter) {
                    indexNum = i - 1;
                }
            }
        } else {
            for (int i = 1; i < 5; i++) {
                stringList.add("第" + i + "季度");
            }
        }


        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(stringList, indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);

        return wheelView;
    }

    /**
     * Builds an hour wheel whose starting entry is the hour in selectedTime. The list runs "23"
     * down to "00", and it is reversed when xx is true.
     */
    public MyWheelView initHourWheelFromTime(int indexNum, View view, int id, int min, int max, boolean xx, WheelChangeListener changeListener) {
        List<String> value = new ArrayList<>();
        indexNum = 0;
        // Characters 0–2 of selectedTime are the two-digit hour, for example "08" from "08:30".
        String selHour = selectedTime.substring(0, 2);
        // The loop adds "23" down to "01" and "00" is appended afterwards. The descending list
        // therefore has 24 entries, and the entry at position p is hour 23 - p.
        for (int i = 23; i > 0; i--) {
            String time = "";
            if (i < 10) {
                time = "0" + i;
                value.add(time);

            } else {
                time = "" + i;
                value.add(time);
            }
            if (time.equals(selHour)) {
                // indexNum holds the hour value i, not a list position; the branch below converts
                // it. For "00" the loop finds no match and indexNum stays 0, which is the right
                // hour value.
                indexNum = i;
            }
        }
        value.add("00");

        MyWheelView wheelView = view.findViewById(id);
        // When xx is true the list is reversed to run "00".."23", so the hour value is the index;
        // otherwise the index is counted from the end of the descending list.
        if (xx) {
            Collections.reverse(value);
            wheelView.setData(value,indexNum);
        } else {
            // Worked example: "08" gives 24 - 1 - 8 = 15, and position 15 of the descending list
            // is "08". "00" gives 23, the last entry.
            wheelView.setData(value,value.size() - 1 - indexNum);
        }
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }

    /**
     * Builds the six ten-minute entries and preselects the one equal to the minute part of
     * selectedTime.
     */
    public MyWheelView initMinuteWheelFromTime(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        stringList.add("00");
        stringList.add("10");
        stringList.add("20");
        stringList.add("30");
        stringList.add("40");
        stringList.add("50");


        indexNum = 0;
        // Everything from index 3 is taken, so "08:30" yields "30" and preselects index 3. A
        // minute that is not a multiple of ten, such as "35", matches nothing and leaves index 0
        // ("00").
        String selHour = selectedTime.substring(3);
        for (int i = 0; i < stringList.size(); i++) {
            String time = "";
            time = stringList.get(i);
            if (time.equals(selHour)) {
                indexNum = i;
            }

        }


        MyWheelView wheelView = view.findViewById(id);

        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(stringList,indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);
        return wheelView;
    }

    /**
     * Two entries, the previous month and the current month, both zero-padded, with the current
     * month preselected.
     */
    public MyWheelView initPrevCurrentMonthWheel(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();

        // In January the previous month wraps to 12, so the list becomes "12", "01".
        int i = DateUtils.getCurrentMonth() - 1;
        if (i == 0) {
            i = 12;
        }
        if (i < 10) {
            stringList.add("0" + i);
        } else {
            stringList.add(i + "");
        }
        i = DateUtils.getCurrentMonth();

        if (i < 10) {
            stringList.add("0" + i);
        } else {
            stringList.add(i + "");
        }


        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        // Index 1 is the current month, the second entry.
        wheelView.setData(stringList,1);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);

        return wheelView;
    }


    /**
     * All twelve months zero-padded, with the current month preselected at index month - 1. It
     * does not depend on selectedYear, unlike initMonthWheel.
     */
    public MyWheelView initMonthWheelPadded(int indexNum, View view, int id, WheelChangeListener changeListener) {
        List<String> stringList = new ArrayList<>();
        indexNum = 0;
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                stringList.add("0" + i);
            } else {
                stringList.add(i + "");
            }
            if (DateUtils.getCurrentMonth() == i) {
                indexNum = i - 1;
            }
        }


        MyWheelView wheelView = view.findViewById(id);
        wheelView.setMaxTextSize(view.getContext().getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(changeListener);
        wheelView.setData(stringList, indexNum);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) view);

        return wheelView;
    }


    /**
     * Shows an hour and minute picker seeded from time, which must read "HH:MM". The hour and
     * minute wheels write into selectedYear and selectedMonth, so on confirm the callback receives
     * the hour as year, the minute as month and the last stored day.
     */
    public void showTimePickerWithValue(String time, Context context, int minYear, int maxYear, boolean showYearWheel, boolean showMonthWheel,
                                        boolean showDayWheel,
                                        boolean invertYearScroll, boolean showInnerWheelLayouts, boolean invertMonthScroll,
                                        DateSelectListener listener) {
        // Stored before the wheels are built, because initHourWheelFromTime and
        // initMinuteWheelFromTime read selectedTime rather than a parameter.
        this.selectedTime = time;
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_time);

        String selHour = time.substring(0, 2);
        selectedYear = selHour + "";
        if (invertYearScroll) {
            selectedYear = selHour + "";
        }
        selectedMonth = "1";
        // invertYearScroll is passed as the reverse flag. When it is true the hours run "00" to
        // "23"; when false they run "23" to "00".
        yearWheel = initHourWheelFromTime(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });

        monthWheel = initMinuteWheelFromTime(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {

                selectedMonth = (String) items.get(selectedIndex);

            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);

            }
        });


        // Adjust wheel visibility using custom method
        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        // Show the animated draggable dialog
        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        // Setup the sure button action
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            // The three fields are read at tap time, so the callback gets the last values the
            // listeners stored.
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }

    /**
     * Shows a picker whose year wheel holds only the current year and whose month wheel offers the
     * previous and current month. Picking a month rebuilds the day wheel for that month.
     */
    public void showTimePicker(Context context, int minYear, int maxYear,
                               boolean showYearWheel, boolean showMonthWheel,
                               boolean showDayWheel, String dateTitle,
                               DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_long_click_employee);
        TextView titleView = wheelLayout.findViewById(R.id.mywheel_tax_title);
        titleView.setText(dateTitle);

        // Seeded to match the one-entry year wheel below, since min and max are both the current
        // year.
        selectedYear = DateUtils.getCurrentYear() + "";
        selectedMonth = "1";
        // With min and max equal the wheel has one entry, and the current year matches at index 0.
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, DateUtils.getCurrentYear(), DateUtils.getCurrentYear(), false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        // selectedMonth starts as "1" although this wheel preselects the current month; the field
        // changes only when the listener reports a pick.
        monthWheel = initPrevCurrentMonthWheel(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    // The day wheel is first given the full month list and then rebuilt by
                    // initDayWheelByYearMonth on the same view id with a fresh listener. The
                    // rebuilt wheel cuts the current month off at today and preselects today when
                    // it is listed.
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                    // dayWheel is reassigned to the wheel returned by the rebuild, so later
                    // refills go to that wheel.
                    dayWheel = initDayWheelByYearMonth(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
                        @Override
                        public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                            selectedDay = (String) items.get(selectedIndex);
                        }
                    });
                }
            }
        });
        // Initial day wheel for the current year and month 1. initDayWheelByYearMonth truncates
        // only when month 1 is the current month.
        dayWheel = initDayWheelByYearMonth(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });


        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });

        // Applies only when ScreenAspect reports the screen is not tall. The confirm button's
        // ConstraintLayout params get the dp_64 height and dp_0 bottom margin before being set
        // back on the view.
        if (!ScreenAspect.isTallScreen(context)) {
//            宽低的需要这样设定
            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) wheelLayout.findViewById(R.id.mywheel_sure).getLayoutParams(); //取确定按钮当前的布局参数
            linearParams.height = (int) context.getResources().getDimension(R.dimen.dp_64);
            linearParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_0);
            wheelLayout.findViewById(R.id.mywheel_sure).setLayoutParams(linearParams); //应用布局参数
        }
    }

    /**
     * Same layout and title handling as showTimePicker, but with a year range and all twelve
     * padded months. Picking a month refills the day wheel with that month's full list at index 0.
     */
    public void showEmployeeDatePicker(Context context, int minYear, int maxYear,
                                       boolean showYearWheel, boolean showMonthWheel,
                                       boolean showDayWheel, String dateTitle,
                                       DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_long_click_employee);
        TextView titleView = wheelLayout.findViewById(R.id.mywheel_tax_title);
        titleView.setText(dateTitle);

        // Seeded with initialYear so it matches the ascending year wheel's preselected entry.
        selectedYear = initialYear(minYear, maxYear) + "";
        selectedMonth = "1";
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        monthWheel = initMonthWheelPadded(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                // dayWheel is assigned only after this wheel is built, so the check skips a refill
                // reported before then.
                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });


        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });

        if (!ScreenAspect.isTallScreen(context)) {
//            宽低的需要这样设定
            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) wheelLayout.findViewById(R.id.mywheel_sure).getLayoutParams(); //取确定按钮当前的布局参数
            linearParams.height = (int) context.getResources().getDimension(R.dimen.dp_64);
            linearParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_0);
            wheelLayout.findViewById(R.id.mywheel_sure).setLayoutParams(linearParams); //应用布局参数
        }
    }

    public void showAreaPicker(Context context) {
    }

    /**
     * provinceList must be non-empty, and its first province must have at least one city with an area
     * list, because the initial city and area wheels read index 0 directly. The names and codes
     * stay null until the matching wheel reports a change, so confirming without scrolling passes
     * nulls.
     */
    public void showAddressPicker(Context context,List<JsonBean> provinceList, AddressSelectListener listener) {
        // Builds the three linked address wheels from provinceList, each starting at index 0, and
        // reports the names and codes on confirm.
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);

        // This listener reads cityWheel and areaWheel, which are assigned further down. It relies
        // on both fields being set by the time a province change is reported.
        provinceWheel = initProvinceWheel(0, wheelLayout, R.id.mywheel_tax_year, provinceList, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                provinceName = ((JsonBean) items.get(selectedIndex)).getName();
                provinceCode = ((JsonBean) items.get(selectedIndex)).getCode();
                // Changing province resets the city wheel to index 0 and refills the area wheel
                // with the first city's areas.
                cityWheel.setData(provinceList.get(selectedIndex).getCity(), 0);
                // Each province needs at least one city with an area list, because get(0) is read
                // here whenever the province changes.
                areaWheel.setData(provinceList.get(selectedIndex).getCity().get(0).getArea(), 0);
                // Recorded so the city listener can look up the cities of this province.
                provinceIndex = selectedIndex;
            }
        });
        // provinceList.get(0) throws on an empty list, so at least one province is required.
        List<JsonBean.CityBean> firstProvinceCities = provinceList.get(0).getCity();
         cityWheel = initCityWheel(0, wheelLayout, R.id.mywheel_tax_month, firstProvinceCities, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                cityCode = ((JsonBean.CityBean) items.get(selectedIndex)).getCode();
                cityName = ((JsonBean.CityBean) items.get(selectedIndex)).getName();
                // The city index is resolved inside provinceList.get(provinceIndex). On a fresh
                // instance provinceIndex is 0, which matches the first province's cities loaded
                // above.
                areaWheel.setData(provinceList.get(provinceIndex).getCity().get(selectedIndex).getArea(), 0);
            }
        });


        List<JsonBean.AreaBean> firstCityAreas = provinceList.get(0).getCity().get(0).getArea();
         areaWheel = initAreaWheel(0, wheelLayout, R.id.mywheel_tax_day, firstCityAreas, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                areaName = ((JsonBean.AreaBean) items.get(selectedIndex)).getName();
                areaCode = ((JsonBean.AreaBean) items.get(selectedIndex)).getCode();
            }
        });


        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            // Passes the fields as they stand, in the order names first and then codes.
            listener.onAddressSelected(provinceName, cityName, areaName, provinceCode, cityCode, areaCode);
            DialogUtils.dismissDialog(dialog);
        });
    }

    // 地址选择回调
    public interface AddressSelectListener {
        /**
         * Receives the names and codes as the wheel listeners last stored them; any that were
         * never reported are null.
         */
        void onAddressSelected(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }


    /**
     * Linked year, month and day picker on the _no layout variant. Changing the year refills the
     * months through getMonthList, and changing the month refills the days. The year wheel runs
     * newest first when invertYearScroll is true.
     */
    public void showLinkedDatePickerCompact(Context context, boolean showDialogTitle, String dateTitle, int minYear, int maxYear,
                                            boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                            boolean invertYearScroll, DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month_no);
        TextView titleView = wheelLayout.findViewById(R.id.mywheel_tax_title);
        // setProgressVisible receives the title view and the flag, so showDialogTitle decides
        // whether the title shows.
        DialogUtils.setProgressVisible(titleView,showDialogTitle);
        titleView.setText(dateTitle);

        // The initial year is the entry the year wheel preselects: maxYear when reversed,
        // otherwise the current year when in range, else minYear.
        selectedYear = "" + initialYear(minYear, maxYear);
        if (invertYearScroll) {
            selectedYear = "" + maxYear;
        }
        selectedMonth = "1";

        // The reverse flag is passed through, so with invertYearScroll true the wheel starts at
        // maxYear, which matches the seeded selectedYear above.
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
                if (monthWheel != null) {
                    // Picking the current year limits the months to those up to the current one;
                    // other years get all twelve. The month wheel restarts at index 0, "01".
                    monthWheel.setData(getMonthList(selectedYear), 0);
                }
            }
        });
        // initMonthWheel reads selectedYear, so it must be built after selectedYear is seeded
        // above.
        monthWheel = initMonthWheel(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    // selectedYear and selectedMonth are parsed at this point, so both must hold
                    // numeric strings when a month is picked.
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        // Initial day wheel for the seeded year and month 1, with today's day preselected when
        // month 1 has it.
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });

        // Adjust wheel visibility using custom method
        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        // Show the animated draggable dialog
        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        // Setup the sure button action
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            // Dismisses after reporting, so the callback runs while the dialog is still showing.
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }

    /**
     * Year, month and day picker without a reverse option. The year wheel does not refill the
     * month list, and picking a month refills the day wheel with that month's length.
     */
    public void showDatePickerSimple(Context context, boolean showDialogTitle, String dateTitle, int minYear, int maxYear,
                                     boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                     DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);
        TextView titleView = wheelLayout.findViewById(R.id.mywheel_tax_title);
        DialogUtils.setProgressVisible(titleView,showDialogTitle);
        titleView.setText(dateTitle);

        // Seeded with initialYear, which matches the ascending wheel's preselected year.
        selectedYear = "" + initialYear(minYear, maxYear);
        selectedMonth = "1";

        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        monthWheel = initMonthWheelPadded(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    // The month string parsed here is zero-padded, for example "02" → 2.
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });

        // Adjust wheel visibility using custom method
        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        // Show the animated draggable dialog
        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        // Setup the sure button action
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }

    /**
     * Same as showDatePickerSimple, except the year wheel can run newest first when
     * invertYearScroll is true. In that case selectedYear is seeded to maxYear, which matches the
     * wheel's first entry.
     */
    public void showDatePickerWithTitle(Context context, boolean showDialogTitle, String dateTitle, int minYear, int maxYear,
                                        boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                        boolean invertYearScroll, DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);
        TextView titleView = wheelLayout.findViewById(R.id.mywheel_tax_title);
        DialogUtils.setProgressVisible(titleView,showDialogTitle);
        titleView.setText(dateTitle);

        selectedYear = "" + initialYear(minYear, maxYear);
        if (invertYearScroll) {
            selectedYear = "" + maxYear;
        }
        selectedMonth = "1";

        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        monthWheel = initMonthWheelPadded(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });

        // Adjust wheel visibility using custom method
        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        // Show the animated draggable dialog
        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        // Setup the sure button action
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }

    /**
     * Year and quarter picker. Changing the year refills the quarters through getQuarterList, and
     * the quarter number is reported in the month slot of the callback.
     */
    public void showQuarterPicker(Context context, boolean showDialogTitle, String dateTitle, int minYear, int maxYear,
                                  boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                  boolean invertYearScroll, DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);
        TextView titleView = wheelLayout.findViewById(R.id.mywheel_tax_title);
        DialogUtils.setProgressVisible(titleView,showDialogTitle);
        titleView.setText(dateTitle);

        selectedYear = "" + initialYear(minYear, maxYear);
        if (invertYearScroll) {
            selectedYear = "" + maxYear;
        }
        selectedMonth = "1";

        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
                if (monthWheel != null) {
                    // The quarter wheel restarts at index 0, the first quarter, after every year
                    // change.
                    monthWheel.setData(getQuarterList(selectedYear), 0);
                }
            }
        });
        // initQuarterWheel reads selectedYear, so this call has to come after selectedYear is
        // seeded.
        monthWheel = initQuarterWheel(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                // 季度序号，从 1 开始
                selectedMonth = "" + (selectedIndex + 1);
                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });

        // Adjust wheel visibility using custom method
        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        // Show the animated draggable dialog
        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        // Setup the sure button action
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }


    /**
     * Year, padded month and day picker in which the year can run newest first. The month wheel
     * refills the day wheel, while the year wheel only records its pick.
     */
    public void showDatePickerWithSelection(Context context, int minYear, int maxYear,
                                            boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                            boolean invertYearScroll, boolean showInnerWheelLayouts, boolean invertMonthScroll,
                                            DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);

        selectedYear = initialYear(minYear, maxYear) + "";
        if (invertYearScroll) {
            selectedYear = maxYear + "";
        }
        selectedMonth = "1";
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        monthWheel = initMonthWheelPadded(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });


        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }

    /**
     * Same linkage as showLinkedDatePickerCompact, inflating pop_tax_long_click_month instead of
     * its _no variant.
     */
    public void showLinkedDatePicker(Context context, boolean showDialogTitle, String dateTitle, int minYear, int maxYear,
                                     boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                     boolean invertYearScroll, DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);
        TextView titleView = wheelLayout.findViewById(R.id.mywheel_tax_title);
        DialogUtils.setProgressVisible(titleView,showDialogTitle);
        titleView.setText(dateTitle);

        selectedYear = "" + initialYear(minYear, maxYear);
        if (invertYearScroll) {
            selectedYear = "" + maxYear;
        }
        selectedMonth = "1";

        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
                if (monthWheel != null) {
                    // Refills the month wheel from getMonthList so the current year stops at the
                    // current month, then restarts it at index 0.
                    monthWheel.setData(getMonthList(selectedYear), 0);
                }
            }
        });
        monthWheel = initMonthWheel(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });


        // Adjust wheel visibility using custom method
        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        // Show the animated draggable dialog
        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        // Setup the sure button action
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }
    /**
     * Same wheels and linkage as showDatePickerWithSelection. Its confirm handler reports the
     * picks through the listener.
     */
    public void showDatePickerWithFlags6(Context context, int minYear, int maxYear,
                                         boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                         boolean invertYearScroll, boolean showInnerWheelLayouts, boolean invertMonthScroll,
                                         DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);

        selectedYear = initialYear(minYear, maxYear) + "";
        if (invertYearScroll) {
            selectedYear = maxYear + "";
        }
        selectedMonth = "1";
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        monthWheel = initMonthWheelPadded(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);

                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);

                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });


        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
        });

    }

    /**
     * Like showDatePickerWithSelection, but the month wheel shows unpadded numbers "1" … "12".
     */
    public void showDatePickerWithFlags(Context context, int minYear, int maxYear,
                                        boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                        boolean invertYearScroll, boolean showInnerWheelLayouts, boolean invertMonthScroll,
                                        DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);

        selectedYear = initialYear(minYear, maxYear) + "";
        if (invertYearScroll) {
            selectedYear = maxYear + "";
        }
        selectedMonth = "1";
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, invertYearScroll, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        monthWheel = initMonthNumberWheel(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                // The stored month is unpadded here, for example "3", and reaches the callback in
                // that form.
                selectedMonth = (String) items.get(selectedIndex);

                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });


        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);

        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });

    }

    /**
     * Year, month and day picker that moves each wheel to the given date after building it. year,
     * month and day are converted to list positions by subtracting minYear, 1 and 1.
     */
    public void showDatePickerAt(Context context, int minYear, int maxYear, int year, int month, int day,
                                 boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                 DateSelectListener listener) {
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);

        // These initial values describe the entries the wheels show first. Whether they reflect the
        // preselected date depends on setSelectedItemIndex invoking the listeners.
        selectedYear = "" + initialYear(minYear, maxYear);
        selectedMonth = "1";
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);
            }
        });
        monthWheel = initMonthWheelPadded(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });

        // 预选传入的年月日
        int yearIndex = year - minYear;
        if (yearIndex >= 0) {
            yearWheel.setSelectedItemIndex(yearIndex);
        }
        int monthIndex = month - 1;
        int dayIndex = day - 1;
        // month 3 maps to index 2 ("03") and day 15 to index 14 ("15"). The day list at this point
        // is the one built for the seeded year and month 1.
        monthWheel.setSelectedItemIndex(monthIndex);
        dayWheel.setSelectedItemIndex(dayIndex);

        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);

        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });
    }

    /**
     * selectedYear starts as the year the year wheel preselects: the current year when it lies
     * within minYear..maxYear, otherwise minYear.
     */
    public void showYearMonthDayPicker(Context context, int minYear, int maxYear,
                                       boolean showYearWheel, boolean showMonthWheel, boolean showDayWheel,
                                       DateSelectListener listener) {
        // Each wheel is built with its own default, and only the month wheel refills another one.
        VerticalScrollConstrainLayout wheelLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(context, R.layout.pop_tax_long_click_month);

        selectedYear = initialYear(minYear, maxYear) + "";
        selectedMonth = "1";
        yearWheel = initNumberRangeWheel(0, wheelLayout, R.id.mywheel_tax_year, minYear, maxYear, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedYear = (String) items.get(selectedIndex);

            }
        });
        monthWheel = initMonthWheelPadded(0, wheelLayout, R.id.mywheel_tax_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedMonth = (String) items.get(selectedIndex);
                if (dayWheel != null) {
                    // Picking a month resets the day wheel to "01" with that month's length.
                    dayWheel.setData(getDayStringsForMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth)), 0);
                }
            }
        });
        dayWheel = initDayWheelByRange(0, wheelLayout, R.id.mywheel_tax_day, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView view, List<?> items, int selectedIndex) {
                selectedDay = (String) items.get(selectedIndex);
            }
        });


        DialogUtils.setProgressVisible(yearWheel, showYearWheel);
        DialogUtils.setProgressVisible(monthWheel, showMonthWheel);
        DialogUtils.setProgressVisible(dayWheel, showDayWheel);


        dialog = DialogUtils.showAnimatedDraggableDialog(context, wheelLayout);
        wheelLayout.findViewById(R.id.mywheel_sure).setOnClickListener(v -> {
            listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            DialogUtils.dismissDialog(dialog);
        });

    }
    // Year preselected by an ascending initNumberRangeWheel: the current year when in range, else minYear.
    private static int initialYear(int minYear, int maxYear) {
        // Worked example: minYear 2010, maxYear 2020 and a current year of 2024 return 2010. The
        // same bounds with a current year of 2015 return 2015.
        int currentYear = DateUtils.getCurrentYear();
        return (currentYear >= minYear && currentYear <= maxYear) ? currentYear : minYear;
    }

    // 日期选择回调
    public interface DateSelectListener {
        /**
         * Receives the stored strings unchanged, so month may be padded ("03"), unpadded ("3") or
         * a quarter number depending on the picker, and day may be null if no day was reported.
         */
        void onDateSelected(String year, String month, String day);
    }
}
