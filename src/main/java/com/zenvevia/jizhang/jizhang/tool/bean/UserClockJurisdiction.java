package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * First reading of the clock permission reply: extra.type tells what the user may do
 * ("3" clock in at the places in data, read as UserClockJurisdictionBean).
 */
public class UserClockJurisdiction {

    public Integer code;
    /**
     * extra may be null, so check it before reading type.
     */
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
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

        /**
         * Kept as a String, so "3" must match the reply's text exactly when compared with equals.
         */
        public String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
