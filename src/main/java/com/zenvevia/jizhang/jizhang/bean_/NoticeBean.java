package com.zenvevia.jizhang.jizhang.bean_;

/**
 * One clock-in reminder for a day: type "1" before work starts, "2" at knock-off; time is
 * the reminder time as HH:mm.
 */
public class NoticeBean {

    /**
     * Stored as plain strings. Neither type nor time is checked against "1", "2" or the HH:mm
     * form.
     */
    public String type;
    public String time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
