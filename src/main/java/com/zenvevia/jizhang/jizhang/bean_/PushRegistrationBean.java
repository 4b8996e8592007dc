/*
 * Holds Integer data, code and state, a message string, and an extra object whose class declares
 * no fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PushRegistrationBean {

    /**
     * The numeric fields are boxed Integers, so they are null when never set, and unboxing one
     * into an int, e.g. int c = getCode(), then throws NullPointerException.
     */
    public Integer data;
    public ExtraDTO extra;
    public Integer code;
    public String msg;
    public Integer state;


    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class ExtraDTO {
    }
}
