/*
 * Date and time helpers that work on formatted strings. findDates lists every yyyy-MM-dd day from
 * a start to an end, and daysBetween counts calendar days between two yyyyMMdd strings.
 * timeCompare returns a code for the order of two timestamps. totalHour combines these to get
 * worked hours from two "yyyy-MM-dd HH:mm:ss" punch times: it rejects an end before the start via
 * timeCompare and parses hours and minutes through stripLeadingZero. It then adds 24 hours for
 * each calendar day between the dates, using daysBetween.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimeUtils {
    /*
    获取两个日期之间的日期
    @param dBegin 开始时间 dEnd 结束时间
     返回两个日期之间的日期
     */
    public static List<String> findDates(String dBegin, String dEnd) throws ParseException {
        // The begin date is always the first entry, and the loop adds one day at a time until it
        // reaches endDate. So the range is inclusive, and an end on or before begin yields only
        // the begin date. Both strings must parse as yyyy-MM-dd, or ParseException is thrown to
        // the caller.
        List lDate = new ArrayList();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = sdf.parse(dBegin);
        Date endDate = sdf.parse(dEnd);
        lDate.add(sdf.format(beginDate));
        Calendar cal = Calendar.getInstance(); //采用默认时区
        cal.setTime(beginDate);
        Calendar endCalendar = Calendar.getInstance(); //采用默认时区
        endCalendar.setTime(endDate);
        // 测试此日期是否在指定日期之后
        while (endDate.after(cal.getTime())) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            Date result = cal.getTime();
            lDate.add(sdf.format(result));
        }
        return lDate;
    }

    /**
     * Takes yyyyMMdd strings and returns end minus start in whole days, truncated toward zero. The
     * next day gives 1 and an earlier end gives a negative count. Parse errors are only printed.
     */
    public static int daysBetween(String dateStr0, String dateStr1) {

        System.out.print("开始时间:");
        System.out.println("n结束时间:");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date0 = null;
        try {
            date0 = sdf.parse(dateStr0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date1 = null;  //结束时间
        try {
            date1 = sdf.parse(dateStr1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar startCalendar = new GregorianCalendar();
        GregorianCalendar endCalendar = new GregorianCalendar();
        startCalendar.setTime(date0);
        endCalendar.setTime(date1);
        //此处用date1减去date0，得到相差天数。
        int dayCount = (int) ((endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
        return dayCount;
    }
    /*
    去掉两位数字字符串的前导零
    @param value 两位数字字符串
     */
    public static String stripLeadingZero(String value) {
        // For two-character input, "00" gives "0" and a leading zero is dropped ("07" becomes
        // "7"). Values like "12" come back unchanged, and input of length 0 or 1 comes back empty.
        if (value.equals("00")){
            return "0";
        }else if (value != null && value.length() > 1) {
            if (value.substring(0, 1).equals("0")) {
                value = value.replace("0", "");
            }
        } else {
            value = "";
        }
        return value;
    }
    /*
    判断时间大小
     */
    /*
     * // 0解析失败，1结束早于开始，2相等，3结束晚于开始
     */
    public static int timeCompare(String startTime, String endTime) {
        // Both arguments must be full yyyy-MM-dd HH:mm:ss strings. Any exception is swallowed and
        // leaves result at 0.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int result = 0;
        try {
            Date begin = dfs.parse(startTime);
            Date end = dfs.parse(endTime);
            if (end.getTime() < begin.getTime()) {
                result = 1; // 开始时间大于结束时间
            } else if (end.getTime() == begin.getTime()) {
                result = 2; // 开始时间等于结束时间
            } else if (end.getTime() > begin.getTime()) {
                result = 3;  //开始时间小于结束时间
            }
        } catch (Exception e) {
        }

        return result;

    }

    /*
    获取具体计算的工时
    @param startTime 上班打卡的时间 endTime 打卡下班的时间
     */
    public static float totalHour(String startTime, String endTime) {
        Log.d("startTimeLong", startTime + "");
        Log.d("startTimeLong", endTime + "");
        // Strings built by concatenating a null value contain the text "null" and count as zero
        // hours. An end before the start also gives zero.
        if (startTime.contains("null") || endTime.contains("null")) {
            return 0;
        } else {

            if (timeCompare(startTime, endTime) == 1) {
                return 0;
            }
            //获取开始的小时
            String hourStartSS = startTime.substring(11, 13);
            int hourS = Integer.parseInt(stripLeadingZero(hourStartSS));
            //获取结束的小时
            String hourEndSS = endTime.substring(11, 13);
            int hourE = Integer.parseInt(stripLeadingZero(hourEndSS));
            //计算小时
            float hour=  hourE-hourS;

            Log.d("frqAAA",hourE+" "+hourS);

            String minuteStartSS = startTime.substring(14, 16);
            int minuteS = Integer.parseInt(stripLeadingZero(minuteStartSS));
            String minuteEndSS = endTime.substring(14, 16);
            int minuteE = Integer.parseInt(stripLeadingZero(minuteEndSS));
            //计算分钟
            float minute= minuteE-minuteS;

            // Whole multiples of ten minutes take the one-decimal hours below, e.g. 30 gives 0.5
            // and -20 gives -0.3. Any other difference is divided by 60, e.g. 15 gives 0.25.
            if(minute==10){

                minute=(float) 0.2;
            }else if (minute==20){
                minute=(float) 0.3;
            }else if (minute==30){
                minute=(float) 0.5;
            }else if (minute==40){
                minute=(float) 0.7;
            }else if (minute==50){
                minute=(float) 0.8;
            }else  if(minute==-10){

                minute=(float) -0.2;
            }else if (minute==-20){
                minute=(float) -0.3;
            }else if (minute==-30){
                minute=(float) -0.5;
            }else if (minute==-40){
                minute=(float) -0.7;
            }else if (minute==-50){
                minute=(float) -0.8;
            }else {
                minute=minute/60;
            }
            Log.d("frqAAA2",hour+" "+minute);

            //计算总时长小时
            float timeH=hour+minute;

            //获取当前的日
            String dayStr =startTime.substring(0, 10); //当前日期
            String dayEnd=endTime.substring(0, 10); //结束日期
            String current= dayStr.replace("-","");
            String end= dayEnd.replace("-","");

           // Counts calendar days between the two dates, not elapsed 24-hour periods, so crossing
           // midnight adds 24 hours for each day.
           int days= daysBetween(current,end);

            Log.d("frqAAA3",days+"  "+current+"  "+end);
            Log.d("frqAAA3",dayStr+"  "+dayEnd+"  ");

            //当跨天的时候：加24小时
           if (days>0){
               timeH =timeH+(days*24);
           }

                return timeH; //天数+小时+分钟


        }
    }


}
