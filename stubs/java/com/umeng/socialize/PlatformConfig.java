// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (not served by any registry
// reachable here). It keeps the share platforms' keys the app sets; no share service is reached.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    /** Keys of each configured platform, by platform name ("WEIXIN"). */
    public static final Map<String, Map<String, String>> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        Map<String, String> weixin = platform("WEIXIN");
        weixin.put("appId", appId);
        weixin.put("appSecret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        platform("WEIXIN").put("fileProvider", authority);
    }

    private static Map<String, String> platform(String name) {
        Map<String, String> platform = configs.get(name);
        if (platform == null) {
            platform = new HashMap<>();
            configs.put(name, platform);
        }
        return platform;
    }
}
