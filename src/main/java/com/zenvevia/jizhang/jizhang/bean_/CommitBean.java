/*
 * Response wrapper with boxed code and state, a message, and two payload types that declare no
 * fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class CommitBean {

    /**
     * code : 1
     * data : {}
     * extra : {}
     * msg : 创建成功
     * state : 1
     */

    public Integer code;
    /**
     * DataDTO and ExtraDTO declare no fields, so these objects carry no values.
     */
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    /**
     * code and state are Integer, so they can be null, and unboxing either into an int throws
     * NullPointerException when it is unset.
     */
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
    }

    public static class ExtraDTO {
    }
}
