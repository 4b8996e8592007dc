package com.zenvevia.jizhang.jizhang.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信相关工具类
 */
public class WxUtils {

    /** 微信客户端的包名 */
    public static final String WX_PACKAGE = "com.tencent.mm";

    /**
     * 本机是否装有微信客户端
     */
    public static boolean isWxInstalled(Context context) {
        if (context == null)
            return false;
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
