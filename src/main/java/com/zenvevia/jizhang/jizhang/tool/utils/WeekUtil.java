/*
 * Converts comma-separated weekday digits 1–7 into Chinese weekday names (1 is Monday, 7 is
 * Sunday) joined by "、". formatWeekdays only renames each digit. formatWeekdayRanges first
 * collapses one run of consecutive ascending days into "start至end" and then renames the same way.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import java.util.ArrayList;
import java.util.List;

public class WeekUtil {
    public static String defaultWeekDays = "1,2,3,4,5";

    public static int month;
    public  static  int day ;
    public static String formatWeekdays(String text) {
        String content = "";

        content = text.replace("1", "周一")
              .replace("2","周二" )
              .replace("3", "周三")
              .replace("4",  "周四")
              .replace("5", "周五")
              .replace("6", "周六")
              .replace("7", "周日");

        return content.replace(",", "、");     // 替换逗号为顿号

    }

  public static String formatWeekdayRanges(String text) {
    String content = "";
    List list = new ArrayList();

    list.add("1,2,3,5,6,7");//满足 周一
    list.add("1,2,3,4,5,6,7");
    list.add("1,2,3,4,5,6");
    list.add("1,2,3,4,5");
    list.add("1,2,3,4");
    list.add("1,2,3");

    list.add("2,3,4,5,6,7");//满足 周二
    list.add("2,3,4,5,6");//满足
    list.add("2,3,4,5");
    list.add("2,3,4");

    list.add("3,4,5,6,7");//满足 周三
    list.add("3,4,5,6");
    list.add("3,4,5");

    list.add("4,5,6,7");
    list.add("4,5,6");

    // This is checked before the table because both of its runs must be collapsed. "1,2,3,5,6,7"
    // ends as "周一至周三、周五至周日".
    if (text.contains("1,2,3,5,6,7")) {

      text = "1至3,5至7";

    } else {
      // The first contained pattern wins and the loop stops, so at most one run collapses. Longer
      // runs come first for each start day: "2,3,4,6" becomes "2至4,6", then "周二至周四、周六".
      for (int i = 0; i < list.size(); i++) {
        if (text.contains((String) list.get(i))) {
          String rangeText;
          String run=(String) list.get(i);

          //截取当前日期区间字符串start~end
          rangeText = run.substring(0, 1) + "至" + run.substring(run.length()-1);

          //将连续的日期替换为区间表示
          text = text.replace((String) list.get(i), rangeText);

          break;
        }

      }

    }

    content = text.replace("1", "周一")
        .replace("2","周二" )
        .replace("3", "周三")
        .replace("4",  "周四")
        .replace("5", "周五")
        .replace("6", "周六")
        .replace("7", "周日");

    return content.replace(",", "、");     // 替换逗号为顿号
  }





}
