/*
 * Holds a status-only response with code, msg, state and an empty ExtraDTO but no data payload;
 * each field is public and is also reachable through a plain getter and setter.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

public class CheckShenBaoPassword {

    public Integer code;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * May return null, and unboxing that to int throws NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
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

    public static class ExtraDTO {
    }
}
