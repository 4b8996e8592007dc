package app.util;

/**
 * Process-wide flags, shared by every user and reset only on restart.
 */
public class AppFlags {
    //标志位
    public static boolean flagA = false;
    public static  boolean flagB = false;
}
