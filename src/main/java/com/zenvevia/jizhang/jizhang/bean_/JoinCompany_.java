package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Reply to a request to join a company: only the code and the server message are read.
 */
public class JoinCompany_ {

    /**
     * Status fields only. The getters and setters read and write the public fields directly, with
     * no checks.
     */
    public int code;
    public String msg;
    public int state;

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
}
