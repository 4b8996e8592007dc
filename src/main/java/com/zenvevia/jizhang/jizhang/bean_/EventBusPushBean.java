package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Sticky EventBus message with the device's push registration id: key is the id, data tells where
 * it came from ("0" the register callback, "1" the connection callback).
 */
public class EventBusPushBean {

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
