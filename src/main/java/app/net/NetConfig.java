package app.net;

/**
 * 调试-请求配置
 */
public class NetConfig {
    public static boolean isDebug = false;//调试模式开关
    /**
     * Timeout figure in whatever unit the request code applies; shared as a mutable static.
     */
    public static int DEFAULT_TIMEOUT = 700;//默认请求超时时间
}
