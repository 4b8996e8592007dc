/*
 * Holds a code, message and state in public fields; only msg and state have getters and none has a
 * setter, so values go straight into the fields.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class CodeBean  {

    public Integer code;
    public String msg;
    public Integer state;

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

}
