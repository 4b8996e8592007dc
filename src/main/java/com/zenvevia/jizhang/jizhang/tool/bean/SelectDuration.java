/*
 * Plain holder pairing a status envelope (code, msg, state) with a DataDTO payload and an empty
 * ExtraDTO. No method computes anything: each getter returns one public field and each setter
 * overwrites it, so direct field access and the accessors behave the same.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class SelectDuration {

    /**
     * Integer wrappers default to null, so unboxing code or state into an int before either is set
     * throws NullPointerException.
     */
    public Integer code;
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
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

    public static class DataDTO {
        /**
         * All three values are kept as raw strings. Any numeric use needs parsing by the caller,
         * which must handle null and non-numeric text.
         */
        public String cumulative;
        public String residue;
        public String rule;

        public String getCumulative() {
            return cumulative;
        }

        public String getResidue() {
            return residue;
        }

        public String getRule() {
            return rule;
        }

        public void setCumulative(String cumulative) {
            this.cumulative = cumulative;
        }

        public void setResidue(String residue) {
            this.residue = residue;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }

    /**
     * Has no members, so it carries nothing beyond its own presence.
     */
    public static class ExtraDTO {
    }
}
