/*
 * Holds a response with code, message, state, a type string and empty data and extra objects; type
 * is the only field with a setter, so the others are written directly into their public fields.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class DeleteAttendancePlace {

    public Integer code;
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;
    public String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public static class ExtraDTO {
    }

    public static class DataDTO {
    }
}
