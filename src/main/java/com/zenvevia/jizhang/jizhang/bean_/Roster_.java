/*
 * Holds a state, a code, a message and a RosterData_ payload, with a getter and a setter per
 * field; getData returns the stored reference, so edits made through it change this object.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Roster_ {

    public int state;

    public int code;

    public String msg;

    public RosterData_ data;

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RosterData_ getData() {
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

    public void setData(RosterData_ data) {
        this.data = data;
    }
}
