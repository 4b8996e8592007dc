/*
 * Groups an int state, an int code, a message and an AccountStandardData_ payload into one object,
 * each reachable as a public field or through its getter and setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AccountStandardObject_ {

    public int state;
    public int code;
    public String msg;
    /**
     * Null until set; getData returns it unchecked, so callers must test it before reading
     * options.
     */
    public AccountStandardData_ data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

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

    public AccountStandardData_ getData() {
        return data;
    }

    public void setData(AccountStandardData_ data) {
        this.data = data;
    }
}
