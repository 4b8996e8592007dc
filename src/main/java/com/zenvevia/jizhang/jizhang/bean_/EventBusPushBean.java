package com.zenvevia.jizhang.jizhang.bean_;

/**
 * EventBus message carrying the push registration id in key; data names the callback
 * that produced it ("0" registration, "1" connection).
 */
public class EventBusPushBean {

    /**
     * Both fields are plain strings. Nothing checks that data is "0" or "1".
     */
    public String key;
    public String data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
