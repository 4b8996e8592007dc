/*
 * Holds a state, a code, a message and a LoginData_ payload, with a getter and a setter for each
 * public field.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class RegisterSetPw_ {
    public int state;

    public int code;

    public String msg;

    /**
     * Typed LoginData_, unlike Register_, which keeps a User_ under the same field name.
     */
    public LoginData_ data;

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginData_ getData() {
        return data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(LoginData_ data) {
        this.data = data;
    }
}
