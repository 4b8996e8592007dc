// Stand-in for JPush's cn.jpush.android.api.JPushMessage: the result of a tag, alias or mobile
// number operation as handed to JPushMessageReceiver.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    public int sequence;
    public int errorCode;
    public String alias;
    public Set<String> tags;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias
                + "', tags=" + tags + "}";
    }
}
