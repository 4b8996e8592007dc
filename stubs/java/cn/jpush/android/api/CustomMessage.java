// Stand-in for JPush's cn.jpush.android.api.CustomMessage: a custom (non-notification) message
// as handed to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
