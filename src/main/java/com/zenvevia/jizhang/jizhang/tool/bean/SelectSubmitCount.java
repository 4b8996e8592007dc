/*
 * Same code, msg and state envelope as its sibling beans, but the payload is a single Boolean
 * rather than a nested object. The accessors only read and write public fields.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class SelectSubmitCount {

    public Integer code;
    /**
     * Has three states: true, false, or null when unset. Writing if (data) throws
     * NullPointerException on null, so compare with Boolean.TRUE.equals(data).
     */
    public Boolean data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public Boolean getData() {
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

    public void setData(Boolean data) {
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

    public static class ExtraDTO {
    }
}
