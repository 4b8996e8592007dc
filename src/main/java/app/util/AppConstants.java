/*
 * Holds app-wide static values; counter and isEnabled are mutable and shared by every caller.
 */
package app.util;

public class AppConstants {
    public final static String EMPTY = "";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static int counter = 0;
    public static boolean isEnabled;
}
