/*
 * Holds a single-object response envelope: code, msg, state and one WorkerInfo_ data object, each
 * behind a plain getter and setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class WorkerInfoData_ {


    /**
     * A primitive int, as is state, so an unset value reads 0 and can't be told apart from an
     * explicit 0.
     */
    public int code;
    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }


    public WorkerInfo_ data;

    public void setData(WorkerInfo_ data) {
        this.data = data;
    }
    public WorkerInfo_ getData() {
        return data;
    }

    public String msg;
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }

    public int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
