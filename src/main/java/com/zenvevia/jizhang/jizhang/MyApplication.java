/*
 * Sets up process-wide state when the app starts: a static application context, an empty activity
 * list and the WeChat platform settings for the social SDK. The static fields stay null until
 * onCreate runs, so reading them earlier returns null.
 */
package com.zenvevia.jizhang.jizhang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    public static Context appContext;

    public static List<Activity> activities;


    public  static int activityCount = 0;

    public  static Context getAppContext(){
        return appContext;
    }

    private void initJPush() {
        //初始化Jiguang相关
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

    }

    public List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        activities = new ArrayList<>();

        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.tencent.sample2.fileprovider");

    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
