package app.recycler2;

/**
 * 按年、月、日比较两个日历日期
 */
public class DayComparator {

    /**
     * @return 负数表示 a 早于 b，0 表示同一天，正数表示 a 晚于 b；b 为 null 时返回 1
     */
    public static int compare(CalendarDay a, CalendarDay b) {
        if (b == null) {
            return 1;
        }
        if (a.getYear() != b.getYear()) {
            return Integer.compare(a.getYear(), b.getYear());
        }
        if (a.getMonth() != b.getMonth()) {
            return Integer.compare(a.getMonth(), b.getMonth());
        }
        return Integer.compare(a.getDay(), b.getDay());
    }
}
