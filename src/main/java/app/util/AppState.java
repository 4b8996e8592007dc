package app.util;

/**
 * Process-wide UI state flags, shared by every screen and reset only on restart. All start
 * false; a screen that needs the other behaviour sets the flag before the screens that read it
 * are shown.
 */
public class AppState {
    //长按花名册时不弹出底部菜单
    public static boolean suppressLongPress = false;
    //只有一家公司时直接进入建账页
    public static boolean directEstablishment = false;
    //底部确认按钮用加高、无底边距的布局
    public static boolean useCustomLayout = false;
    //底部保存按钮用较小的底边距
    public static boolean useSmallBottomMargin = false;
    //平板布局：底部按钮加高
    public static boolean isTablet = false;
    //查到公司没有考勤规则时置为 false
    public static boolean hasAttendanceRule = false;
}
