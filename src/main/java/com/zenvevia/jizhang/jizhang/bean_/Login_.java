/*
 * Wraps a LoginData_ with an integer code and state and a message. All fields are public, and the
 * accessors do no checks.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Login_ {

    public int code;
    public LoginData_ data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    /**
     * Returned as stored; may be null if never set.
     */
    public LoginData_ getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(LoginData_ data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

}
