/*
 * Holds a response made of an integer code, a message, a state, an Integer data value and an extra
 * object, each reachable through its public field or a getter and setter pair.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class ClockInGuide {

    public Integer code;
    public Integer data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public Integer getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Declares no fields, so an instance tells nothing beyond being present or null.
     */
    public static class ExtraDTO {
    }
}
