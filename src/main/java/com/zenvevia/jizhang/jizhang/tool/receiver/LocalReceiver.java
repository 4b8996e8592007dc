/*
 * Handles the alarm broadcasts that AlarmManagerUtils.setReminder schedules and posts a clock-in
 * or clock-out notification built from the "s" and "type" extras. Tapping the notification opens
 * MainActivity with the extra "position" set to 2. The static counter AlarmManagerUtils.code goes
 * up once per notification and serves as both the PendingIntent request code and the notification
 * id, so each notification posted in the same process gets a new id. A notification is only built
 * on API 26 and above.
 */
package com.zenvevia.jizhang.jizhang.tool.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.tool.utils.AlarmManagerUtils;

import app.util.DateUtils;

public class LocalReceiver extends BroadcastReceiver {

    public NotificationManager notificationManager;

    public LocalReceiver() {
    }

    @SuppressLint("WrongConstant")
    private void showPunchNotification(Context context,String time,String type) {
        NotificationManager manager=(NotificationManager)context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification notification=null;
        //通知栏点击跳转
        Intent intent=new Intent(context, MainActivity.class);
        intent.putExtra("position", 2);
        // The counter goes up before the PendingIntent is built, so this request code and the
        // notify id below share one value that no earlier notification in the process has used.
        AlarmManagerUtils.code++;
        PendingIntent pendingIntent=PendingIntent.getActivity(context,
                AlarmManagerUtils.code,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //通知栏配置
        if(Build.VERSION.SDK_INT>=26){

            // The channel id must match the one passed to Notification.Builder below. Creating a
            // channel whose id already exists is allowed, so calling this on every alarm is fine,
            // but an existing channel keeps the importance it was first given.
            NotificationChannel channel=new NotificationChannel("my_channel_01",
                    "\u6253\u5361\u901a\u77e5",NotificationManager.IMPORTANCE_MAX);
            //设置相关属性
            channel.enableLights(true);
            channel.setDescription("just show notice");
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.setImportance(NotificationManager.IMPORTANCE_MAX);//设置可以接收的通知
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);// 设置可以在锁屏中显示
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //创建通知渠道
            manager.createNotificationChannel(channel);
            // Any type other than "1" shows the passed time unchanged, and for type "2" that is
            // the knock-off time. Type "1" alarms are scheduled at the work time minus ten
            // minutes, so the text runs the time through DateUtils.addTenMinutesTime. For example,
            // an alarm for 08:50 would show 09:00. type must be non-null here.
            String contentText = "\u4e0b\u73ed\u6253\u5361 "+time;
            if(type.equals("1")){
                contentText= "\u4e0a\u73ed\u6253\u5361 "+ DateUtils.addTenMinutesTime(time);
            }
            //生成通知消息
            Notification.Builder builder=new Notification.Builder(context,"my_channel_01");
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle("\u6bcf\u8d26")
                    .setContentText(contentText)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.icon)
                    .setWhen(System.currentTimeMillis());
            notification=builder.build();
        }
        // notification stays null below API 26, so on those versions nothing is posted.
        if(notification!=null){
            manager.notify(AlarmManagerUtils.code,notification);
        }
    }

    /**
     * Reads the "s" and "type" extras that setReminder puts on each alarm intent and passes them
     * straight to showPunchNotification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 这里的代码会在闹钟到时间时执行
        String time = intent.getStringExtra("s");
        String type = intent.getStringExtra("type");
        Log.d("frqMapsGG","\u5f00\u59cb\u5de5\u4f5c\u4e86"+time );
        showPunchNotification(context,time,type);
    }
}
