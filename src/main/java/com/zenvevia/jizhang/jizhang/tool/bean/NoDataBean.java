/*
 * Holds only code, state and msg, readable by field or getter, and its nested DataDTO and ExtraDTO
 * declare nothing.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class NoDataBean {
    public Integer code;
    public Integer getCode() {
        return code;
    }
    public String msg;

    public String getMsg() {
        return msg;
    }

    public Integer state;

    public Integer getState() {
        return state;
    }

    public static class ExtraDTO {
    }

    public static class DataDTO {
    }
}
