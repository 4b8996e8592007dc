/*
 * Holds four strings, title, type, zhouqi and amt, each with a getter and a void setter. Nothing
 * is converted, so amt stays text and every field is null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PostContactDetailData_ {
    public String title;
    public String type;
    public String zhouqi;
    public String amt;

    public String getAmt() {
        return amt;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getZhouqi() {
        return zhouqi;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZhouqi(String zhouqi) {
        this.zhouqi = zhouqi;
    }
}
