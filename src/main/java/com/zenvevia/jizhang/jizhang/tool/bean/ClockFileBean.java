/*
 * Gson shape of the photo upload reply. ClockInActivity posts the punch only when code is 0,
 * passing data's ids on as its file list, and otherwise shows msg.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * Reply to a file upload; data holds the ids of the stored files.
 */
public class ClockFileBean {

    /**
     * Boxed, so a reply without code leaves it null.
     */
    public Integer code;
    public List<String> data;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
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
}
