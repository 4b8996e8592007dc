/*
 * Turns a comma-separated string of weekday digits, such as "5,1,2,3", into a readable schedule
 * label. Each method parses every non-comma character as one digit, sorts the digits ascending and
 * rejoins them with commas. It then hands them to WeekUtil: formatWeekdayRanges for three or more
 * days, formatWeekdays otherwise. getText prefixes "每" and appends each shift's start and end
 * times, while getWeekText returns only the weekday part.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TextRuleUtils {

    /**
     * Each non-comma character is parsed on its own, so any other character throws
     * NumberFormatException. Example: week "5,1,2,3" with one shift 09:00/18:00 sorts to
     * "1,2,3,5". formatWeekdayRanges turns that into "周一至周三、周五", giving "每周一至周三、周五 09:00-18:00 ".
     */
    public static String getText(String week, List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO>shiftTimeList) {
        int[] arr = new int[10];
        List<Integer> list = new ArrayList<>();
        int num = 0;
        //解析逗号分隔的数字
        for (int i = 0; i < week.length(); i++) {
            String str = String.valueOf(week.charAt(i));
            if (!str.equals(",")) {
                num += 1;
                arr[num] = Integer.valueOf(str);
                list.add(Integer.valueOf(str));
            }
        }

        //升序
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = 0; j < arr.length - 1 - i; j++) {
                if(arr[j] > arr[j + 1]) {
                    int temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
        //排序
        Collections.sort(list, new Comparator<Integer>() {

            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (rhs == null || lhs == null)
                    return 0;
                else
                    return lhs.compareTo(rhs);
            }
        });

        // Rejoins the sorted digits with commas and no trailing comma, the exact form WeekUtil's
        // patterns are matched against.
        String content = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                content = content + list.get(i);
            } else {
                content = content + list.get(i) + ",";
            }
        }

        String weekText = "";
        // Starts with a space, and each shift appends "start-end ", so the label always ends in a
        // space. A null or empty list leaves just " ".
        String time = " ";
        // Three or more days go through formatWeekdayRanges, which folds consecutive days into a range;
        // fewer days are only mapped to names.
        if (list.size() >= 3) {
            weekText = WeekUtil.formatWeekdayRanges(content);


        } else {
            weekText = WeekUtil.formatWeekdays(content);


        }
        if (shiftTimeList!=null){
           for (int i = 0; i < shiftTimeList.size(); i++) {

             time = time
                     +shiftTimeList.get(i).getWorkTime()
                     +"-"
                     +shiftTimeList.get(i).getKnockOffTime()
                     + " ";


           }
         }



      return "每" + weekText + time;
    }

   /**
    * Uses the same parsing, sorting and WeekUtil choice as getText, but returns only the weekday
    * text, with no "每" and no times. For example, "3,1" becomes "周一、周三".
    */
   public static String getWeekText(String week, List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO>shiftTimeList) {
      int[] arr = new int[10];
      List<Integer> list = new ArrayList<>();
      int num = 0;
      //解析逗号分隔的数字
      for (int i = 0; i < week.length(); i++) {
        String str = String.valueOf(week.charAt(i));
        if (!str.equals(",")) {
          num += 1;
          arr[num] = Integer.valueOf(str);
          list.add(Integer.valueOf(str));
        }
      }

      //升序
      for (int i = 0; i < arr.length - 1; i++) {
        for (int j = 0; j < arr.length - 1 - i; j++) {
          if(arr[j] > arr[j + 1]) {
            int temp = arr[j];
            arr[j] = arr[j + 1];
            arr[j + 1] = temp;
          }
        }
      }
      //排序
      Collections.sort(list, new Comparator<Integer>() {

        @Override
        public int compare(Integer lhs, Integer rhs) {
          if (rhs == null || lhs == null)
            return 0;
          else
            return lhs.compareTo(rhs);
        }
      });

      String content = "";
      for (int i = 0; i < list.size(); i++) {
        if (i == list.size() - 1) {
          content = content + list.get(i);
        } else {
          content = content + list.get(i) + ",";
        }
      }

      String weekText = "";
      String time = " ";
      if (list.size() >= 3) {
        weekText = WeekUtil.formatWeekdayRanges(content);


      } else {
        weekText = WeekUtil.formatWeekdays(content);


      }
      if (shiftTimeList!=null){
        for (int i = 0; i < shiftTimeList.size(); i++) {

          time = time
                  +shiftTimeList.get(i).getWorkTime()
                  +"-"
                  +shiftTimeList.get(i).getKnockOffTime()
                  + " ";


        }
      }



      return ""  + weekText;
    }

}
