/*
 * Converts between the text formats the app exchanges and Date, millis and Calendar values, in the
 * device's current time zone with Locale.CHINA formatting. All parsing goes through parseDate,
 * which returns null for empty or unparsable text. Callers of parseDate turn that null into 0, "",
 * the input itself or COMPARE_FAILED. Many methods are aliases that forward to another method
 * under a different name. Each call creates its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package app.util;

import com.zenvevia.jizhang.jizhang.bean_.ClockInDateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类
 * <p>
 * Dates travel as text: "yyyy-MM-dd HH:mm:ss" for moments, "yyyy-MM-dd" for days, "yyyy-MM" for
 * months and "HH:mm" for clock times. Month numbers are 1-based unless a method says otherwise.
 */
public class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_MONTH = "yyyy-MM";
    public static final String PATTERN_TIME = "HH:mm";

    /**
     * Weekday names indexed by Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday.
     */
    public static final String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /*
     * 比较结果：0 解析失败，1 第二个早于第一个，2 相等，3 第二个晚于第一个
     */
    public static final int COMPARE_FAILED = 0;
    /**
     * The names describe the second argument: EARLIER means the second value is before the first.
     */
    public static final int COMPARE_EARLIER = 1;
    public static final int COMPARE_EQUAL = 2;
    public static final int COMPARE_LATER = 3;

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getYear() {
        return getCurrentYear();
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 当前月份，1-12
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, hence the + 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getMonthNumber() {
        return getCurrentMonth();
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当前年月 yyyy-MM
     */
    public static String getCurrentYearMonth() {
        return formatMillis(System.currentTimeMillis(), PATTERN_MONTH);
    }

    public static String currentMonth() {
        return getCurrentYearMonth();
    }

    public static String getMonth() {
        return getCurrentYearMonth();
    }

    public static String getYearMonthIndex() {
        return getCurrentYearMonth();
    }

    /**
     * 当前年份加分隔符，如 "2024-"，后面直接接两位月份
     */
    public static String getYearPrefix() {
        return getCurrentYear() + "-";
    }

    /**
     * 考勤页标题：当前年月，如 "2024年03月"
     */
    public static String getTitleText() {
        return formatMillis(System.currentTimeMillis(), "yyyy年MM月");
    }

    /**
     * 月份下标（0 起）转两位月份，0 为 "01"
     */
    public static String getMonthName(int index) {
        // Values outside 0 to 11 are formatted as they are; for example, 12 gives "13".
        return String.format(Locale.CHINA, "%02d", index + 1);
    }

    /**
     * 当年某月 yyyy-MM，month 为 1-12
     */
    public static String formatYearMonth(int month) {
        // The month is zero-padded, so month 3 gives the current year followed by "-03".
        return getCurrentYear() + "-" + String.format(Locale.CHINA, "%02d", month);
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getTodayDate() {
        return formatMillis(System.currentTimeMillis(), PATTERN_DATE);
    }

    public static String getToday() {
        return getTodayDate();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return formatMillis(System.currentTimeMillis(), PATTERN_DATE_TIME);
    }

    public static String getNow() {
        return getCurrentDateTime();
    }

    /**
     * 当前时刻 HH:mm
     */
    public static String getCurrentTime() {
        return formatMillis(System.currentTimeMillis(), PATTERN_TIME);
    }

    /**
     * 上个月的今天（月底时落在上月最后一天）
     */
    public static Date getLastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date getLastMonthDate() {
        return getLastMonth();
    }

    public static String formatMillis(long millis, String pattern) {
        // A new formatter is made on each call, because SimpleDateFormat keeps mutable state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        // A null date gives "" instead of an exception.
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按 pattern 解析日期，空串或解析失败返回 null
     */
    public static Date parseDate(String date, String pattern) {
        // Text made only of whitespace also counts as empty.
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores trailing text, so "yyyy-MM-dd" also
            // accepts a full date-time. The formatter is lenient by default, so out-of-range
            // fields roll over: month 13 becomes January of the next year.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parse(String date, String pattern) {
        return parseDate(date, pattern);
    }

    /**
     * 按 pattern 解析成毫秒，失败返回 0
     */
    public static long parseMillis(String date, String pattern) {
        Date parsed = parseDate(date, pattern);
        // 0 is also the epoch, so a failure cannot be told apart from that moment.
        return parsed == null ? 0 : parsed.getTime();
    }

    public static long formatTime(String date, String pattern) {
        return parseMillis(date, pattern);
    }

    /**
     * 某一时刻所在的那天零点，yyyy-MM-dd 00:00:00
     */
    public static String formatDay(String dateTime) {
        // Parsing with the day pattern drops the time part of a full date-time, so a value at
        // 14:30 gives that day followed by " 00:00:00". Unparsable text comes back unchanged.
        Date date = parseDate(dateTime, PATTERN_DATE);
        if (date == null) {
            return dateTime;
        }
        return formatDate(date, PATTERN_DATE) + " 00:00:00";
    }

    /*
     * 0解析失败，1第二个早于第一个，2相等，3第二个晚于第一个
     */
    public static int compare(String first, String second, String pattern) {
        Date begin = parseDate(first, pattern);
        Date end = parseDate(second, pattern);
        if (begin == null || end == null) {
            return COMPARE_FAILED;
        }
        // Compared to the millisecond. With the day pattern the times are already dropped, so two
        // values on the same day compare as equal.
        if (end.getTime() < begin.getTime()) {
            return COMPARE_EARLIER;
        } else if (end.getTime() == begin.getTime()) {
            return COMPARE_EQUAL;
        }
        return COMPARE_LATER;
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间，结果见 {@link #compare}
     */
    public static int compareDateTime(String first, String second) {
        return compare(first, second, PATTERN_DATE_TIME);
    }

    public static int compareDate(String first, String second) {
        // Compares full date-times, the same as compareDateTime. Day-only text does not parse here
        // and gives COMPARE_FAILED.
        return compareDateTime(first, second);
    }

    /**
     * 比较两个 yyyy-MM-dd 日期（时间部分忽略），结果见 {@link #compare}
     */
    public static int compareDates(String first, String second) {
        return compare(first, second, PATTERN_DATE);
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数，end 早于 begin 时为负，解析失败为 0
     */
    public static int daysBetween(String begin, String end) {
        Date beginDate = parseDate(begin, PATTERN_DATE);
        Date endDate = parseDate(end, PATTERN_DATE);
        if (beginDate == null || endDate == null) {
            return 0;
        }
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(beginDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        // Whole days; adding the zone offsets keeps a daylight-saving change from losing a day.
        long beginDay = (beginCal.getTimeInMillis() + beginCal.get(Calendar.ZONE_OFFSET) + beginCal.get(Calendar.DST_OFFSET)) / (24L * 60 * 60 * 1000);
        long endDay = (endCal.getTimeInMillis() + endCal.get(Calendar.ZONE_OFFSET) + endCal.get(Calendar.DST_OFFSET)) / (24L * 60 * 60 * 1000);
        return (int) (endDay - beginDay);
    }

    /**
     * 从某月（yyyy-MM 或 yyyyMM）到本月相差的月数：本月为 0，上月为 1，下月为 -1
     */
    public static int getMonthDiff(String month) {
        if (month == null) {
            return 0;
        }
        // Non-digits are removed so "yyyy-MM" and "yyyyMM" read the same. The first six digits are
        // taken as year and month, and any further digits are ignored.
        String digits = month.replaceAll("[^0-9]", "");
        if (digits.length() < 6) {
            return 0;
        }
        int year = Integer.parseInt(digits.substring(0, 4));
        int monthNumber = Integer.parseInt(digits.substring(4, 6));
        // Counting months from year zero makes year boundaries work. In January of year Y,
        // December of Y-1 gives (12Y + 1) - (12(Y-1) + 12) = 1.
        return (getCurrentYear() * 12 + getCurrentMonth()) - (year * 12 + monthNumber);
    }

    /**
     * 指定年月的天数，month 为 1-12
     */
    public static int getDaysInYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes today's day first. Otherwise a current day of 31, combined with a 30-day
        // or shorter month, would roll into the next month before the maximum is taken.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysInMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonthDays() {
        return getDaysInMonth();
    }

    /**
     * yyyy-MM-dd 是星期几，"1" 周一 … "7" 周日（与考勤规则 clockWeek 的数字一致），解析失败为 ""
     */
    public static String getWeek(String date) {
        Date parsed = parseDate(date, PATTERN_DATE);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. This maps Monday to "1" and Sunday
        // to "7".
        return String.valueOf(dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1);
    }

    public static String getWeekdayNumber(String date) {
        return getWeek(date);
    }

    /**
     * 本月第 day 天的星期名，如 "周一"
     */
    public static String getWeekdayOfDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // Setting only the day keeps the current year and month. Day 0, or a day past the month's
        // end, rolls into the neighbouring month.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // DAY_OF_WEEK starts at 1, hence the - 1 to index WEEKDAY_NAMES.
        return WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 本月每一天（1 号到月底）及其星期名
     */
    public static List<ClockInDateBean> getClockInDates() {
        List<ClockInDateBean> dates = new ArrayList<>();
        int days = getDaysInMonth();
        // A 30-day month gives 30 entries, "1" to "30", without leading zeros. That is the form
        // ClockDatePagerAdapter compares against getDayOfMonth.
        for (int day = 1; day <= days; day++) {
            dates.add(new ClockInDateBean(String.valueOf(day), getWeekdayOfDay(day)));
        }
        return dates;
    }

    /**
     * 从今天起一周的日期 yyyy-MM-dd，用来排打卡提醒
     */
    public static ArrayList<String> getTodayList() {
        ArrayList<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE, Locale.CHINA);
        // Seven entries starting today. Calendar.add carries over month and year ends.
        for (int i = 0; i < 7; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * HH:mm 加减分钟，跨零点时回绕；无法解析时原样返回
     */
    public static String addMinutesToTime(String time, int minutes) {
        Date parsed = parseDate(time, PATTERN_TIME);
        if (parsed == null) {
            return time;
        }
        Calendar calendar = Calendar.getInstance();
        // Parsing "HH:mm" gives a time on the epoch day. Adding minutes may change that day, but
        // only hours and minutes are formatted, so "23:55" plus 10 gives "00:05" and "00:05" minus
        // 10 gives "23:55".
        calendar.setTime(parsed);
        calendar.add(Calendar.MINUTE, minutes);
        return formatDate(calendar.getTime(), PATTERN_TIME);
    }

    public static String subtractTenMinutesTime(String time) {
        return addMinutesToTime(time, -10);
    }

    public static String addTenMinutesTime(String time) {
        return addMinutesToTime(time, 10);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 往前十分钟；无法解析时原样返回
     */
    public static String subtractTenMinutes(String dateTime) {
        Date parsed = parseDate(dateTime, PATTERN_DATE_TIME);
        if (parsed == null) {
            return dateTime;
        }
        // Subtracts 600000 ms, so a value at 00:05:00 becomes 23:55:00 on the previous day.
        return formatMillis(parsed.getTime() - 10 * 60 * 1000L, PATTERN_DATE_TIME);
    }

    /**
     * 打卡记录类型名称，与 AccountDict.attendanceTypeName 一致，另加 0 正常打卡、10 旷工
     */
    public static String getLeaveStatus(int type) {
        // Codes 7 to 9, and any other unlisted code, give "".
        switch (type) {
            case 0:
                return "正常打卡";
            case 1:
                return "迟到打卡";
            case 2:
                return "外勤打卡";
            case 3:
                return "缺卡";
            case 4:
                return "早退打卡";
            case 5:
                return "出差";
            case 6:
                return "请假";
            case 10:
                return "旷工";
            default:
                return "";
        }
    }

    public static String getClockTypeName(int type) {
        return getLeaveStatus(type);
    }

    /**
     * 迟到、早退、缺卡的减免次数文字："0" 为不减免，其余为 "减免N次"
     */
    public static String getExemptionLabel(String times) {
        // Null, empty, "0" and the text "null" all mean no exemption; "2" gives "减免2次".
        if (times == null || times.isEmpty() || times.equals("0") || times.equals("null")) {
            return "不减免";
        }
        return "减免" + times + "次";
    }

    /**
     * 旷工扣款方式文字：3 扣除日薪，2 扣除双薪，1 扣除三薪
     */
    public static String getDeductionLabel(String type) {
        // The constant is compared against the argument, so a null type gives "" instead of an
        // exception; any other value also gives "".
        if ("3".equals(type)) {
            return "扣除日薪";
        } else if ("2".equals(type)) {
            return "扣除双薪";
        } else if ("1".equals(type)) {
            return "扣除三薪";
        }
        return "";
    }
}
