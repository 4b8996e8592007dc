/*
 * Holds a state, a code, a message and a User_ payload in data; each accessor reads or writes its
 * field unchanged, and the int fields read 0 until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Register_ {

    public int state;

    public int code;

    public String msg;

    public User_ data;

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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

    public User_ getData() {
        return data;
    }

    public void setData(User_ data) {
        this.data = data;
    }
}
