/*
 * Groups push-messaging constants; the nested class holds the name of a custom permission for push
 * messages.
 */
package app.push;

public final class PushConstants {
    /**
     * 推送消息自定义权限信息
     */
    public static final class MessagePermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.mzcfo.mz.permission.JPUSH_MESSAGE";

    }

}
