/*
 * Holds process-wide switches and a counter as public static fields that any class reads or sets
 * directly. Every boolean starts false and billRef starts at 0. Nothing here resets them, so
 * values last as long as the class stays loaded.
 */
package app.util;

public class AppFlags {
    //标志位
    public static boolean flagA = false;
    public static  boolean flagB = false;
    public static boolean flagFalse = false;
    //认证提示已显示（UserPrefs.showAuthTip 置位）
    public static boolean authTipShown = false;
    //布局开关
    public static boolean enabled = false;
    public static boolean isEnabled = false;
    public static boolean tabletMode = false;
    public static boolean compactScreen = false;
    public static boolean isCompact = false;
    public static boolean altLayout = false;
    public static boolean useAltSpacing = false;
    public static boolean useCustomMargin = false;
    public static boolean isManager = false;
    public static boolean loadingD = false;
    public static int billRef = 0;
}
