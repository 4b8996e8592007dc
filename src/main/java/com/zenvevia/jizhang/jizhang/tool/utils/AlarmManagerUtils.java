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
     * Shared counter for notification request codes; it is not persisted, so it restarts at 0 with
     * the process.
     */
    public static int code = 0;

    public static String week = "";

    /**
     * Strips a leading zero from a two-digit field, e.g. "07" gives "7" and "00" gives "0".
     * Strings shorter than two characters yield "".
     */
    public static String getMonth(String s){
        if(s.equals("00")){
            return "0";
        }
        String s1 = "";
        if(s!=null && s.length()>1){
            String substring = s.substring(0,1);
            if(substring.equals("0")){
                s1 = s.replace("0","");
            }else {
                s1 = s;
            }
        }
        return s1;
    }

    /**
     * Compares two HH:mm times as integers with the colon removed, e.g. "09:30" becomes 930 and
     * "18:00" becomes 1800, so it returns true only when the first time is strictly later.
     */
    public static boolean getTime(String s, String s1){
        s= s.replace(":","");
        s1 = s1.replace(":","");
        String substring = s.substring(0, 1);
        if(substring.equals("0")){
            s = s.substring(1);
        }

        substring = s1.substring(0, 1);
        if(substring.equals("0")){
            s1 = s1.substring(1);
        }

        int i = Integer.parseInt(s);
        int i1 = Integer.parseInt(s1);
        Log.d("FRQccc",i+"---"+i1);

        return  i > i1;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setReminder(Context context, boolean isChecked, ArrayList<NoticeBean> stringArrayList,String date) throws ParseException {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        if (isChecked) {
            Log.d("FRQccc","c5"+stringArrayList.size());
            for(int i=0;i<stringArrayList.size();i++){
                Log.d("FRQccc","c6");
                String s1 = stringArrayList.get(i).getTime();
                Intent intent = new Intent(context, LocalReceiver.class);

                intent.putExtra("s",s1);
                intent.putExtra("type",stringArrayList.get(i).getType());

                // The request code combines the date and the list index, so each day keeps its own
                // alarms and only alarms with the same date and index replace each other.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (date + " " + i).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Log.d("FRQ222SS",s1+"");
                // Expects s1 as HH:mm: the first two characters are the hour and everything after
                // index 3 is the minute.
                String substring = s1.substring(0, 2);
                int hh = Integer.parseInt(getMonth(substring));
                String substring1 = s1.substring(3);
                Log.d("FRQmmm",substring1+"");
                int mm = Integer.parseInt(getMonth(substring1));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                String dateString = date+" "+substring+":"+substring1+":00";
                long timeInMillis = sdf.parse(dateString).getTime();
                Calendar calendar = Calendar.getInstance();
                Log.d("FRQClock1", System.currentTimeMillis() + " " + timeInMillis+"  "+dateString);
                calendar.setTimeInMillis(timeInMillis);
                // The alarm time takes the hour and minute on the parsed date in GMT+8, so the
                // alarm is set on the given day.
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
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
     * Builds the reminders for each date from DateUtils.getTodayList. For today, only times later
     * than now are kept; for other dates, every shift gets a start and an end reminder.
     */
    public static void setTimeList(Context context, List<UserGroupDetails.DataBean.TimeListBean> timeList) throws ParseException {



        if(timeList!=null && timeList.size()>0){
            String substring = DateUtils.getCurrentTime();
            ArrayList<String> set = DateUtils.getTodayList();

            for (int i = 0; i < set.size(); i++) {

                String weekday = DateUtils.getWeekdayNumber(set.get(i));
                Log.d("FRQ222",weekday+"  "+week);
                Log.d("FRQccc","c1");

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

                           if(set.get(i).equals(DateUtils.getTodayDate())){
                               //判断开始时间
                               String s = DateUtils.subtractTenMinutesTime(bean.getWorkTime());
                               boolean b1 = getTime(s, substring);

                               // 判断结束时间
                               boolean b = getTime(bean.getKnockOffTime(), substring);
                               Log.d("FRQccc","boo "+b);
                               // The start reminder fires ten minutes before work time, and only
                               // if that moment is still later than now.
                               if(b1){
                                   String startTime = DateUtils.subtractTenMinutesTime(bean.getWorkTime());
                                   NoticeBean noticeBean1 = new NoticeBean();
                                   noticeBean1.setType("1");
                                   noticeBean1.setTime(startTime);
                                   list.add(noticeBean1);
                               }

                               if(b){
                                   String endTime = DateUtils.subtractTenMinutesTime(bean.getKnockOffTime());
                                   NoticeBean noticeBean2 = new NoticeBean();
                                   noticeBean2.setType("2");
                                   // The end reminder uses the knock-off time itself; the
                                   // ten-minutes-earlier value is computed but not stored.
                                   noticeBean2.setTime(bean.getKnockOffTime());
                                   list.add(noticeBean2);
                               }
                           }else {
                               String startTime = DateUtils.subtractTenMinutesTime(bean.getWorkTime());
                               NoticeBean noticeBean1 = new NoticeBean();
                               noticeBean1.setType("1");
                               noticeBean1.setTime(startTime);
                               list.add(noticeBean1);
                               String endTime = DateUtils.subtractTenMinutesTime(bean.getKnockOffTime());
                               NoticeBean noticeBean2 = new NoticeBean();
                               noticeBean2.setType("2");
                               noticeBean2.setTime(bean.getKnockOffTime());
                               list.add(noticeBean2);
                           }


                       }
                       //设置闹钟
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                           // This is called once per matching time entry, and each call passes the
                           // list built so far.
                           setReminder(context,true,list,set.get(i));
                       }

                   }

                }


            }

        }

    }


}
