/*
 * Response wrapper with int code and state, a message, and empty data and extra payloads. It has
 * getters but no setters, so values are set only through the public fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class DealBean {

    /**
     * code : 1
     * data : {}
     * extra : {}
     * msg : 转交成功
     * state : 1
     */

    public int code;
    public DataBean data;
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    /**
     * DataBean and ExtraBean declare no fields and carry no values.
     */
    public static class DataBean {
    }

    public static class ExtraBean {
    }
}
