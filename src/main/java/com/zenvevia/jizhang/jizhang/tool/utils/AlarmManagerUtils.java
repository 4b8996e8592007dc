/*
 * Turns a group's clock time list into exact wake-up alarms that deliver broadcasts to
 * LocalReceiver. setTimeList walks the dates from DateUtils.getTodayList. For each date it picks
 * the time-list entries whose clock weekdays contain that date's weekday number. Each shift in
 * those entries becomes a type "1" reminder at the work time minus ten minutes and a type "2"
 * reminder at the knock-off time; for today's date, only reminders later than the current time are
 * kept. setReminder then parses each HH:mm time into a GMT+8 instant on that date and registers
 * the alarm.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.zenvevia.jizhang.jizhang.bean_.NoticeBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserGroupDetails;
import com.zenvevia.jizhang.jizhang.tool.receiver.LocalReceiver;

import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AlarmManagerUtils {

    /**
     * LocalReceiver increments this counter for each notification it posts; nothing in this class
     * reads or writes it.
     */
    public static int code = 0;

    /**
     * Scratch holder for the clock weekdays of the entry that setTimeList is currently checking.
     */
    public static String week = "";

    /**
     * Returns "0" for "00". Otherwise a string of at least two characters that starts with '0' has
     * every '0' removed, and anything else is returned as is. For example, "09" becomes "9" and
     * "12" stays "12". A string of one character or fewer returns an empty string.
     */
    public static String stripLeadingZero(String value){
        if(value.equals("00")){
            return "0";
        }
        String result = "";
        if(value!=null && value.length()>1){
            String substring = value.substring(0,1);
            if(substring.equals("0")){
                result = value.replace("0","");
            }else {
                result = value;
            }
        }
        return result;
    }

    /**
     * Compares two times as plain integers once colons are removed, so "08:50" against "14:30"
     * compares 850 with 1430 and returns false. Equal times return false. Both strings need the
     * same layout, such as both HH:mm, for the numeric order to match time order. Dropping one
     * leading '0' does not change the parsed value.
     */
    public static boolean isLaterThan(String time, String reference){
        time= time.replace(":","");
        reference = reference.replace(":","");
        String substring = time.substring(0, 1);
        if(substring.equals("0")){
            time = time.substring(1);
        }

        substring = reference.substring(0, 1);
        if(substring.equals("0")){
            reference = reference.substring(1);
        }

        int timeNumber = Integer.parseInt(time);
        int referenceNumber = Integer.parseInt(reference);
        Log.d("FRQccc",timeNumber+"---"+referenceNumber);

        return  timeNumber > referenceNumber;
    }

    /**
     * Does nothing when isChecked is false. Otherwise it schedules one alarm per list element,
     * keyed by date and index. date must be in yyyy-MM-dd form, or the parse below throws a
     * ParseException to the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setReminder(Context context, boolean isChecked, ArrayList<NoticeBean> stringArrayList,String date) throws ParseException {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        if (isChecked) {
            Log.d("FRQccc","c5"+stringArrayList.size());
            for(int i=0;i<stringArrayList.size();i++){
                Log.d("FRQccc","c6");
                String time = stringArrayList.get(i).getTime();
                Intent intent = new Intent(context, LocalReceiver.class);

                // LocalReceiver.onReceive reads these two extras under the same keys.
                intent.putExtra("s",time);
                intent.putExtra("type",stringArrayList.get(i).getType());

                // The request code combines the date and the list index, so each day keeps its own
                // alarms and only alarms with the same date and index replace each other.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (date + " " + i).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Log.d("FRQ222SS",time+"");
                // Expects time as HH:mm: the first two characters are the hour and everything after
                // index 3 is the minute.
                String hourText = time.substring(0, 2);
                // For "08:50", hourText "08" gives hh 8 and minuteText "50" gives mm 50; the raw
                // texts, not the stripped numbers, go into the date string below.
                int hh = Integer.parseInt(stripLeadingZero(hourText));
                String minuteText = time.substring(3);
                Log.d("FRQmmm",minuteText+"");
                int mm = Integer.parseInt(stripLeadingZero(minuteText));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                String dateString = date+" "+hourText+":"+minuteText+":00";
                // The parsed string has no fraction of a second, so the milliseconds are already
                // zero. That is why only SECOND is cleared below.
                long timeInMillis = sdf.parse(dateString).getTime();
                Calendar calendar = Calendar.getInstance();
                Log.d("FRQClock1", System.currentTimeMillis() + " " + timeInMillis+"  "+dateString);
                calendar.setTimeInMillis(timeInMillis);
                // The alarm time takes the hour and minute on the parsed date in GMT+8, so the
                // alarm is set on the given day.
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                // Setting these fields in GMT+8 repeats the hour and minute that were just parsed,
                // so the instant stays on the given date.
                calendar.set(Calendar.HOUR_OF_DAY, hh);
                calendar.set(Calendar.MINUTE,mm);
                calendar.set(Calendar.SECOND,0);
                Log.d("frqiii",calendar.getTimeInMillis()+"");


                // 设置闹钟
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //setExact()是一次性闹钟，setRepeating设置循环闹钟
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                }
            }

        }

    }

    /**
     * Does nothing for a null or empty list. now is read once, so every reminder for today is
     * compared against the same moment.
     */
    public static void setTimeList(Context context, List<UserGroupDetails.DataBean.TimeListBean> timeList) throws ParseException {



        if(timeList!=null && timeList.size()>0){
            String now = DateUtils.getCurrentTime();
            ArrayList<String> dates = DateUtils.getTodayList();

            for (int i = 0; i < dates.size(); i++) {

                // The weekday number for each date is matched with a substring test against the
                // string form of getClockWeek.
                String weekday = DateUtils.getWeekdayNumber(dates.get(i));
                Log.d("FRQ222",weekday+"  "+week);
                Log.d("FRQccc","c1");

                // One list per date collects the reminders of every matching entry. setReminder
                // runs after each matching entry with the list built so far. Earlier reminders
                // keep their indices, so re-registering them replaces their alarms rather than
                // adding new ones.
                ArrayList<NoticeBean> list = new ArrayList<>();

                // week holds the clock weekdays of the current time-list entry only, so each
                // entry matches on its own weekdays.
                week = "";

                for (int j = 0; j < timeList.size(); j++) {
                   week = "" + timeList.get(j).getClockWeek();

                   if(week.contains(weekday)){

                       List<UserGroupDetails.DataBean.TimeListBean.ShiftBean.ShiftTimeListBean> shiftTimeList = timeList.get(j).getShift().getShiftTimeList();
                        //只过滤今日的，保留以前的
                       for (int k = 0; k < shiftTimeList.size(); k++) {
                           Log.d("FRQccc","c4");
                           UserGroupDetails.DataBean.TimeListBean.ShiftBean.ShiftTimeListBean bean = shiftTimeList.get(k);

                           // Only today's date is filtered against the current time. For every
                           // other date, both reminders of each shift are always added.
                           if(dates.get(i).equals(DateUtils.getTodayDate())){
                               //判断开始时间
                               String startReminderTime = DateUtils.subtractTenMinutesTime(bean.getWorkTime());
                               // The start check uses the reminder time, not the work time. With
                               // now at 08:45 and work at 09:00, the reminder is 08:50, and 850 >
                               // 845 keeps it.
                               boolean startLater = isLaterThan(startReminderTime, now);

                               // 判断结束时间
                               boolean endLater = isLaterThan(bean.getKnockOffTime(), now);
                               Log.d("FRQccc","boo "+endLater);
                               if(startLater){
                                   String startTime = DateUtils.subtractTenMinutesTime(bean.getWorkTime());
                                   NoticeBean startNotice = new NoticeBean();
                                   startNotice.setType("1");
                                   startNotice.setTime(startTime);
                                   list.add(startNotice);
                               }

                               // The end reminder is kept when the knock-off time itself is still
                               // ahead. Its notice carries the knock-off time unchanged, and
                               // LocalReceiver shows that time as is.
                               if(endLater){
                                   String endTime = DateUtils.subtractTenMinutesTime(bean.getKnockOffTime());
                                   NoticeBean endNotice = new NoticeBean();
                                   endNotice.setType("2");
                                   endNotice.setTime(bean.getKnockOffTime());
                                   list.add(endNotice);
                               }
                           }else {
                               String startTime = DateUtils.subtractTenMinutesTime(bean.getWorkTime());
                               NoticeBean startNotice = new NoticeBean();
                               startNotice.setType("1");
                               startNotice.setTime(startTime);
                               list.add(startNotice);
                               String endTime = DateUtils.subtractTenMinutesTime(bean.getKnockOffTime());
                               NoticeBean endNotice = new NoticeBean();
                               endNotice.setType("2");
                               endNotice.setTime(bean.getKnockOffTime());
                               list.add(endNotice);
                           }


                       }
                       //设置闹钟
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                           setReminder(context,true,list,dates.get(i));
                       }

                   }

                }


            }

        }

    }


}
