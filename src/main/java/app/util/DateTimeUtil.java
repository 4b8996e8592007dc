package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateTimeUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday. Each name ends with a space so a
     * time can be appended directly.
     */
    public static String[] WEEKDAY_NAMES = {"星期日 ", "星期一 ", "星期二 ", "星期三 ", "星期四 ", "星期五 ", "星期六 "};

    /**
     * 相对时间
     * 1.当天
     * 14:07
     * 2.昨天
     * 昨天 22:09
     * 3.2天前——本周内
     * 星期一 15:01
     * 星期日显示为 10-03 13:00
     * 4.其他
     * 2016-03-05这种格式
     * <p>
     * 年份：小写的 yyyy 表示取日历年份，例如 yyyy-09-05 15:10:00 这个日期在2018年拿去格式化，
     * 就是2018年，而在 2019年就是 2019年。
     * 而大写的 YYYY 表示第一周包含多少天时就算做第一周的年份，
     * 例如2019-12-31 这一天是星期二，那么这一天所在的周就有2天属于19年，
     * 有5天属于2020年，而 一周以上才可以算新年，所以2019.12.31属于2020年。
     * 这种可能带来的影响是如果应用程序将日期用作日历日期，则结果可能不正确，例如每年的12月
     * <p>
     * 底层原理就不说了，总之，如果用于格式化的日期是默认的日历日期（也就是西历），
     * 请一律小写，不要混淆大小写（当然如果你用的农历，也要大写）。这应该是一种严谨的编程素养。
     *
     * <p>
     * 参数说明
     * 时间单位
     * G,y,M,d
     * a,H,k,K,h,m,s,z
     *
     * @param ms
     * @return
     */

    public static String formatRelativeTime(long ms) {
        String dateTime = "";
        Calendar cal_now = Calendar.getInstance();
        Calendar cal_input = Calendar.getInstance();
        cal_input.setTimeInMillis(ms);
        //获取传入时间的小时值
        int hour = cal_input.get(Calendar.HOUR_OF_DAY);
        String pattern = "MM-dd ";
        //格式各部分的含义
//        参数	中文名称	英文名称	备注
//        G	因子	Era	标志符 详细 Calendar.ERA
//        y	年	Year	1996; 96
//        Y	年	Year	1996;96
//        M	年中的月份	Month 	July; Jul; 07
//        w	年中的周数	Week in Year
//        W	月份中的周数	Week in Month	 _
//        D	年中的天数	Day in Year
//        d	月份中的天数	Day in Month
//        F	月份中的星期	Day of Week in Month
//        E	星期中的天数	Day in Week	Tuesday; Tue
//        a	Am/pm 标记	Am/pm marker	PM
//        H	一天中的小时数（0-23）	Hour in day (0-23)
//        k	一天中的小时数（1-24）	Hour in day (1-24)
//        K	am/pm 中的小时数（0-11）	Hour in am/pm (0-11)
//        h	am/pm 中的小时数（1-12）	Hour in am/pm (1-12)
//        m	小时中的分钟数	Minute in hour
//        s	分钟中的秒数	Second in minute
//        S	毫秒数	Millisecond
//        z	时区	General time zone	Pacific Standard Time; PST; GMT-08:00
//        Z	时区	RFC 822 time zone	-0800

        String HOURStr = "";
        //格式到 时分 即可
        pattern += HOURStr;
        // pattern becomes "MM-dd HH:mm", used only for Sunday within the same week.
        pattern += "HH:mm";
        //是否是同一年
        boolean sameYear = cal_now.get(Calendar.YEAR) == cal_input.get(Calendar.YEAR);
        if (sameYear) {
            //是否是同一月
            boolean SameMonth = cal_now.get(Calendar.MONTH) == cal_input.get(Calendar.MONTH);
            if (SameMonth) {
                //今年和当月日期相减是否大于一天
                int i = cal_now.get(Calendar.DATE) - cal_input.get(Calendar.DATE);
                switch (i) {
                    case 0:
                        //说明传入的时间落在当天
                        dateTime = formatTime(ms);
                        break;
                    case 1:
                        //说明落在昨天
                        dateTime = "昨天 " + formatTime(ms);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        //说明落在一周内
                        //判断是不是同一周
                        boolean sameWeek = cal_input.get(Calendar.WEEK_OF_MONTH) == cal_now.get(Calendar.WEEK_OF_MONTH);
                        if (sameWeek) {
                            int dayOfWeek = cal_input.get(Calendar.DAY_OF_WEEK);
                            // Sunday is shown as month-day instead of a weekday name.
                            if (dayOfWeek != 1) {//1 表示星期日
                                dateTime = WEEKDAY_NAMES[dayOfWeek - 1] + formatTime(ms);
                            } else {
                                dateTime = formatMillisWithPattern(ms, pattern);
                            }
                        } else {
                            dateTime = formatMillisWithPattern(ms, "yyyy-MM-dd");
                        }
                        break;

                    default:
                        //说明超过一周了
                        dateTime = formatMillisWithPattern(ms, "yyyy-MM-dd");
                        break;
                }
            } else {
                dateTime = formatMillisWithPattern(ms, "yyyy-MM-dd");
            }
        } else {
            //说明是跨年了
            dateTime = formatDateWithPattern(ms, "yyyy-MM-dd");
        }
        return dateTime;
    }

    public static String formatTime(long ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date(ms));
    }

    /**
     * 格式化成 月日 时分不带括号
     *
     * @param ms 1467449444000
     * @return
     */
    public static String formatDateTime(long ms) {

        String pattern = "MM-dd HH:mm";
        return formatMillisWithPattern(ms, pattern);

    }

    /**
     * 相对时间，规则同 formatRelativeTime
     * 1.当天
     * 14:07
     * 2.昨天
     * 昨天 22:09
     * 3.2天前——本周内
     * 星期一 15:01
     * 星期日显示为 10-03 13:00
     * 4.其他
     * 2016-03-05这种格式
     * <p>
     *
     * @param ms
     * @return
     */

    public static String formatRelativeDate(long ms) {
        String dateTime = "";
        Calendar cal_now = Calendar.getInstance();
        Calendar cal_input = Calendar.getInstance();
        cal_input.setTimeInMillis(ms);
        //获取传入时间的小时值
        int hour = cal_input.get(Calendar.HOUR_OF_DAY);
        String pattern = "MM-dd ";
        //格式各部分的含义
//        参数	中文名称	英文名称	备注
//        G	因子	Era	标志符 详细 Calendar.ERA
//        y	年	Year	1996; 96
//        Y	年	Year	1996;96
//        M	年中的月份	Month 	July; Jul; 07
//        w	年中的周数	Week in Year
//        W	月份中的周数	Week in Month	 _
//        D	年中的天数	Day in Year
//        d	月份中的天数	Day in Month
//        F	月份中的星期	Day of Week in Month
//        E	星期中的天数	Day in Week	Tuesday; Tue
//        a	Am/pm 标记	Am/pm marker	PM
//        H	一天中的小时数（0-23）	Hour in day (0-23)
//        k	一天中的小时数（1-24）	Hour in day (1-24)
//        K	am/pm 中的小时数（0-11）	Hour in am/pm (0-11)
//        h	am/pm 中的小时数（1-12）	Hour in am/pm (1-12)
//        m	小时中的分钟数	Minute in hour
//        s	分钟中的秒数	Second in minute
//        S	毫秒数	Millisecond
//        z	时区	General time zone	Pacific Standard Time; PST; GMT-08:00
//        Z	时区	RFC 822 time zone	-0800

        String HOURStr = "";
        //格式到 时分 即可
        pattern += HOURStr;
        pattern += "HH:mm";
        //是否是同一年
        boolean sameYear = cal_now.get(Calendar.YEAR) == cal_input.get(Calendar.YEAR);
        if (sameYear) {
            //是否是同一月
            boolean SameMonth = cal_now.get(Calendar.MONTH) == cal_input.get(Calendar.MONTH);
            if (SameMonth) {
                //今年和当月日期相减是否大于一天
                int i = cal_now.get(Calendar.DATE) - cal_input.get(Calendar.DATE);
                switch (i) {
                    case 0:
                        //说明传入的时间落在当天
                        dateTime = formatTime(ms);
                        break;
                    case 1:
                        //说明落在昨天
                        dateTime = "昨天 " + formatTime(ms);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        //说明落在一周内
                        //判断是不是同一周
                        boolean sameWeek = cal_input.get(Calendar.WEEK_OF_MONTH) == cal_now.get(Calendar.WEEK_OF_MONTH);
                        if (sameWeek) {
                            int dayOfWeek = cal_input.get(Calendar.DAY_OF_WEEK);
                            if (dayOfWeek != 1) {//1 表示星期日
                                dateTime = WEEKDAY_NAMES[dayOfWeek - 1] + formatTime(ms);
                            } else {
                                dateTime = formatMillisWithPattern(ms, pattern);
                            }
                        } else {
                            dateTime = formatMillisWithPattern(ms, "yyyy-MM-dd");
                        }
                        break;

                    default:
                        //说明超过一周了
                        dateTime = formatMillisWithPattern(ms, "yyyy-MM-dd");
                        break;
                }
            } else {
                dateTime = formatMillisWithPattern(ms, "yyyy-MM-dd");
            }
        } else {
            //说明是跨年了
            dateTime = formatDateWithPattern(ms, "yyyy-MM-dd");
        }
        return dateTime;
    }

    /**
     * Returns only the yyyy-MM-dd string; formatter does not affect the result.
     */
    public static String formatDate(long ms) {
        String s = formatMillisWithPattern(ms, "yyyy-MM-dd");

        SimpleDateFormat formatter = new SimpleDateFormat("mm:dd");
        return s;
    }

    /**
     * 内容时间用这个
     * <p>
     * 当天显示 14:07
     * <p>
     * 昨天显示 昨天 14:07
     * <p>
     * 同月其他日期显示 2016.07.12
     * <p>
     * 其他月份显示 7月12日 14:07
     *
     * @param ms
     * @return
     */

    public static String formatChineseDateTime(long ms) {
        String dateTime = "";
        Calendar cal_now = Calendar.getInstance();
        Calendar cal_input = Calendar.getInstance();
        cal_input.setTimeInMillis(ms);
        //获取传入时间的小时值
        int hour = cal_input.get(Calendar.HOUR_OF_DAY);
        String pattern = "yyyy年M月d日 ";

        String HOURStr = "";
        if (hour >= 0 && hour < 6) {
            //①零点到早上六点为“凌晨”
            HOURStr = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            //②早上六点到中午十二点为“早上”
            HOURStr = "早上";

        } else if (hour == 12) {
            //③中午十二点为“中午”
            HOURStr = "中午";
        } else if (hour > 12 && hour < 18) {
            //④下午一点到六点为“下午”
            HOURStr = "下午";
        } else if (hour >= 18) {
            //⑤下午六点之后为“晚上”
            HOURStr = "晚上";
        }
        //格式到 时分 即可
        pattern += HOURStr;
        pattern += "HH:mm";

        //是否是同一月
        boolean SameMonth = cal_now.get(Calendar.YEAR) == cal_input.get(Calendar.YEAR)
                && cal_now.get(Calendar.MONTH) == cal_input.get(Calendar.MONTH);
        if (SameMonth) {
            //今年和当月日期相减是否大于一天
            int i = cal_now.get(Calendar.DATE) - cal_input.get(Calendar.DATE);
            switch (i) {
                case 0:
                    //说明传入的时间落在当天
                    dateTime = formatTime(ms);
                    break;
                case 1:
                    //说明落在昨天
                    dateTime = "昨天 " + formatTime(ms);
                    break;
                default:
                    //同月的其他日期
                    dateTime = formatMillisWithPattern(ms, "yyyy.MM.dd");
                    break;
            }
        } else {
            //不同月份显示月日 时分
            dateTime = formatMillisWithPattern(ms, "M月d日 HH:mm");
        }
        return dateTime;
    }


    /**
     * 格式化时间
     *
     * @param ms      指定传入的时间
     * @param pattern 指定使用的pattern,例如yyyy-MM-dd
     * @return
     */
    public static String formatDateWithPattern(long ms, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(ms));
    }

    /**
     * The parameter is a String passed to the Date(String) constructor, which parses a date text
     * rather than millis. The "mm:dd" pattern means minute and day of month.
     */
    public static String formatMinuteDay(String ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:dd");

        return formatter.format(new Date(ms));
    }


    public static String formatMillisWithPattern(long millis, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(millis));
    }
}
