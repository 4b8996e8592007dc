/*
 * Holds a code, message and state; with getters only, values are written through its public
 * fields.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class ResultBean {

    public Integer code;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }
}
