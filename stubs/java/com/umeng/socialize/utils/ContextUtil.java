// Stand-in for Umeng share's com.umeng.socialize.utils.ContextUtil: hands out the application
// context. It is the one set with setContext, else the process's running Application.
package com.umeng.socialize.utils;

import android.app.Application;
import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    context = (Application) app;
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
