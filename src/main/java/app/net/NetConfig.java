package app.net;

/**
 * 调试-请求配置
 */
public class NetConfig {
    public static boolean isDebug = false;//调试模式开关
    /**
     * Request code the attendance fragments open the image preview with; shared as a mutable static.
     */
    public static int imagePreviewRequestCode = 700;//图片预览请求码
}
