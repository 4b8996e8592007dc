package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * EventBus message about scrolling; key names the page, type the action.
 */
public class EventBusScrollBean {

    /**
     * Both fields start null; nothing here limits them to known keys or types.
     */
    public String key;
    public String type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
