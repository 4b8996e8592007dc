/*
 * Wraps a department reply: status code, message, state and a list of Department_ records, all
 * public fields with pass-through accessors.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Department list of the enterprise.
 */
public class DepartmentList_ {

    public int code;
    /**
     * Null until set, and an empty list differs from a missing one, so check for null before
     * iterating.
     */
    public List<Department_> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Department_> getData() {
        return data;
    }

    public void setData(List<Department_> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
