/*
 * Holds a work-info result: int code and state, a msg String and a WorkerInfo_ data object, each
 * with a getter and setter that read or replace the field as given.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class QueryWorkInfo_ {

    public int code;
    public String msg;
    public int state;
    public WorkerInfo_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public WorkerInfo_ getData() {
        return data;
    }

    public void setData(WorkerInfo_ data) {
        this.data = data;
    }
}
