/*
 * Holds two time values, workTime and knockOffTime, as plain strings. Nothing parses them,
 * validates them or checks their order.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class TimesPlace {

    public String workTime;
    public String knockOffTime;

    public String getKnockOffTime() {
        return knockOffTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setKnockOffTime(String knockOffTime) {
        this.knockOffTime = knockOffTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
