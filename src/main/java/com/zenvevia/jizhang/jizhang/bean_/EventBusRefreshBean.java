package com.zenvevia.jizhang.jizhang.bean_;

/**
 * EventBus message asking a screen to refresh; key names what changed.
 */
public class EventBusRefreshBean {

    public String key;
    public String data;

    public EventBusRefreshBean() {
    }

    /**
     * This constructor leaves data null.
     */
    public EventBusRefreshBean(String key) {
        this.key = key;
    }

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
