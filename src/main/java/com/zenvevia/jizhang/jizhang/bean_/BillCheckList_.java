/*
 * Wraps a BillCheck_ payload with an int state, an int code and a message, in the same layout as
 * AccountStandardObject_ but with a different payload type.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BillCheckList_ {

    public int state;
    public int code;
    public String msg;
    /**
     * Null until set; getData returns it unchecked.
     */
    public BillCheck_ data;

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

    public BillCheck_ getData() {
        return data;
    }

    public void setData(BillCheck_ data) {
        this.data = data;
    }
}
