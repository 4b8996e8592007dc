package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * EventBus message for a click-driven refresh; tag names the source.
 */
public class EventBusRefreshClickBean {

    public String tag;

    /**
     * Leaves tag null; receivers that read it must allow for that.
     */
    public EventBusRefreshClickBean() {
    }

    public EventBusRefreshClickBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
